/*
 * Lists one car near the user, opens the main screen and taps the car's marker. The MarkerDialog
 * card must show the plate from the car's chepai parameter. Without CALL_PHONE, the first press of
 * its phone button must only request that permission with code 3000. Once the permission is
 * granted, the same press must start an ACTION_CALL to the driver's laos_phone. A second card
 * built with theme argument 0 and given the same car must dial the same number.
 */
package weldevo.laosclient.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;

/** J7: tapping a car's marker opens its card; its phone button asks for the permission, then calls the driver (from a card built with a theme too). */
@RunWith(RobolectricTestRunner.class)
public class CarCardTest {
    @Test
    public void theCardShowsThePlateAndCallsTheDriversLaoPhone() throws Exception {
        RideSteps.car("drv-j7", "name=Driver+LA-7007&chepai=LA-7007&laos_phone=20557007", 17.9641, 102.6152);
        MainActivity main = Host.main();
        Host.until("the car's marker", () -> RideSteps.marker(main, "drv-j7") != null);

        RideSteps.map(main).performMarkerClick(RideSteps.marker(main, "drv-j7"));
        MarkerDialog card = (MarkerDialog) ShadowDialog.getLatestDialog();
        assertEquals("LA-7007", ((TextView) card.findViewById(R.id.chepai)).getText().toString());

        card.findViewById(R.id.laos_phone).performClick();
        // Robolectric records the request instead of prompting, so the test reads it back and then
        // grants the permission itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(3000, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);

        shadowOf(Host.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.laos_phone).performClick();
        // getNextStartedActivity consumes the intent, so the themed card's call below is the next
        // one found.
        Intent call = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is tel: followed by the laos_phone value 20557007 given when the car was
        // listed.
        assertEquals("tel:20557007", call.getDataString());

        MarkerDialog themed = new MarkerDialog(main, 0);
        // This card never went through a marker click, so setCar alone must give its phone button
        // the number.
        themed.setCar(card.car);
        themed.findViewById(R.id.laos_phone).performClick();
        assertEquals("tel:20557007", shadowOf(Host.app()).getNextStartedActivity().getDataString());
    }
}
