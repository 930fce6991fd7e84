/*
 * Wraps one Order in a public field that its constructor sets.
 */
package weldevo.laosclient.event;

import weldevo.laosclient.model.Order;

public class ProcessPendingEvent {

    public Order order;

    public ProcessPendingEvent(Order order) {
        this.order = order;
    }
}
