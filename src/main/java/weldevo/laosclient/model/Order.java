package weldevo.laosclient.model;

import android.text.TextUtils;

import java.net.URLEncoder;

import static weldevo.laosclient.http.ApiServicesImpl.enc;

public class Order {
    public int payType = 0;
    public Integer id;
    public String from;
    public String address;
    public String end_address;
    public String need;
    public String ownername;
    public String ownerphone;
    public String owner_laos_phone;
    public String laos_phone;
    public int distance;
    public String receiverJSON;
    public float price;
    public int status;
    public long time;
    public int peoples;
    public String phone;
    public String lat,lon,lat2,lon2;
    public int order_type;
    public long arrive_time;
    public String upcar_address;
    public String downcar_address;
    public String arrive_time_str;
    public String ownerheadavitor;
    public int country;
    public int now_peoples;
    public int sex;
    public int detectionId;

    /**
     * Only the typed fields (free text and phones) are URL-encoded; an empty or null one becomes
     * an empty value. Other fields are written as they are, so a null id appears as "null". The
     * single-argument URLEncoder.encode uses the platform default charset.
     */
    public String getParam(){
        String customername = "";
        if(!TextUtils.isEmpty(ownername)){
            customername = URLEncoder.encode(ownername);
        }
        return  "id="+id+"&ownername="+customername+"&from="+from+"&receiverJSON="+receiverJSON+"&need="+(TextUtils.isEmpty(need)?"":URLEncoder.encode(need))
        +"&address="+(TextUtils.isEmpty(address)?"":URLEncoder.encode(address))+"&end_address="+(TextUtils.isEmpty(end_address)?"":URLEncoder.encode(end_address))+
                "&ownerphone="+enc(ownerphone)+"&owner_laos_phone="+enc(owner_laos_phone)+"&distance="+distance
        +"&status="+status+"&time="+time+"&order_type="+order_type+"&arrive_time="+arrive_time+
                "&arrive_time_str="+(TextUtils.isEmpty(arrive_time_str)?"":URLEncoder.encode(arrive_time_str))
                +"&country="+country+"&now_peoples="+now_peoples+"&peoples="+peoples
                +"&sex="+sex
                +"&lat="+lat+"&lon="+lon+"&lon2="+lon2+"&lat2="+lat2;
    }
}
