/*
 * Makes two calls to one driver near a fixed location and cancels each from a different card. The
 * first is cancelled from the waiting card's btn_cancel. The driver accepts the second with a
 * LAOS_JIEDAN frame naming its detectionId, and it is then cancelled from the accepted card's
 * start_layout. Each cancel must send CHEHUI with that call's detectionId, hide the card and clear
 * the current order. The first cancel must also stop the ring.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.OrderManager;

/** J10: cancelling from the waiting card, and from the accepted card, tells the driver and takes the card away. */
@RunWith(RobolectricTestRunner.class)
public class CancelCallTest {
    @Test
    public void bothCancelButtonsTellTheDriverAndCloseTheCard() throws Exception {
        RideSteps.sounds();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.Driver driver = RideSteps.car("drv-j10", "name=Driver+LA-1010&chepai=LA-1010&laos_phone=20551010", 17.9640, 102.6150);
        MainActivity main = Host.main();
        Host.fix(17.9628, 102.6144);
        OrderManager orders = Factory.getFactory().getOrderManager(main);
        FrameLayout second = main.findViewById(R.id.fragment_second);

        main.findViewById(R.id.create_order_txt).performClick();
        int first = driver.event("LAOS_CALLCAR").get("detectionId").getAsInt();
        View waiting = second.getChildAt(0);
        waiting.findViewById(R.id.btn_cancel).performClick();
        // CHEHUI must name the call just made, not some other order.
        assertEquals(first, driver.event("CHEHUI").get("detectionId").getAsInt());
        // Idling comes before the view and player checks so work the cancel left queued can
        // finish.
        Host.idle();
        assertEquals(View.GONE, waiting.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(RideSteps.player(main)).getState());
        assertNull(orders.getCurrentOrder());

        // Clearing the driver's received list makes the lookups below find only frames from the
        // second call, not the first LAOS_CALLCAR or CHEHUI.
        driver.received.clear();
        main.findViewById(R.id.create_order_txt).performClick();
        int again = driver.event("LAOS_CALLCAR").get("detectionId").getAsInt();
        driver.frame("{\"cmd\":\"LAOS_JIEDAN\",\"detectionId\":" + again + "}");
        // start_layout, not btn_cancel, marks the accepted card, and the count of 1 shows it is
        // the only card in the frame.
        Host.until("the accepted card", () -> second.getChildCount() == 1 && second.getChildAt(0).findViewById(R.id.start_layout) != null);
        View accepted = second.getChildAt(0);
        // On the accepted card, start_layout is the button that cancels.
        accepted.findViewById(R.id.start_layout).performClick();
        assertEquals(again, driver.event("CHEHUI").get("detectionId").getAsInt());
        Host.idle();
        assertEquals(View.GONE, accepted.getVisibility());
        assertNull(orders.getCurrentOrder());
    }
}
