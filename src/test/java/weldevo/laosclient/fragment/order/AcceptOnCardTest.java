/*
 * Calls a car and taps accept on its card. The card must hide at once. The server's status for the
 * order must then go from 0 to 1, the current order must keep the same detectionId, and a new card
 * must replace the tapped one.
 */
package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;

/** J11: "accept" on the order card sends LAOS_JIEDAN; the order moves on when the server answers. */
@RunWith(RobolectricTestRunner.class)
public class AcceptOnCardTest {
    @Test
    public void acceptOnTheCardTakesTheOrderOnTheServer() throws Exception {
        MainActivity main = Ride.main();
        int id = Ride.call(main);
        View card = Ride.card(main);
        assertEquals(0, Ride.serverStatus(id));

        card.findViewById(R.id.btn_accept).performClick();
        assertEquals(View.GONE, card.getVisibility());
        // The null check keeps the wait from failing while no current order is set.
        Host.until("the server's answer", () -> Ride.order() != null && Ride.order().status == 1);
        assertEquals(1, Ride.serverStatus(id));
        assertEquals(id, Ride.order().detectionId);
        assertNotEquals(card, Ride.card(main));
    }
}
