/*
 * Serializable message object for the websocket package: a cmd string names the action, and
 * optional subCmd and status strings refine it. It also carries routing fields such as peopleId
 * and room, order details, and optional payloads such as a point, detections and a message. The
 * static strings are the values those fields are matched against. Identity rests on detectionId
 * alone, so equals and hashCode agree and ignore every other field.
 */
package websocket.bean;

import java.io.Serializable;
import java.util.Objects;

public class Command implements Serializable
{
    //静态编号
    public static final String LIVE_AUDIO = "LIVE_AUDIO";
    /**
     * Each command constant holds exactly its own name as its value, so the spelling shown,
     * including VEDIO and SOMEONEUN_DO, is the text any stored or received cmd must equal.
     * Changing a value changes what matches.
     */
    public static final String LIVE_VEDIO = "LIVE_VEDIO";
    public static final String LIVE = "LIVE";
    public static final String CMD = "CMD";
    public static final String LOGIN = "LOGIN";
    public static final String LOGOUT = "LOGOUT";
    public static final String GROUP_MESSAGE = "GROUP_MESSAGE";
    public static final String KEFU_MESSAGE = "KEFU_MESSAGE";
    public static final String ME = "ME";
    public static final String TOALL = "TOALL";
    public static final String ROOMS = "ROOMS";
    public static final String MESSAGE = "MESSAGE";
    public static final String MESSAGELIST = "MESSAGELIST";
    public static final String ONHEART = "ONHEART";
    public static final String MANYUAN = "MANYUAN";
    public static final String XUNGENG = "XUNGENG";
    public static final String CHEHUI = "CHEHUI";
    public static final String LINGHUO = "LINGHUO";
    public static final String CHOOSE_FINISHED = "CHOOSE_FINISHED";
    public static final String LINGHUO_NOTIFY_FINISHED = "LINGHUO_NOTIFY_FINISHED";
    public static final String LINGHUO_RECEIVED_OK = "LINGHUO_RECEIVED_OK";
    public static final String MYLINGHUO = "MYLINGHUO";

    public static final String LAOS_CALLCAR = "LAOS_CALLCAR";

    public static final String LAOS_CALL_FANYI = "LAOS_CALL_FANYI";
    public static final String LAOS_FANYI_JIEDAN = "LAOS_FANYI_JIEDAN";
    public static final String LAOS_FANYI_JIEDAN_RES = "LAOS_FANYI_JIEDAN_RES";
    public static final String LAOS_JIEDAN = "LAOS_JIEDAN";
    public static final String LAOS_JIEDAN_RES = "LAOS_JIEDAN_RES";
    public static final String LAOS_WARNING = "LAOS_WARNING";
    public static final String LAOS_CHANGE = "LAOS_CHANGE";
    public static final String LAOS_KAISHI = "LAOS_KAISHI";
    public static final String LAOS_JIESHU = "LAOS_JIESHU";
    public static final String LAOS_JUJUE = "LAOS_JUJUE";
    public static final String LAOS_PAYED = "LAOS_PAYED";
    public static final String LAOS_CANCEL = "LAOS_CANCEL";
    public static final String LAOS_POSITION = "LAOS_POSITION";
    public static final String LAOS_CLIENT_POSITION = "LAOS_CLIENT_POSITION";
    public static final String CLOSED = "CLOSED";
    public static final String SOMEONEUN_DO = "SOMEONEUN_DO";
    public static final String SOMEONE_DO = "SOMEONE_DO";
    public static final String DO = "DO";
    public static final String UNDO = "UNDO";
    public static final String JOIN = "JOIN";
    public static final String RTC_CANCEL = "RTC_CANCEL";
    public static final String RTC_FINISH = "RTC_FINISH";

    /**
     * Unlike the command constants, these status values drop the STATUS_ prefix, so STATUS_REQ_OK
     * is the string REQ_OK.
     */
    public static final String STATUS_REQ_OK="REQ_OK";
    public static final String STATUS_CANCEL_OK="CANCEL_OK";
    public static final String STATUS_WAIT="WAIT";


    public Laos_Point laos_point;
    /**
     * Reference fields such as this array have no initializer and stay null unless set, so readers
     * must check before use.
     */
    public DetectionBean[] detections;

    //订单信息
    public String sender_openid;
    public String sender_headavitor;
    public String sender_name;
    public String playUrl;
    public String receiver_openid;
    public String receiver_headavitor;
    public String receiver_name;
    public PeopleBean driver;
    public String driver_openid;
    public int start_timestamp;
    public int end_timestamp;
    public float mydistance;
    public float price;
    public double start_lon;
    public double start_lat;
    public double end_lon;
    public double end_lat;

    public String peopleId;
    public String cmd;
    public String subCmd;
    public String room;
    public String status;
    /**
     * The only field used by equals and hashCode. It is an int that defaults to 0, so two commands
     * that never set it compare equal.
     */
    public int detectionId;
    public int sended;
    public int renshu;
    public int shijirenshu;
    public String roomId;
    public Message message;


    /**
     * Prints only peopleId, cmd, subCmd and room. It quotes peopleId and subCmd but not the other
     * two, so order fields never appear in the output.
     */
    @Override
    public String toString() {
        return "Command{" +
                "peopleId='" + peopleId + '\'' +
                ", cmd=" + cmd +
                ", subCmd='" + subCmd + '\'' +
                ", room=" + room +
                '}';
    }

    public String getRoom() {
        return room;
    }
    /**
     * Requires the exact same runtime class, then compares detectionId only. Two commands with cmd
     * LOGIN and CHEHUI but both with detectionId 7 are equal, so a HashSet keeps just the first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return ((Command) o).detectionId == detectionId;
    }
    @Override
    public int hashCode() {
        // Hashes what equals compares, so equal commands share a hash code.
        return Objects.hash(detectionId);
    }
}
