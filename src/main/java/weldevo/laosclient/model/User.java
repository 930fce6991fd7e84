/*
 * Holds a user profile as public fields whose defaults are never null: empty strings, zeros,
 * driver 1, ttype 2 and sex 1. getSaveParam turns the fields into a form-style query string for
 * saving. MessagePresenter reads openid, name and headavitor from it to build room ids and
 * outgoing messages. Because the default openid is empty rather than null, a user whose openid was
 * never set still gives a room id such as "-d9", and an empty openid field in sent JSON, rather
 * than throwing.
 */
package weldevo.laosclient.model;

import static weldevo.laosclient.http.ApiServicesImpl.enc;

public class User {
    public int id = 0;
    public String name="";
    public String picture="";
    public String address="";
    public double lon =0,lat =0;
    public boolean isNew=true;
    public String phone= "";
    public String gongzhonghao_openid="";
    public String city="";
    public String intro_picture="";
    public String url="";
    public String owner="";
    public String openid="";
    public String company="";
    public String headavitor="";
    public String driver_code="";
    public String laos_openid="";
    public String laos_phone="";
    public String car_code="";
    public String chepai="";
    public String car_type ="";
    public String usercode = "";
    public int online  = 0;
    public int status=0;
    public int age=0;
    public int car_age = 0;
    public int driver = 1;
    public int ttype = 2;
    public int agree = 0;

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int car_level=0;
    public int car_id=0;
    public int car_member=0;

    public int sex=1;

    /**
     * Has no explicit default, so it starts at 0 like other int fields, and getSaveParam does not
     * send it.
     */
    public int lid;


    /**
     * The same openid value is sent as laos_openid, gongzhonghao_openid and openid; the
     * laos_openid and gongzhonghao_openid fields themselves are never sent. The typed values
     * (names, phones, addresses, car fields) are URL-encoded as in Order.
     */
    public String getSaveParam(){
        // picture, owner and openid are written without encoding, and wx is always 2. Doubles are
        // written in Java's default form, so the default coordinates give "lon=0.0&lat=0.0".
        return "name="+enc(name)+"&picture="+picture+"&address="+enc(address)+"&usercode="+enc(usercode)+
                "&lon="+lon+"&lat="+lat+"&laos_openid="+openid+"&driver_code="
                +enc(driver_code)+"&gongzhonghao_openid="+openid+"&laos_phone="
                +enc(laos_phone)+"&phone="+enc(phone)+"&chepai="+enc(chepai)+"&car_code="+enc(car_code)
                +"&car_type="+enc(car_type)+"&car_age="+car_age+"&online="+online+"&age="+age+
                "&car_level="+car_level+"&car_id="+car_id+"&car_member="+car_member+
                "&driver="+driver+"&sex="+sex+"&id="+id+"&wx=2" +
                "&ttype="+ttype+"&owner="+owner+"&agree="+agree+"&openid="+openid;
    }

}
