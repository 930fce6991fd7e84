/*
 * Runs one long scenario through the group-chat panel against the server reached through Host. A
 * second driver joins room 2, and the app's user sends text that the member must receive. A member
 * reply and a failed image upload are then checked against the list count, followed by the
 * customer group, the back button and the driver group's unread dot. The same ListView is reused
 * for both groups, so its count tracks the room shown: 2 after the exchange, 0 in the customer
 * group, and 3 once the driver group is reopened.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.message.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class GroupChatFragmentTest {

    @Test
    public void chatsInTheDriverAndCustomerGroups() throws Exception {
        MainActivity main = Host.main();
        String me = Factory.getFactory().getUserVm(main).getUid();
        Host.Driver member = new Host.Driver("member-" + System.nanoTime());
        member.frame("{\"cmd\":\"JOIN\"}");
        // The member joins room 2, which is the room every group frame in this test is addressed
        // to.
        assertEquals("1", Host.api("joinGroup", "openid=" + member.openid + "&roomId=2"));

        main.findViewById(R.id.bottom_car_group).performClick();
        Host.until("the group chat", () -> MainActivity.groupChatFragment != null && MainActivity.groupChatFragment.getView() != null);
        View chat = MainActivity.groupChatFragment.getView();
        ListView list = chat.findViewById(R.id.lv_message);
        assertEquals(main.getString(R.string.layout_tab_driver_group), ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // Waits for a "joinGroup" log entry, so the app's own join has run before the server is
        // asked about the app's uid.
        Host.until("the join", () -> !ShadowLog.getLogsForTag("joinGroup").isEmpty());
        assertEquals("-1", Host.api("joinGroup", "openid=" + me + "&roomId=2"));

        ((EditText) chat.findViewById(R.id.et_text_msg)).setText("Road closed at the bridge");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("Road closed at the bridge", member.await("GROUP_MESSAGE").get("content").getAsString());
        member.frame(group("2", "Thanks"));
        // Count 2 is the sent text plus the member's "Thanks".
        Host.until("the member's message", () -> list.getCount() == 2);
        // Granted before the click that opens the album picker.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.ll_image_album).performClick();
        File none = new File(main.getCacheDir(), "none.png"); // no such picture: its upload fails
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(none)));
        // Waits on the upload ending through ChatFragmentTest. The idle then runs any UI work the
        // failure posted. The count must still be 2, since the failed picture adds no row.
        Host.until("the failed upload", () -> ChatFragmentTest.uploadEnded(none.getPath()));
        Host.idle();
        assertEquals(2, list.getCount());

        main.findViewById(R.id.bottom_customer_group).performClick();
        // The same ListView now shows the customer group, which has no messages in this test, so
        // its count drops to 0.
        Host.until("the customer group", () -> list.getCount() == 0);
        assertEquals(main.getString(R.string.layout_tab_customer_group), ((TextView) chat.findViewById(R.id.title)).getText().toString());
        chat.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, MainActivity.groupChatFragmentView.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.mainBottomFragmentView.getVisibility());

        // This message is sent while the panel is hidden, so it should light the driver group's
        // dot but not the customer group's.
        member.frame(group("2", "Detour via the market"));
        View dot = MainActivity.mainBottomFragmentView.findViewById(R.id.driver_group_point);
        Host.until("the driver group's dot", () -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, MainActivity.mainBottomFragmentView.findViewById(R.id.customer_group_point).getVisibility());
        main.findViewById(R.id.bottom_car_group).performClick();
        // Reopening the driver group shows the kept history: the two earlier rows plus the one
        // sent while away make 3. Opening the group also clears the dot.
        Host.until("the kept messages", () -> list.getCount() == 3);
        assertEquals(View.GONE, dot.getVisibility());
        // Position 0 is the app user's own text, flagged me; position 2 is the latest member
        // message.
        ChatMessage mine = (ChatMessage) list.getItemAtPosition(0);
        assertEquals("Road closed at the bridge", mine.content);
        assertTrue(mine.me);
        assertEquals("Detour via the market", ((ChatMessage) list.getItemAtPosition(2)).content);
    }

    /**
     * Builds a GROUP_MESSAGE frame from a member named Member. Room and text are pasted in
     * unescaped, so they must not contain quotes or backslashes.
     */
    static String group(String room, String text) {
        return "{\"cmd\":\"GROUP_MESSAGE\",\"roomId\":\"" + room + "\",\"type\":\"text\",\"name\":\"Member\",\"content\":\"" + text + "\"}";
    }
}
