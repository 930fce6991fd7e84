package weldevo.laosclient.io.impl;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.message.ChatMessage;

/** B2: a command frame from the server reaches the executor registered for it, which acts on it. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketViewModelTest {
    @Test
    public void aGroupMessageFromTheServerReachesItsExecutor() throws Exception {
        MainActivity main = Host.main();
        // Opening the customer group joins room "1" on the server; closing it ends chatting.
        main.findViewById(R.id.bottom_customer_group).performClick();
        Host.until("the group chat", () -> MainActivity.groupChatFragment != null);
        MainActivity.groupChatFragmentView.findViewById(R.id.back).performClick();

        Host.Driver driver = new Host.Driver("driver-b2");
        View dot = main.findViewById(R.id.customer_group_point);
        // Sent again until the room join has reached the server.
        Host.until("the unread dot", () -> {
            driver.frame("{\"cmd\":\"GROUP_MESSAGE\",\"roomId\":\"1\",\"type\":\"text\",\"name\":\"D\",\"content\":\"hello room\"}");
            return dot.getVisibility() == View.VISIBLE;
        });
        ChatMessage stored = new DaoFactoryImpl(Host.app()).getChatMessageDao(Host.app()).getGroupChat("1", 1)[0];
        assertEquals("hello room", stored.content);
        assertEquals("driver-b2", stored.peopleId);
    }
}
