/*
 * Drives the reset control on the accepted-order card through its confirm dialog. The right button
 * closes the dialog and keeps the order. The left button drops the order, hides the card and
 * clears the saved order, while the server's status for the order stays 1. A second accepted order
 * then checks that a new fix leaves the dropped card's welcome distance empty.
 */
package weldevo.laosclient.popuwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.fragment.order.Ride;

/**
 * J13: "reset" on the accepted-order card drops the order on this phone only, after a confirm;
 * the card dropped is no longer updated during the next order.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetOrderTest {
    @Test
    public void resetDropsTheOrderLocallyOnceConfirmed() throws Exception {
        MainActivity main = Ride.main();
        // Ride.accepted returns the order id that is later used to ask the server for the order's
        // status.
        int id = Ride.accepted(main, Ride.driver("driver-j13"));
        View card = Ride.card(main);
        // The order must first be saved locally so that the later wait for it to be cleared means
        // something.
        Host.until("the saved order", () -> !Ride.savedOrder().isEmpty());

        card.findViewById(R.id.delete_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right button keeps the order: after it the dialog is closed and Ride.order() is
        // still set.
        confirm.findViewById(R.id.right_btn).performClick();
        assertFalse(confirm.isShowing());
        assertNotNull(Ride.order());

        card.findViewById(R.id.delete_layout).performClick();
        confirm = ShadowDialog.getLatestDialog();
        // The second dialog is confirmed to be the reset prompt by its message text before the
        // left button is pressed.
        assertEquals(card.getResources().getString(R.string.reset_order_tips), ((android.widget.TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.left_btn).performClick();
        assertFalse(confirm.isShowing());
        assertNull(Ride.order());
        assertEquals(View.GONE, card.getVisibility());
        Host.until("the saved order cleared", () -> Ride.savedOrder().isEmpty());
        // After the reset, the server's status for the order is still expected to be 1.
        assertEquals(1, Ride.serverStatus(id));

        Ride.accepted(main, Ride.driver("driver-j13b"));
        // The fix moves 0.0009 degrees of latitude from Ride.LAT. The dropped card's
        // welcome_distance must stay empty, which shows the card no longer follows the new order.
        Host.fix(Ride.LAT + 0.0009, Ride.LON);
        assertEquals("", Ride.text(card, R.id.welcome_distance));
    }
}
