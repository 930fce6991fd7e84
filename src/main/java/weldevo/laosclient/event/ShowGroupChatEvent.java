package weldevo.laosclient.event;

/**
 * Asks MainActivity to open the group chat of roomId ("1" customer group, "2" driver group).
 */
public class ShowGroupChatEvent {

    public String roomId;

    public ShowGroupChatEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
