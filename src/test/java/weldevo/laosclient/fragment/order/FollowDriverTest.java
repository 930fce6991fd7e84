/*
 * Follows one accepted order through frames sent by a test driver. LAOS_POSITION puts the driver's
 * marker on the map and lets the locate-driver button centre on it. A passenger fix then fills the
 * card's driven distance, distance left and time left. LAOS_KAISHI sets the running text and
 * LAOS_JIESHU the ended text, with the server at status 3. Between the position and the fix, the
 * home tab is reopened so the card is rebuilt, and the replaced card's fields must stay empty.
 */
package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;

/** J12: the passenger follows the driver who accepted, through the running and the ended ride. */
@RunWith(RobolectricTestRunner.class)
public class FollowDriverTest {
    @Test
    public void followsTheAcceptedDriverToTheEnd() throws Exception {
        MainActivity main = Ride.main();
        Host.Driver driver = Ride.driver("driver-j12");
        int id = Ride.accepted(main, driver);
        View card = Ride.card(main);
        assertEquals(card.getResources().getString(R.string.layout_order_accepted), Ride.text(card, R.id.accept_succ_tips));
        assertEquals(View.VISIBLE, main.findViewById(R.id.customer_layout).getVisibility());

        // no driver position yet: the locate-driver button says so
        main.findViewById(R.id.customer_weizhi).performClick();
        Host.idle();
        assertEquals(main.getString(R.string.car_not_exists), ShadowToast.getTextOfLatestToast());

        // The frame carries the driver's position for this order, 0.0072° of latitude north of the
        // passenger's fix.
        driver.frame("{\"cmd\":\"LAOS_POSITION\",\"detectionId\":" + id + ",\"laos_point\":{\"latitude\":17.9700,\"longitude\":102.6144}}");
        Host.until("the driver's marker", () -> Ride.order().driverPosition != null);
        BaiduMap map = RideSteps.map(main);
        Host.until("the marker on the map", () -> map.getOverlays().stream().anyMatch(o -> o instanceof Marker
                && ((Marker) o).getFixedPosition().latitude == 17.9700));
        main.findViewById(R.id.customer_weizhi).performClick();
        assertEquals(17.9700, map.getMapStatus().target.latitude, 1e-9);

        // back to the map: the card is made anew, and the one it replaces is no longer updated
        View old = card;
        // Reopening the home tab rebuilds the order card, and the new card is fetched again from
        // the panel.
        main.findViewById(R.id.bottom_home).performClick();
        Host.idle();
        card = Ride.card(main);

        // a fix 100 m on, a while after the accept: distance and time left to the driver's car
        Thread.sleep(1100);
        Host.fix(17.9637, 102.6144);
        Host.until("the distance left", () -> Ride.text(Ride.card(main), R.id.distance_with_passenger).length() > 0);
        assertEquals("LA-1234", Ride.text(card, R.id.driver_chepai));
        // The new fix is 0.0009° of latitude from the start fix, just under 100 m, and the card
        // shows it as 99 m.
        assertEquals("已行 99 m", Ride.text(card, R.id.welcome_distance));
        assertEquals("", Ride.text(old, R.id.welcome_distance));
        float[] left = new float[1];
        Location.distanceBetween(17.9637, 102.6144, 17.9700, 102.6144, left);
        // Distance left is rounded up to whole metres; from 17.9637 to the driver at 17.9700 is
        // roughly 700 m.
        assertEquals("剩余 " + (int) Math.ceil(left[0]) + " m", Ride.text(card, R.id.distance_with_passenger));
        double pace = (double) Ride.order().welcomeDistance / Ride.order().welcomeTime;
        // Time left assumes the pace so far, welcomeDistance over welcomeTime. Minutes are left /
        // pace / 60, rounded up, so the pace is taken per second.
        assertEquals("剩余 " + (int) Math.ceil(left[0] / pace / 60) + " 分钟", Ride.text(card, R.id.time_with_passenger));

        driver.frame("{\"cmd\":\"LAOS_KAISHI\",\"detectionId\":" + id + "}");
        Host.until("the running ride", () -> Ride.order().status == 2);
        Host.idle();
        assertEquals(card.getResources().getString(R.string.running_order), Ride.text(card, R.id.accept_succ_tips));
        // Once the ride runs, the start section of the card is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.start_layout).getVisibility());

        driver.frame("{\"cmd\":\"LAOS_JIESHU\",\"detectionId\":" + id + "}");
        Host.until("the ended ride", () -> Ride.order().status == 3);
        Host.idle();
        assertEquals(card.getResources().getString(R.string.ended_order), Ride.text(card, R.id.accept_succ_tips));
        assertEquals(View.GONE, card.findViewById(R.id.distance_layout).getVisibility());
        // Ending the ride keeps the same card instead of replacing it.
        assertEquals(card, Ride.card(main));
        assertEquals(3, Ride.serverStatus(id));
    }
}
