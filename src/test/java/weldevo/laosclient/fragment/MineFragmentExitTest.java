/*
 * Checks that exiting from the Me panel stops location updates. With fine location granted, a
 * first fix appears in the map's position label. A second fix after pressing exit must leave the
 * label unchanged.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;

/** J24: "exit" on the Me panel stops location; later fixes no longer reach the map. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentExitTest {
    @Test
    public void exitStopsTheFixesReachingTheMap() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Host.main();
        TextView position = main.findViewById(R.id.postion);
        Host.fix(17.9628, 102.6144);
        // The label puts longitude before latitude after a "[ 0 ]" prefix. For example, the fix
        // (17.9628, 102.6144) reads "[ 0 ]102.6144,17.9628".
        assertEquals("[ 0 ]102.6144,17.9628", position.getText().toString());

        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        View mine = main.findViewById(R.id.fragment_mine);
        assertEquals(View.VISIBLE, mine.getVisibility());
        mine.findViewById(R.id.exit_button_txt).performClick();
        Host.fix(17.9700, 102.6200);
        assertEquals("[ 0 ]102.6144,17.9628", position.getText().toString());
    }
}
