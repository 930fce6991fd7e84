/*
 * Walks the chat between passenger and driver end to end on the main screen, with the Recorder
 * shadow writing a fixed clip whenever recording starts. Before any order, a failed image upload
 * must add no message, and the chat button must only show the no_customer_info toast. Then a
 * customer-service connection joins, a driver accepts a new order and sends a text, which must
 * light the unread dot. Opening the chat clears the dot and lists that message, and a typed text,
 * a picked picture and a held voice clip are then sent and checked. Clearing empties both the list
 * and the stored room, and back returns to the bottom panel.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.message.ChatMessage;
import weldevo.laosclient.message.IMessagePresenter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatFragmentTest.Recorder.class)
public class ChatFragmentTest {

    /** The microphone: what the app records lands in the file it names, as on a device. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        /**
         * Once the recorder starts, seven fixed bytes are written to the output path it was given,
         * so the voice upload has a file of known length, seven bytes, for the download check
         * later.
         */
        @Implementation
        @Override
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 1, 2, 3});
            } catch (Exception e) {
                // A write failure becomes an AssertionError so the test stops at the recorder
                // instead of at a later, less clear check.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void chatsWithTheDriverOfTheCurrentOrder() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IMessagePresenter presenter = Factory.getFactory().getMessagePresenter(Host.app()); // before any account
        MainActivity main = Host.main();
        String me = Factory.getFactory().getUserVm(main).getUid();
        File none = new File(main.getCacheDir(), "none.png"); // no such picture: its upload fails
        presenter.sendImgMessage(none.getPath());
        // The wait ends on the app's log line for this exact path; idling afterwards lets any
        // follow-up run before the list is checked.
        Host.until("the failed upload", () -> uploadEnded(none.getPath()));
        Host.idle();
        assertEquals(0, presenter.getChatMessages().getValue().size());
        // With no order yet, the chat button must show the no_customer_info toast and leave
        // car_manager_bg hidden.
        main.findViewById(R.id.chat).performClick();
        Host.idle();
        assertEquals(main.getString(R.string.no_customer_info), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.car_manager_bg).getVisibility());

        Host.Driver kefu = new Host.Driver("kefu1"); // customer service, from the server's data file, sees every chat
        // The JOIN frame is sent before the order, so this connection is already joined when the
        // chat messages flow.
        kefu.frame("{\"cmd\":\"JOIN\"}");
        // Adding System.nanoTime makes the driver's openid differ from one run to the next.
        Host.Driver driver = new Host.Driver("driver-" + System.nanoTime()).at(17.963, 102.615);
        Host.fix(17.9628, 102.6144);
        main.findViewById(R.id.create_order_txt).performClick();
        // The driver's first CMD frame carries the new order's detectionId, which the accept frame
        // must repeat.
        int order = driver.await("CMD").get("detectionId").getAsInt();
        driver.frame("{\"cmd\":\"LAOS_JIEDAN\",\"detectionId\":" + order + "}");
        // The wait ends once the current order's status is 1 after the driver's LAOS_JIEDAN.
        Host.until("the accepted order", () -> Factory.getFactory().getOrderManager(main).getCurrentOrder().status == 1);

        // The room id is the passenger's uid and the driver's openid joined by a hyphen, the same
        // id the stored-chat check below reads.
        driver.frame("{\"cmd\":\"MESSAGE\",\"to\":\"" + me + "\",\"roomId\":\"" + me + "-" + driver.openid
                + "\",\"type\":\"text\",\"name\":\"Driver\",\"content\":\"At the gate\"}");
        View dot = main.findViewById(R.id.call_passenger_point1);
        Host.until("the unread dot", () -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.chat).performClick();
        // chatFragment is a static field of MainActivity, so the wait also needs its view to exist
        // before any lookup in it.
        Host.until("the chat", () -> MainActivity.chatFragment != null && MainActivity.chatFragment.getView() != null);
        View chat = MainActivity.chatFragment.getView();
        ListView list = chat.findViewById(R.id.lv_message);
        // Opening the chat must hide the unread dot at once.
        assertEquals(View.GONE, dot.getVisibility());
        Host.until("the driver's message", () -> list.getCount() == 1);

        ((EditText) chat.findViewById(R.id.et_text_msg)).setText("Coming down");
        chat.findViewById(R.id.btn_send).performClick();
        // The typed text must reach the driver and the same content must reach customer service.
        JsonObject text = driver.await("MESSAGE");
        assertEquals("Coming down", text.get("content").getAsString());
        assertEquals("Coming down", kefu.await("MESSAGE").get("content").getAsString());

        File picture = new File(main.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clearing received makes the next MESSAGE awaited the picture, not the earlier text.
        driver.received.clear();
        chat.findViewById(R.id.ll_image_album).performClick();
        // The album button starts an ACTION_PICK for a result, and the shadow answers it with the
        // file's Uri as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JsonObject image = driver.await("MESSAGE");
        assertEquals("image", image.get("type").getAsString());
        // The message's url is fetched over HTTP and must return the PNG's exact bytes.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), download(image.get("url").getAsString()));

        driver.received.clear();
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.ll_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        long start = System.currentTimeMillis();
        // The press-to-speak area gets a DOWN, then an UP only after more than 1100 ms of wall
        // time, so the recorded clip lasts over a second.
        Host.until("a clip over a second", () -> System.currentTimeMillis() > start + 1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        JsonObject voice = driver.await("MESSAGE");
        assertEquals("voice", voice.get("type").getAsString());
        // Seven bytes is what Recorder writes, so the upload carries the recorded file unchanged.
        assertEquals(7, download(voice.get("url").getAsString()).length);

        // Four rows are expected: the driver's text, the typed text, the picture and the voice
        // clip.
        Host.until("four messages", () -> list.getCount() == 4);
        // Rows are built straight from the adapter, and shows must find the text in a visible
        // TextView inside each one.
        assertTrue(shows(list.getAdapter().getView(0, null, list), "At the gate"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "Coming down"));
        assertEquals("image", ((ChatMessage) list.getItemAtPosition(2)).type);

        chat.findViewById(R.id.iv_chat_clear).performClick();
        // Pressing left_btn in the dialog that the clear icon opens must clear the chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        Host.until("the cleared chat", () -> list.getCount() == 0);
        // The stored room for this passenger and driver must hold no messages, read with a count
        // of -1.
        assertEquals(0, new DaoFactoryImpl(main).getChatMessageDao(main).getGroupChat(me + "-" + driver.openid, -1).length);

        chat.findViewById(R.id.back).performClick();
        // Back must hide the static chat fragment view and show the bottom panel again.
        assertEquals(View.GONE, MainActivity.chatFragmentView.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.mainBottomFragmentView.getVisibility());
    }

    /**
     * Searches the view tree depth first and returns true only for a TextView whose text equals
     * text and that is itself visible. A hidden match counts as not found, and the search goes on
     * among its siblings. Ancestors' visibility is not checked.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.getVisibility() == View.VISIBLE;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The app has logged the end of this file's upload. */
    static boolean uploadEnded(String path) {
        // Matches the exact "upload file : " log line for this path under the Chat tag.
        return ShadowLog.getLogsForTag("Chat").stream().anyMatch(l -> ("upload file : " + path).equals(l.msg));
    }

    /**
     * Reads the whole body at url; the stream is closed even when reading fails.
     */
    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
