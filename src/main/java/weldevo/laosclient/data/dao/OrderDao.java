package weldevo.laosclient.data.dao;

import weldevo.laosclient.model.Order;

/**
 * Storage for Order records in table laos_order. getBySId looks orders up by the server's
 * detectionId, getAll by the uid in `from`; both give an empty array when nothing matches.
 */
public interface OrderDao {
    void add(Order... orders);
    void update(Order order);
    Order[] getBySId(int detectionId);
    Order[] getAll(String from);
}
