package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.Order;

/**
 * B8: the live order is saved as "RunningOrder" at each step and cleared once paid; the order
 * record in laos_order is written on the accept and follows the ride to its end with the fare.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningOrderStoreTest {
    /** Room refuses queries on the main thread. */
    static final ExecutorService DB = Executors.newSingleThreadExecutor();

    @Test
    public void savesTheRideAndItsRecord() throws Exception {
        MainActivity main = Ride.main();
        Host.Driver driver = Ride.driver("driver-b8");
        int id = Ride.accepted(main, driver);
        String uid = Factory.getFactory().getUserVm(main).getUid();
        step(id, 1);
        Order record = records(id)[0];
        assertEquals(uid, record.from);
        assertEquals(1, record.order_type);

        driver.frame("{\"cmd\":\"LAOS_KAISHI\",\"detectionId\":" + id + "}");
        step(id, 2);
        driver.frame("{\"cmd\":\"LAOS_JIESHU\",\"detectionId\":" + id + "}");
        step(id, 3);
        assertEquals(10000, records(id)[0].price, 0.01);
        assertEquals(1, records(id).length);

        driver.frame("{\"cmd\":\"LAOS_PAYED\",\"detectionId\":" + id + "}");
        Host.until("the saved order cleared", () -> Ride.savedOrder().isEmpty());
        assertEquals(null, Ride.order());
        assertEquals(3, records(id)[0].status);
    }

    /** Waits until both the saved order and the record are at the status. */
    static void step(int id, int status) {
        Host.until("status " + status + " saved", () -> Ride.savedOrder().contains("\"status\":" + status + ",")
                && records(id).length > 0 && records(id)[0].status == status);
    }

    static Order[] records(int id) {
        try {
            return DB.submit(() ->
                    Factory.getFactory().getDaoFactory(Host.app()).getOrderDao(Host.app()).getBySId(id)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
