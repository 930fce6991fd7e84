package weldevo.laosclient.business;

import io.reactivex.Flowable;
import websocket.bean.RunningFeeOrder;
import weldevo.laosclient.model.Feedback;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.FeeInit;

/**
 * Server calls of the app. Every result is emitted on an io thread; a failed request emits "".
 */
public interface IBusiness {
    /**
     * "Not logged in" in the login LiveData; compared by identity.
     */
    User NULL_USER = new User();

    /**
     * The local user's openid, once; nothing when there is no local user.
     */
    Flowable<String> getOpenid();

    /**
     * The fare settings; nothing when the reply is empty or not a FeeInit.
     */
    Flowable<FeeInit> get_laos_price_init(String s);

    /**
     * "-1" when openid is already a member of the room.
     */
    Flowable<String> joinGroup(String openid, String roomId);

    Flowable<String> laos_feedback(Feedback feedback);

    Flowable<String> laos_unregist(String openid);

    /**
     * Creates or updates the server order of a running order; the reply is its quoted order id.
     */
    Flowable<String> updateOrderStatus(RunningFeeOrder order);

    /**
     * Reports a cash payment; "" when the server does not know the order.
     */
    Flowable<String> laoCashNotify(int detectionId, String uid);
}
