/*
 * Mutable state of one ride order on the client: the Command it came from, map positions, timing,
 * price and contact text. It also offers two checks on the driver's phone numbers.
 */
package websocket.bean;

import android.text.TextUtils;

import weldevo.laosclient.map.IMap;

public class RunningFeeOrder {
    public Command command;
    public IMap.Position driverPosition;
    public IMap.Position startPosition;
    public IMap.Position destination;
    public IMap.Position lastPosition;
    public IMap.Position lastWelcomePosition;


    public long jiedan_time;
    public long start_timestamp;
    public long end_timestamp;
    public int detectionId;
    public String orderId;
    public int peoples;
    public String customer_openid;
    public String driver_openid;
    public int status;
    public double price;
    public String upCarAddress;
    public String outCarAddress;
    public int waittime;
    public double onedistance;
    public int distance;

    /**
     * Text fields start as empty strings, so a new instance never hands null to concatenation or
     * display.
     */
    public String receiverJSON="";

    public String ownername="";
    public String ownerphone="";
    public String laos_phone="";
    public String owner_laos_phone="";
    public String time="";
    public String end_address="";
    public String address="";
    public String now_peoples="";





    public int welcomeDistance=0;
    public int welcomeTime=0;

    public int orderingTime;
    public int lastWaitTime =0;
    public boolean waiting =false;


    /**
     * Reads the phone from command.driver, not from ownerphone. It returns false when command or
     * driver is null, or when the phone is null or empty, since TextUtils.isEmpty treats both as
     * empty.
     */
    public boolean hasOwnerPhone(){
        return command!=null&&command.driver!=null&&!TextUtils.isEmpty(command.driver.phone);
    }
    public boolean hasLaosPhone(){
        return command!=null&&command.driver!=null&&!TextUtils.isEmpty(command.driver.laos_phone);
    }

}
