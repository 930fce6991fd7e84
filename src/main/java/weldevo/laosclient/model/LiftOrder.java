/*
 * Extends Order with route, coordinate, price and head-count fields and serialises them into a
 * form-style query string through getParams. Many of its fields have the same names as fields in
 * Order, including id, need, address, phone, price and the coordinates. These hide Order's fields,
 * so getParams reads this class's values while Order.getParam reads Order's own.
 */
package weldevo.laosclient.model;

import static weldevo.laosclient.http.ApiServicesImpl.enc;

public class LiftOrder extends Order {
    public String name;
    public String headavitor;
    public String from;
    public String address;
    public String laos_phone;
    public String end_address;
    public double lat,lon,lat2,lon2;
    public int peoples;
    public String phone;
    public String need;
    public long time;
    public long arrive_time;
    public float price;
    public float myprice;
    public int min_peoples;
    public int id;

    public LiftOrder(){
        // Sets only this class's need, not the hidden field of the same name in Order.
        need="多人拼车";
    }


    /**
     * The typed values are URL-encoded as in Order, and coordinates are sent as doubles here,
     * whereas Order stores them as strings.
     */
    public String getParams(){
        return  "id="+id+"&name="+enc(name)+"&need="+enc(need)+"&headavitor="+headavitor+"&address="
                +enc(address)+"&end_address="+enc(end_address)+"&lat="+lat+
                "&lon="+lon+"&lat2="+lat2+"&lon2="+lon2+"&peoples="+peoples+"&phone="+enc(phone)+"&time="+
                time+"&arrive_time="+arrive_time+"&price="+price+"&myprice="+myprice+"&min_peoples="+min_peoples+
                "&laos_phone="+enc(laos_phone);
    }

}
