/*
 * Keeps a process-wide list of uins fetched from the server, tests whether a uin belongs to it,
 * and renders the list as JSON fragments. The list and the isKefu flag are static, so every caller
 * sees the last fetched result. Until an isKefu call has received a non-empty reply, the list is
 * empty: isKefuMessage gives false and kefuJSon gives an empty string.
 */
package weldevo.laosclient.utils;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;

public class KefuUtil {

    private static KefuUtil instance;

    Context context;
    public static boolean isKefu;

    private KefuUtil(Context context){
        this.context=context.getApplicationContext();
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static KefuUtil getInstance(Context context){
        if (instance==null){
            synchronized (KefuUtil.class){
                if (instance==null){
                    instance=new KefuUtil(context);
                }
            }
        }
        return instance;
    }


    public static String[] kefu=new String[]{};

    /**
     * Matching ignores case, so "ab" matches "AB"; a null uin matches nothing.
     */
    public boolean isKefuMessage(String uin){
        for (String i:kefu
             ) {
            if (i.equalsIgnoreCase(uin)){
                return true;
            }
        }
        return false;}

    public Flowable<String> query_car_order_status(String uin,int order_id){

        // The flatMap re-emits each reply unchanged, so callers get exactly what the service call
        // emits.
        return new ApiServicesImpl(new Http()).query_car_order_status(uin,order_id)
                .flatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(String s) throws Exception {
                        return Flowable.just(s);
                    }
                });
    }

    public String[] getKefu(){
        return kefu;
    }

    public Flowable<Boolean> isKefu(String uin){
        return new ApiServicesImpl(new Http()).laos_request_kefu(uin)
                .flatMap(new Function<String, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(String s) throws Exception {

                        // An empty or null reply leaves the list and flag as they were, and the
                        // previous flag value is emitted.
                        if (!TextUtils.isEmpty(s)){
                            LogUtils.e("kefu",s);
                                try {
                                    // The split does not trim, so reply "7, 9" stores " 9", which
                                    // uin "9" does not match; reply "7,9" with uin "9" sets the
                                    // flag true.
                                    kefu=s.split(",");
                                    // The flag says whether this list holds uin.
                                    isKefu=false;
                                    for (String i:kefu
                                            ) {
                                        if (i.equalsIgnoreCase(uin)){
                                            isKefu=true;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        }
                        return Flowable.just(isKefu);
                    }
                });
    }

    /**
     * Every entry is prefixed with a comma. For kefu {"7","9"}, uin "7" and skipUin true, this gives
     * ,{"peopleId":"9"}. An empty list gives "".
     */
    public String kefuJSon(String uin,boolean skipUin){

        StringBuffer stringBuffer = new StringBuffer();

        for (String i:kefu
                ) {
                if (skipUin){
                    // Unlike isKefuMessage, this comparison is case-sensitive, and uin must be
                    // non-null here.
                    if (!uin.equals(i)){
                        stringBuffer.append(",");
                        stringBuffer.append("{\"peopleId\":\""+i+"\"}");
                    }
                }else {
                    stringBuffer.append(",");
                    stringBuffer.append("{\"peopleId\":\""+i+"\"}");
                }
        }
        return stringBuffer.toString();
    }
}
