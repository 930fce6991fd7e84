package weldevo.laosclient.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.Constant;

/**
 * The server's API actions, each a form POST to API + action whose raw reply body is emitted once,
 * on an io thread ("" when the request failed).
 */
public class ApiServicesImpl {
    private static final String API = "https://upload.example/shequ/index.php/Page/Wx/";
    private final Ihttp http;

    public ApiServicesImpl(Ihttp http) {
        this.http = http;
    }

    /**
     * params is a form body whose values are already encoded (see enc).
     */
    public Flowable<String> post(final String action, final String params) {
        return Flowable.fromCallable(() -> {
            String reply = http.doHttpPost(Constant.server(API) + action, params, null);
            return reply == null ? "" : reply;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * URL-encodes a form value as UTF-8; null becomes "".
     */
    public static String enc(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Flowable<String> laos_all_car(String openid) {
        return post("laos_all_car", "openid=" + enc(openid));
    }

    public Flowable<String> getUserInfo(String openid) {
        return post("getUserInfo", "openid=" + enc(openid));
    }

    public Flowable<String> query_car_order_status(String uin, int orderId) {
        return post("query_car_order_status", "uin=" + enc(uin) + "&order_id=" + orderId);
    }

    public Flowable<String> laos_request_kefu(String uin) {
        return post("laos_request_kefu", "uin=" + enc(uin));
    }

    public Flowable<String> laos_request_user_auth(String language) {
        return post("laos_request_user_auth", "language=" + enc(language));
    }
}
