package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.popuwindow.RunningOrderPopupwindow;

/**
 * B7: once the ride runs, each fix adds the way driven and the fare follows it by the server's fare
 * settings (server-data.json: 10000 for the first 2 km, 4000 a km beyond); a jump of 10 km or more
 * between two fixes is not counted. Waiting, started on the running card, is billed by the second
 * (500 a minute), and the card resumed on a waiting ride keeps the wait on.
 */
@RunWith(RobolectricTestRunner.class)
public class RideMeteringTest {
    @Test
    public void fareGrowsWithTheWayDriven() throws Exception {
        MainActivity main = Ride.main();
        Host.Driver driver = Ride.driver("driver-b7");
        int id = Ride.accepted(main, driver);
        driver.frame("{\"cmd\":\"LAOS_KAISHI\",\"detectionId\":" + id + "}");
        Host.until("the running ride", () -> Ride.order().status == 2);
        assertEquals(0, Ride.order().distance);

        Host.fix(Ride.LAT + 0.009, Ride.LON);
        int driven = (int) metres(Ride.LAT, Ride.LAT + 0.009);
        assertEquals(driven, Ride.order().distance);
        assertEquals(10000, Ride.order().price, 0.01);

        Host.fix(Ride.LAT + 0.027, Ride.LON);
        driven = (int) (driven + metres(Ride.LAT + 0.009, Ride.LAT + 0.027));
        assertEquals(driven, Ride.order().distance);
        double fare = 10000 + (driven / 1000f - 2) * 4000;
        assertEquals(fare, Ride.order().price, 0.01);

        Host.fix(Ride.LAT + 0.127, Ride.LON);
        assertEquals(driven, Ride.order().distance);

        RunningOrderPopupwindow card = new RunningOrderPopupwindow(-1, -2, Host.app());
        card.binding.waitLayout.performClick();
        Host.until("the wait billed", () -> Ride.order().waittime > 0);
        card.resume(Ride.order());
        Host.idle();
        assertTrue(Factory.getFactory().getOrderManager(main).isWaiting());

        driver.frame("{\"cmd\":\"LAOS_JIESHU\",\"detectionId\":" + id + "}");
        Host.until("the ended ride", () -> Ride.order().status == 3);
        assertEquals(fare + Ride.order().waittime / 60.0 * 500, Ride.order().price, 0.01);
    }

    static double metres(double fromLatitude, double toLatitude) {
        float[] d = new float[1];
        Location.distanceBetween(fromLatitude, Ride.LON, toLatitude, Ride.LON, d);
        return d[0];
    }
}
