/*
 * Plays one customer-service session end to end. The app's user is saved as kefu1, and a driver
 * registered on the server messages that account. The console must then show the unread dot, the
 * driver's room and details, and keep the open room when a second room arrives. It must also send
 * text, a voice clip and a camera photo back to the driver. Failed uploads, the call and dial
 * buttons, clearing the chat and the back button follow. The test runs under ChatFragmentTest's
 * Recorder shadow. The list count climbs to 4 as the driver's text, the reply, the voice clip and
 * the photo arrive.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.message.ChatMessage;
import weldevo.laosclient.model.User;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatFragmentTest.Recorder.class)
public class KefuFragmentTest {

    @Test
    public void customerServiceChatsWithADriver() throws Exception {
        // Granted before the main screen starts, covering the microphone, camera and storage steps
        // below.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        String driverId = "driver-" + System.nanoTime();
        // Registers the driver on the server with a name and two phone numbers. The Laos number is
        // expected later on the call button, and the other on the dial button.
        Host.api("save", "openid=" + driverId + "&name=Somchai&phone=13800000000&laos_phone=2055551234");
        User kefu = new User();
        kefu.openid = "kefu1"; // a customer-service id in the server's data file
        // Saving is asynchronous. The LiveData holds null until the save finishes, which is what
        // the next wait checks.
        LiveData<Boolean> saved = Factory.getFactory().getUserVm(Host.app()).save(kefu);
        Host.until("the kefu account", () -> saved.getValue() != null);
        MainActivity main = Host.main();
        Host.until("the console button", () -> main.findViewById(R.id.car_manager_bg).getVisibility() == View.VISIBLE);

        Host.Driver driver = new Host.Driver(driverId);
        // A room id joins the kefu openid and the driver openid with a dash; the stranger's room
        // below follows the same form.
        String room = "kefu1-" + driverId;
        driver.frame("{\"cmd\":\"KEFU_MESSAGE\",\"to\":\"kefu1\",\"roomId\":\"" + room
                + "\",\"type\":\"text\",\"name\":\"Somchai\",\"content\":\"A bag was left in my car\"}");
        View dot = main.findViewById(R.id.car_manager_point);
        Host.until("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.car_manager).performClick();
        Host.idle();
        assertEquals(View.GONE, dot.getVisibility());
        View console = MainActivity.kefuChatFragmentView;
        assertEquals(View.VISIBLE, console.getVisibility());
        ListView list = console.findViewById(R.id.lv_message);
        RecyclerView rooms = console.findViewById(R.id.driver_list);
        // One room and one message, the driver's first text.
        Host.until("the room", () -> rooms.getAdapter().getItemCount() == 1 && list.getCount() == 1);
        // Laid out by hand so that the first view holder exists.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 600, 200);
        View item = rooms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Somchai", ((TextView) item.findViewById(R.id.driver_name)).getText().toString());
        item.findViewById(R.id.item).performClick();
        // Clicking the room makes the presenter fetch the driver's record; getUser stays null
        // until it has one.
        Host.until("the driver's details", () -> Factory.getFactory().getKefuMessagePresenter(main).getUser(driverId) != null);
        Host.Driver stranger = new Host.Driver("driver-" + System.nanoTime()); // unknown to the server
        stranger.frame("{\"cmd\":\"KEFU_MESSAGE\",\"to\":\"kefu1\",\"roomId\":\"kefu1-" + stranger.openid
                + "\",\"type\":\"text\",\"name\":\"Bounmy\",\"content\":\"Is my bag there?\"}");
        // A second room appears, yet the current chat must stay on the first driver's room.
        Host.until("the second room", () -> rooms.getAdapter().getItemCount() == 2);
        assertEquals(room, Factory.getFactory().getKefuMessagePresenter(main).getCurrentChat().roomId);

        ((EditText) console.findViewById(R.id.et_text_msg)).setText("We will call you");
        console.findViewById(R.id.btn_send).performClick();
        assertEquals("We will call you", driver.await("KEFU_MESSAGE").get("content").getAsString());

        // Emptied so the next await cannot match the text reply already received.
        driver.received.clear();
        console.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = console.findViewById(R.id.ll_press_to_speak);
        // The button is held for more than 1100 ms of wall-clock time between press and release,
        // so the clip lasts over a second.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        long start = System.currentTimeMillis();
        Host.until("a clip over a second", () -> System.currentTimeMillis() > start + 1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        JsonObject voice = driver.await("KEFU_MESSAGE");
        assertEquals("voice", voice.get("type").getAsString());
        // Fetches the clip back from its url and checks that it is 7 bytes long.
        assertEquals(7, ChatFragmentTest.download(voice.get("url").getAsString()).length);
        // slid above the button and released there: the clip is dropped
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        long again = System.currentTimeMillis();
        Host.until("a second clip over a second", () -> System.currentTimeMillis() > again + 1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 1, -50, 0));
        // Nothing is awaited for this clip, and the later count of four messages shows it added no
        // row.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, -50, 0));

        driver.received.clear();
        console.findViewById(R.id.ll_image_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // Encodes a 4x4 PNG, which is written where the capture intent asked the camera to save.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri uses the app's provider authority under "external". Its last segment is
        // the file name under external storage, which the next line relies on.
        assertEquals("content://com.pelbetro.car.provider/external/" + output.getLastPathSegment(), output.toString());
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), photo.toByteArray());
        // The result carries no data, so the app reads its own output file. The upload must
        // therefore carry exactly the bytes written above.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        JsonObject image = driver.await("KEFU_MESSAGE");
        assertEquals("image", image.get("type").getAsString());
        assertArrayEquals(photo.toByteArray(), ChatFragmentTest.download(image.get("url").getAsString()));
        Host.until("four messages", () -> list.getCount() == 4);
        // the camera paused the page; back on it, a message for another room keeps the open chat
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_kefu);
        // Lowering the fragment to STARTED and raising it back to RESUMED replays pause and resume
        // without rebuilding the view.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
        // Keeps the current rooms object so that the wait below can tell, by reference, when the
        // new message has made the presenter reload them.
        Object shownRooms = Factory.getFactory().getKefuMessagePresenter(main).getCurrentChat().rooms;
        stranger.frame("{\"cmd\":\"KEFU_MESSAGE\",\"to\":\"kefu1\",\"roomId\":\"kefu1-" + stranger.openid
                + "\",\"type\":\"text\",\"name\":\"Bounmy\",\"content\":\"Hello?\"}");
        Host.until("the rooms reloaded", () -> Factory.getFactory().getKefuMessagePresenter(main).getCurrentChat().rooms != shownRooms);
        // Even after the reload, the open chat stays on the first driver's room.
        assertEquals(room, Factory.getFactory().getKefuMessagePresenter(main).getCurrentChat().roomId);
        console.findViewById(R.id.ll_image_camera).performClick(); // and no picture is taken: the upload fails
        camera = shadowOf(main).getNextStartedActivityForResult();
        // The path the camera was asked to write to; no file is written there this time.
        String none = new File(Environment.getExternalStorageDirectory(),
                ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()).getPath();
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Host.until("the failed upload", () -> ChatFragmentTest.uploadEnded(none));
        Host.idle();
        // The failed upload adds no row, so the count stays at 4.
        assertEquals(4, list.getCount());

        console.findViewById(R.id.ll_driver_laos_phone).performClick();
        // Without CALL_PHONE, the first click leads to a permission request rather than a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the same click starts ACTION_CALL to the driver's Laos
        // number. The other phone row uses ACTION_DIAL, which needs no permission.
        console.findViewById(R.id.ll_driver_laos_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:2055551234", call.getDataString());
        console.findViewById(R.id.ll_driver_china_phone_layout).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        console.findViewById(R.id.iv_chat_clear).performClick();
        // Confirming the clear must empty both the list and the stored messages for the room.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        Host.until("the cleared chat", () -> list.getCount() == 0);
        // Reads the room's messages straight from the database, so the clear is checked in storage
        // and not only on screen.
        ChatMessage[] kept = new DaoFactoryImpl(main).getChatMessageDao(main).getGroupChat(room, -1);
        assertEquals(0, kept.length);

        console.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, console.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.mainBottomFragmentView.getVisibility());
    }
}
