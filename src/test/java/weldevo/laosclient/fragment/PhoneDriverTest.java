/*
 * Checks the toolbar phone buttons against a driver whose profile holds 13800000000 and
 * 2055510000. With no accepted order the Lao button starts nothing. After the accept, the Chinese
 * button opens the dialer with ACTION_DIAL and the Lao button calls with ACTION_CALL. Once
 * CALL_PHONE is denied, the Lao button requests that permission with code 3000 instead of calling.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.fragment.order.Ride;

/** J14: the order toolbar dials the accepted driver's Chinese phone and calls the Lao one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDriverTest {
    @Test
    public void phonesTheDriverOfTheCurrentOrder() throws Exception {
        MainActivity main = Ride.main();
        main.findViewById(R.id.laos_phone).performClick();
        // Each getNextStartedActivity takes the next started intent off the shadow's queue, so
        // every tap below is checked against its own intent.
        assertNull("no order, no driver to call", shadowOf(main).getNextStartedActivity());

        Ride.accepted(main, Ride.driver("driver-j14"));
        main.findViewById(R.id.china_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        main.findViewById(R.id.laos_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:2055510000", call.getDataString());

        // Ride.main granted CALL_PHONE, so it is denied here to reach the permission request path.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.laos_phone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3000, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
