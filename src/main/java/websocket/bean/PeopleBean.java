/*
 * Serializable profile of one person, holding identity, contact, location, vehicle and status
 * fields with no behaviour.
 */
package websocket.bean;

import java.io.Serializable;

public class PeopleBean implements Serializable
{
    /**
     * APP and WX are String values "1" and "2", not ints, so comparisons against them need equals.
     */
    public static final String APP = "1";
    public static final String WX = "2";
    public String peopleId;
    public String picture;
    public String headavitor;
    public String city;
    public String name;

    public int jiance_xingzhi;
    /**
     * Both default to the string "0" rather than null, so they are non-null on a new instance.
     */
    public String jiance_hangye="0";
    public String jiance_zizhi="0";
    public String address;
    public String phone;
    public String laos_phone;
    public String intro;
    public String des;
    public double car_lat;
    public double car_lon;
    public double lat;
    public double lon;
    public String work;
    public String company;
    public String worktel;
    public String xiaoqu;
    public String openid;
    public String owner;
    public int distance;
    public int sex;
    public int validate;
    public int status;
    public int agree;
    public int age;
    public String chepai;
    public int zans;
    public String room;
    public String ttype;
    public String remark;
    public int fanwei;
    public String gongzhonghao_openid;

    public int online;

    /**
     * Defaults to Command.ME, so a fresh bean already carries the ME command until overwritten.
     */
    public String cmd=Command.ME;
    public String car_type;
    public String car_picture;
}
