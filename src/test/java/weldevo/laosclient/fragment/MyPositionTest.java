/*
 * Checks my own position on the Baidu map. With fine location granted but no fix yet, the
 * my-position button only shows the car_not_exists toast. The first fix from Host.fix fills the
 * map's location data and moves the map target to it. After the map is moved away, the button
 * brings the target back to the fix at zoom 15.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;

/** J5: my own position on the map; the first fix centres the map, "my position" re-centres it. */
@RunWith(RobolectricTestRunner.class)
public class MyPositionTest {
    @Test
    public void myFixShowsOnTheMapAndTheButtonRecentres() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Host.main();
        BaiduMap map = RideSteps.map(main);
        View myPosition = main.findViewById(R.id.weizhi);

        // Before any fix there is no position to centre on, so the tap only toasts.
        myPosition.performClick();
        Host.idle();
        assertEquals(main.getString(R.string.car_not_exists), ShadowToast.getTextOfLatestToast());

        Host.fix(17.97, 102.63);
        assertEquals(17.97, map.getLocationData().latitude, 1e-9);
        assertEquals(102.63, map.getLocationData().longitude, 1e-9);
        assertEquals(17.97, map.getMapStatus().target.latitude, 1e-9);

        // The map is moved to 18.5, 103.0 so that the re-centre can be seen: without the button
        // the target would stay there.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(18.5, 103.0)));
        myPosition.performClick();
        assertEquals(17.97, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(102.63, map.getMapStatus().target.longitude, 1e-9);
        // Re-centring also sets zoom 15, whatever the zoom was before.
        assertEquals(15f, map.getMapStatus().zoom, 0);
    }
}
