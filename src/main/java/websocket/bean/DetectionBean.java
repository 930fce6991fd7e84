/*
 * Serializable record of one detection or order entry, with plain public fields for place, time,
 * owner, worker, price and receivers and no behaviour of its own. Command carries an array of
 * these.
 */
package websocket.bean;

import java.io.Serializable;
import java.util.List;

public class DetectionBean implements Serializable
{
    public double lat2;
    public double lon2;
    public String lang;
    public int order_type;
    public String vediourl;
    public String vediothumburl;
    public String voiceurl;
    public String yangpin_name;
    public int priceunit;
    public String worker_headavitor;
    public String worker_phone;
    public String selected_customer;
    public String ownerpicture;
    public String jiance_hangye;
    public String need;
    public String end_address;
    public String time;
    public String from;

    /**
     * now_peoples is an int here, while RunningFeeOrder holds a field of the same name as a String
     * defaulting to empty.
     */
    public int now_peoples;
    public int fb;
    public double start_time;
    public double end_time;
    public int jiance_xingzhi;
    public String worker_address;
    public String worker_laos_phone;
    public String worker_openid;
    public String worker_name;
    public double worker_lat;
    public double worker_lon;
    public int worker_time;
    public String zizhi;
    public int country;
    public String gongzhonghao_openid;
    public String out_trade_no;
    public String ownername;
    public String ownerheadavitor;
    public String ownerphone;
    public String owner_laos_phone;

    public float price;
    public int fanwei;
    public int id;
    public String name;
    public String phone;
    public String signer;
    public String status;
    public String address;
    public double lat;
    public double lon;
    public int arrive_time;
    public float distance;
    public int manyuan;
    /**
     * receivers has no initializer, so it is null until assigned. receiverJSON is a separate
     * String that the code here never links to the list.
     */
    public List<PeopleBean> receivers;
    public String receiverJSON;
    public int sex;
    public int peoples;
    public int chehui;

}
