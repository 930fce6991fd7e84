/*
 * Handles orders. createOrder posts an order to the server and reports success on the main thread.
 * getUnStartPendingOrders reads the local database on an io thread and filters the result. A
 * single instance, made on the first getInstance call, keeps the context, the order DAO and one
 * HTTP client. The pendingOrders LiveData is shared by every caller and refilled on each query.
 */
package weldevo.laosclient.vm;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.utils.LogUtils;

/**
 * createOrder does not store the order: the callers do (CreateOrderFragment for a pending order,
 * OrderManagerImpl once a driver accepts), so storing here would add it twice.
 */
public class OrderViewModel implements IOrderVm {
    private static OrderViewModel instance;
    private final Context context;
    private final OrderDao orderDao;
    private final ApiServicesImpl api = new ApiServicesImpl(new Http());
    private final MutableLiveData<Order[]> pendingOrders = new MutableLiveData<>();

    private OrderViewModel(Context context) {
        // Keeping the application context stops the long-lived singleton from holding an activity.
        // A context whose getApplicationContext returns null is kept as it is.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        orderDao = new DaoFactoryImpl(context).getOrderDao(context);
    }

    /**
     * Synchronized, so two first calls cannot build two instances. Once the instance exists, the
     * context passed to later calls is ignored.
     */
    public static synchronized OrderViewModel getInstance(Context context) {
        if (instance == null) {
            instance = new OrderViewModel(context);
        }
        return instance;
    }

    /**
     * The reply is the new id, quoted or not; anything but a positive integer is a failure.
     */
    @Override
    public Flowable<Boolean> createOrder(Order order) {
        return api.post("createOrder", order.getParam()).map(s -> {
            try {
                // Quotes are stripped before parsing. A reply of "\"42\"" gives 42, so detectionId
                // becomes 42 and the result is true. A reply of 0 or -1 gives false. A text such
                // as error throws NumberFormatException, is logged, and also gives false.
                int id = Integer.parseInt(s.replace("\"", "").trim());
                if (id > 0) {
                    // Written into the caller's own Order, so after true the caller holds the
                    // server id.
                    order.detectionId = id;
                    return true;
                }
            } catch (NumberFormatException e) {
                LogUtils.e("OrderViewModel", "createOrder : " + s);
            }
            return false;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public LiveData<Order[]> getUnStartPendingOrders() {
        // Blocking DAO work runs on Schedulers.io. On an error the value is only logged, and
        // pendingOrders keeps whatever it held before.
        Single.fromCallable(() -> {
            // getUid is null until a local user is loaded, and that null is passed to getAll as it
            // is.
            Order[] orders = orderDao.getAll(UserViewModel.getInstance(context).getUid());
            List<Order> pending = new ArrayList<>();
            for (Order order : orders) {
                // Only orders with order_type 2 and status 0 are kept; every other order is
                // dropped.
                if (order.order_type == 2 && order.status == 0) {
                    pending.add(order);
                }
            }
            return pending.toArray(new Order[0]);
        }).subscribeOn(Schedulers.io()).subscribe(pendingOrders::postValue,
                e -> LogUtils.e("OrderViewModel", String.valueOf(e)));
        return pendingOrders;
    }
}
