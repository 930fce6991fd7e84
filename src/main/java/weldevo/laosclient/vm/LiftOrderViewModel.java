/*
 * Fetches lift orders from the server into a LiveData and sends new ones, through one HTTP client
 * per view model. Each getLiftOrder call sends a new request but returns the same liftOrders
 * holder, which is only ever given an array, never null.
 */
package weldevo.laosclient.vm;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.utils.LogUtils;

public class LiftOrderViewModel implements ILiftOrderViewModel {
    private final Context context;
    private final ApiServicesImpl api = new ApiServicesImpl(new Http());
    private final MutableLiveData<Order[]> liftOrders = new MutableLiveData<>();

    public LiftOrderViewModel(Context context) {
        this.context = context;
    }

    @Override
    public LiveData<Order[]> getLiftOrder() {
        api.post("getLiftOrder", "").subscribe(s -> {
            Order[] orders = null;
            try {
                orders = new Gson().fromJson(s, Order[].class);
            } catch (Exception e) {
                LogUtils.e("LiftOrderViewModel", "getLiftOrder : " + s);
            }
            // Gson gives null for an empty reply, and a malformed reply lands in the catch; both
            // become an empty array, so observers need no null check.
            liftOrders.postValue(orders == null ? new Order[0] : orders);
        });
        return liftOrders;
    }

    /**
     * An order without a sender gets the local user's uid.
     */
    @Override
    public void create(Order order) {
        if (order.from == null) {
            order.from = UserViewModel.getInstance(context).getUid();
        }
        // The server's reply is only logged, so the caller learns nothing of success or failure.
        api.post("createLiftOrder", order.getParam())
                .subscribe(s -> LogUtils.d("LiftOrderViewModel", "createLiftOrder : " + s));
    }
}
