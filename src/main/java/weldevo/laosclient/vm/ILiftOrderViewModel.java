package weldevo.laosclient.vm;

import androidx.lifecycle.LiveData;

import weldevo.laosclient.model.Order;

/**
 * Lift (shared-ride) orders on the server.
 */
public interface ILiftOrderViewModel {
    /**
     * Loads the lift orders; an empty array when the server gives none or cannot be reached.
     */
    LiveData<Order[]> getLiftOrder();

    /**
     * Sends a new lift order of the local user.
     */
    void create(Order order);
}
