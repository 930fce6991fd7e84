/*
 * Implements the server calls as one shared instance. Most methods build a form string, passing
 * string values through enc and appending numbers as they are, and post it to ApiServicesImpl
 * under the endpoint's name. getOpenid reads the stored user instead, and get_laos_price_init
 * turns the reply into a FeeInit.
 */
package weldevo.laosclient.business.impl;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import websocket.bean.RunningFeeOrder;
import weldevo.laosclient.business.IBusiness;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.Feedback;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.FeeInit;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.vm.UserViewModel;

import static weldevo.laosclient.http.ApiServicesImpl.enc;

public class Business implements IBusiness {
    private static Business instance;
    private final Context context;
    private final ApiServicesImpl api = new ApiServicesImpl(new Http());

    private Business(Context context) {
        // The application context is kept because the single instance outlives any activity that
        // first asks for it; the passed context is used only when it has none.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot create two instances; contexts passed on later calls are
     * ignored.
     */
    public static synchronized Business getInstance(Context context) {
        if (instance == null) {
            instance = new Business(context);
        }
        return instance;
    }

    /**
     * Read from the local database, so it also works before login() has filled the view model.
     */
    @Override
    public Flowable<String> getOpenid() {
        return Flowable.fromCallable(() -> {
            User user = UserViewModel.getInstance(context).loadLocalUser();
            // A missing user or openid becomes "", which the filter drops, so the Flowable
            // completes without emitting.
            return user == null || user.openid == null ? "" : user.openid;
        }).filter(openid -> !openid.isEmpty()).subscribeOn(Schedulers.io());
    }

    /**
     * The argument is not sent: the settings are the same for every user.
     */
    @Override
    public Flowable<FeeInit> get_laos_price_init(String s) {
        return api.post("get_laos_price_init", "").flatMap(json -> {
            FeeInit feeInit = null;
            try {
                // Gson returns null for an empty reply and throws for malformed JSON; both end as
                // an empty Flowable.
                feeInit = new Gson().fromJson(json, FeeInit.class);
            } catch (Exception e) {
                LogUtils.e("Business", "get_laos_price_init : " + json);
            }
            return feeInit == null ? Flowable.<FeeInit>empty() : Flowable.just(feeInit);
        });
    }

    @Override
    public Flowable<String> joinGroup(String openid, String roomId) {
        return api.post("joinGroup", "openid=" + enc(openid) + "&roomId=" + enc(roomId));
    }

    @Override
    public Flowable<String> laos_feedback(Feedback feedback) {
        return api.post("laos_feedback", feedback.getParam());
    }

    @Override
    public Flowable<String> laos_unregist(String openid) {
        return api.post("laos_unregist", "openid=" + enc(openid));
    }

    @Override
    public Flowable<String> updateOrderStatus(RunningFeeOrder order) {
        // detectionId, status, peoples, distance and price are appended unencoded; order must be
        // non-null.
        return api.post("updateOrderStatus", "detectionId=" + order.detectionId + "&status=" + order.status
                + "&orderId=" + enc(order.orderId) + "&customer_openid=" + enc(order.customer_openid)
                + "&peoples=" + order.peoples + "&distance=" + order.distance + "&price=" + order.price
                + "&receiverJSON=" + enc(order.receiverJSON));
    }

    @Override
    public Flowable<String> laoCashNotify(int detectionId, String uid) {
        // detectionId goes in raw; uid goes through enc, like the other string fields.
        return api.post("laoCashNotify", "detectionId=" + detectionId + "&uid=" + enc(uid));
    }
}
