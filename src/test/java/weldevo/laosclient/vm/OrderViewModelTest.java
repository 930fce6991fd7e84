/*
 * Checks OrderViewModel.createOrder against the test server and against a port with nothing
 * listening. Success must report true and write the server's id into detectionId. Failure must
 * report false and leave detectionId at 0.
 */
package weldevo.laosclient.vm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import weldevo.laosclient.Constant;
import weldevo.laosclient.Host;
import weldevo.laosclient.model.Order;

@RunWith(RobolectricTestRunner.class)
public class OrderViewModelTest {
    @Test
    public void createOrderWritesTheServersIdIntoDetectionId() throws Exception {
        Host.server();
        Order order = new Order();
        order.from = "passenger-1";
        order.peoples = 2;
        // The server's id for the order is then read from detectionId to query its status.
        assertEquals(Boolean.TRUE, create(order));
        // the server knows an order by that id, waiting for a driver (status 0; unknown ones answer "5")
        assertEquals("\"0\"", Host.api("query_car_order_status", "order_id=" + order.detectionId));
    }

    @Test
    public void noServerNoOrder() throws Exception {
        int port;
        // A ServerSocket on port 0 takes a free port and is closed at once, so the port is very
        // likely unused when createOrder connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The server address property is pointed at that closed port, so the request below cannot
        // reach a server.
        System.setProperty(Constant.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        Order order = new Order();
        assertEquals(Boolean.FALSE, create(order));
        assertEquals(0, order.detectionId);
    }

    /**
     * Subscribes and then waits until the single result has arrived. The one-element array lets
     * the lambda write the value, and a null in done[0] means no answer yet.
     */
    private static Boolean create(Order order) {
        Boolean[] done = new Boolean[1];
        OrderViewModel.getInstance(Host.app()).createOrder(order).subscribe(ok -> done[0] = ok);
        Host.until("createOrder", () -> done[0] != null);
        return done[0];
    }
}
