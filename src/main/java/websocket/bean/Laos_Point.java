package websocket.bean;

import java.io.Serializable;

/**
 * A reported position (Command.laos_point of a LAOS_POSITION frame).
 */
public class Laos_Point implements Serializable {
    public double latitude;
    public double longitude;
}
