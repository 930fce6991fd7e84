/*
 * Taps the hotline icon twice. Without CALL_PHONE no call may start and the permission must be
 * requested. Once it is granted, the next click must start ACTION_CALL to the number in the
 * service-phone string.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;

/** J16: the hotline button asks for the phone permission first, then calls the service number. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentHotlineTest {
    @Test
    public void callsTheServiceNumber() throws Exception {
        MainActivity main = Host.main();
        // Drains any activity started when the main screen opened, so the next read sees only what
        // the click starts.
        shadowOf(main).getNextStartedActivity();

        main.findViewById(R.id.service_phone_icon).performClick();
        assertNotEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(Host.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.service_phone_icon).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.layout_service_phone_number), call.getDataString());
    }
}
