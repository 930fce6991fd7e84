package weldevo.laosclient.vm;

import androidx.lifecycle.LiveData;

import io.reactivex.Flowable;
import weldevo.laosclient.model.Order;

public interface IOrderVm {
    /**
     * Creates the order on the server and writes the server's id into order.detectionId. Emits on
     * the main thread whether that worked.
     */
    Flowable<Boolean> createOrder(Order order);

    /**
     * The local user's pending orders (order_type 2) not yet started (status 0). Each call reloads
     * them into the same LiveData.
     */
    LiveData<Order[]> getUnStartPendingOrders();
}
