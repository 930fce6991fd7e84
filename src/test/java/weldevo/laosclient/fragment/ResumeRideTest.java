package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.fragment.order.Ride;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/**
 * J20: a restarted main screen shows the ride from the saved copy, then moves it to the status the
 * server has (here the driver started the ride while the screen was away).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeRideTest {
    @Test
    public void restartedScreenResumesTheRideAtTheServersStatus() throws Exception {
        MainActivity first = Ride.main();
        int id = Ride.accepted(first, Ride.driver("driver-j20"));
        Host.until("the saved order", () -> String.valueOf(SharedPreferencesUtils.getInstance(Host.app()).getStr("RunningOrder")).contains("\"status\":1"));
        Ride.api("updateOrderStatus", "detectionId=" + id + "&status=2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until("the saved ride", () -> Ride.card(main) != null);
        View card = Ride.card(main);
        assertEquals(card.getResources().getString(R.string.layout_order_accepted), text(card));
        assertEquals(View.VISIBLE, main.findViewById(R.id.customer_layout).getVisibility());

        String running = card.getResources().getString(R.string.running_order);
        Host.until("the server's status", () -> running.equals(text(card)));
        assertEquals(card, Ride.card(main));
        assertEquals(2, Ride.order().status);
        assertEquals(id, Ride.order().detectionId);
    }

    static String text(View card) {
        return ((TextView) card.findViewById(R.id.accept_succ_tips)).getText().toString();
    }
}
