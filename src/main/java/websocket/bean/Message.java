package websocket.bean;

/**
 * A chat message frame. The sender, room and driver come from Command (peopleId, roomId,
 * driver_openid).
 */
public class Message extends Command {
    /**
     * Values of type.
     */
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String AUDIO = "voice";

    public String content;
    public String avatar;
    /**
     * Remote URL of a picture or voice message.
     */
    public String url;
    public String type;
    public String name;
    public String from;
    public String to;
    /**
     * True for a message the local user sent.
     */
    public boolean me;
}
