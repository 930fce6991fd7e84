/*
 * Puts two cars near a fixed location, opens the main screen and taps the first car's marker.
 * Pressing the card's chat button must close the card and send LAOS_CALLCAR to that car. The call
 * must carry the detectionId of the order the app now holds. The second car is then made to answer
 * a LAOS_JIEDAN frame, and after its reply it must have received no call at all.
 */
package weldevo.laosclient.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;
import weldevo.laosclient.factory.impl.Factory;

/** J8: "order this car" on a car's card calls that car alone. */
@RunWith(RobolectricTestRunner.class)
public class CallThisCarTest {
    @Test
    public void theCallGoesToThePickedCarOnly() throws Exception {
        RideSteps.sounds();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.Driver picked = RideSteps.car("drv-j8a", "name=Driver+LA-8001&chepai=LA-8001&laos_phone=20558001", 17.9640, 102.6150);
        Host.Driver other = RideSteps.car("drv-j8b", "name=Driver+LA-8002&chepai=LA-8002&laos_phone=20558002", 17.9650, 102.6160);
        MainActivity main = Host.main();
        Host.fix(17.9628, 102.6144);
        Host.until("the car's marker", () -> RideSteps.marker(main, "drv-j8a") != null);

        // The click goes through the map shadow, and the MarkerDialog it opens is read back as the
        // latest dialog.
        RideSteps.map(main).performMarkerClick(RideSteps.marker(main, "drv-j8a"));
        MarkerDialog card = (MarkerDialog) ShadowDialog.getLatestDialog();
        card.findViewById(R.id.chat).performClick();
        assertFalse(card.isShowing());

        int id = picked.event("LAOS_CALLCAR").get("detectionId").getAsInt();
        // The call's id must equal the current order's detectionId, tying what the car received to
        // this order.
        assertEquals(Factory.getFactory().getOrderManager(main).getCurrentOrder().detectionId, id);
        // the other car's answer to a frame sent after the call comes behind any call it was sent
        other.frame("{\"cmd\":\"LAOS_JIEDAN\",\"detectionId\":0}");
        other.event("LAOS_JIEDAN_RES");
        // Once the reply has come, an empty list of calls shows the app sent the call to the
        // picked car alone.
        assertTrue(other.events("LAOS_CALLCAR").isEmpty());
    }
}
