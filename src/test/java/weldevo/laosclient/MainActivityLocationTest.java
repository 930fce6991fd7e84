/*
 * Presses "my position" before any fix. The app must toast car_not_exists and ask for
 * ACCESS_FINE_LOCATION with request code 2000. After the test grants the permission and hands the
 * result back itself, one simulated fix must appear on the position view.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.pelbetro.car.R;

/** B5: with no fix yet, "my position" asks for location; once granted, fixes reach the map. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLocationTest {
    @Test
    public void grantingLocationStartsTheFixesTheMapShows() throws Exception {
        MainActivity main = Host.main();
        main.findViewById(R.id.weizhi).performClick();
        Host.idle();
        assertEquals(main.getString(R.string.car_not_exists), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The same code, 2000, is passed back to onRequestPermissionsResult below, so the activity
        // matches its own request.
        assertEquals(2000, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting through the shadow does not call back the activity, so the test calls
        // onRequestPermissionsResult with the requested permissions marked granted.
        main.onRequestPermissionsResult(2000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.fix(17.9628, 102.6144);
        // The fix (17.9628, 102.6144) is shown as longitude, then latitude, behind "[ 0 ]": "[ 0
        // ]102.6144,17.9628".
        assertEquals("[ 0 ]102.6144,17.9628", ((TextView) main.findViewById(R.id.postion)).getText().toString());
    }
}
