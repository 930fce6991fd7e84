/*
 * Checks ChatRoom.from on messages whose roomId joins a customer id and a driver id with a hyphen.
 * Both ids land in the same fields whether the customer or the driver sent the message.
 */
package weldevo.laosclient.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import websocket.bean.Message;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /** A room "<customer>-<driver>" gives both sides whichever of them wrote. */
    @Test
    public void splitsTheRoomIdWhoeverSends() {
        ChatRoom byCustomer = ChatRoom.from(message("c7-d9", "c7"));
        assertEquals("c7", byCustomer.customer_openid);
        assertEquals("d9", byCustomer.driver_openid);
        ChatRoom byDriver = ChatRoom.from(message("c7-d9", "d9"));
        assertEquals("c7", byDriver.customer_openid);
        assertEquals("d9", byDriver.driver_openid);
    }

    /**
     * Only roomId and peopleId are set, so these are the only message fields the cases exercise.
     */
    static Message message(String roomId, String sender) {
        Message m = new Message();
        m.roomId = roomId;
        m.peopleId = sender;
        return m;
    }
}
