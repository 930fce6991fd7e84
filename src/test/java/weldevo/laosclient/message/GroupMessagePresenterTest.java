/*
 * Feeds GROUP_MESSAGE messages for two rooms into the GroupMessagePresenter instance. It checks
 * the unread counter and the history loaded when a room is opened again. A local user is stored
 * and loaded and the test server started first. Results arrive asynchronously, so Host.idle or
 * Host.until runs before each check.
 */
package weldevo.laosclient.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import websocket.bean.Message;
import weldevo.laosclient.Host;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.model.User;
import weldevo.laosclient.vm.UserViewModel;

/** J22's history and unread count: a group room's messages come back when it is opened again. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessagePresenterTest {
    @Test
    public void openingARoomGivesItsStoredMessagesBack() throws Exception {
        Host.server();
        User me = new User();
        me.openid = "me";
        new DaoFactoryImpl(Host.app()).getUserDao(Host.app()).add(me);
        UserViewModel.getInstance(Host.app()).loadLocalUser();
        GroupMessagePresenter presenter = GroupMessagePresenter.getInstance(Host.app());
        presenter.receiveMessage(message("1", "first"));
        presenter.receiveMessage(message("2", "other room"));
        presenter.receiveMessage(message("1", "second"));
        Host.idle();
        // Three messages arrived across two rooms, two of them in room 1, and the counter is
        // expected to read 2.
        assertEquals(2, presenter.getUnReadCount().getValue().getCounter().intValue());
        // The chat in room 1 is ended before it is started again, so startChatWith below opens the
        // room afresh.
        presenter.endChating("1");

        presenter.startChatWith("1");
        Host.until("the history", () -> presenter.getChatMessages().getValue().size() > 0);
        List<ChatMessage> history = presenter.getChatMessages().getValue();
        // The history holds only room 1's two messages, in the order they arrived, and nothing
        // from room 2.
        assertEquals(2, history.size());
        assertEquals("first", history.get(0).content);
        assertEquals("second", history.get(1).content);
        presenter.receiveMessage(message("1", "third")); // unread again after the room was read
        Host.idle();
        // Once the room has been opened, the counter restarts and reads 1 after the next message
        // rather than 3.
        assertEquals(1, presenter.getUnReadCount().getValue().getCounter().intValue());
    }

    /**
     * Each message has the sender someone, which differs from the local user me.
     */
    static Message message(String roomId, String content) {
        Message m = new Message();
        m.cmd = "GROUP_MESSAGE";
        m.peopleId = "someone";
        m.roomId = roomId;
        m.content = content;
        return m;
    }
}
