/*
 * Wraps one Order in a public field set by its constructor.
 */
package weldevo.laosclient.event;

import weldevo.laosclient.model.Order;

public class CreateOrderEvent {

    public Order order;

    public CreateOrderEvent(Order order) {
        this.order = order;
    }
}
