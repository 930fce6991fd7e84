package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.fragment.order.Ride;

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
        Host.until("the saved order", () -> Ride.savedOrder().contains("\"status\":1"));
        Host.api("updateOrderStatus", "detectionId=" + id + "&status=2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until("the saved ride", () -> Ride.card(main) != null);
        View card = Ride.card(main);
        assertEquals(card.getResources().getString(R.string.layout_order_accepted), Ride.text(card, R.id.accept_succ_tips));
        assertEquals(View.VISIBLE, main.findViewById(R.id.customer_layout).getVisibility());

        String running = card.getResources().getString(R.string.running_order);
        Host.until("the server's status", () -> running.equals(Ride.text(card, R.id.accept_succ_tips)));
        assertEquals(card, Ride.card(main));
        assertEquals(2, Ride.order().status);
        assertEquals(id, Ride.order().detectionId);

        // the status query failing (its reply runs at once here): the ride keeps its status, nothing crashes
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        Host.serverFailing(() -> ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main))
                .query_car_order_status(Ride.order()));
        assertEquals(List.of(), errors);
        assertEquals(2, Ride.order().status);
    }
}
