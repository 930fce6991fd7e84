/*
 * Lists one car at a given place and opens the main screen. It then waits for the car's marker and
 * checks that it sits at exactly that latitude and longitude. The marker must also carry the
 * chepai plate in its extra-info bundle.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;

/** J6: a car the server lists shows as a marker at its place, carrying its plate. */
@RunWith(RobolectricTestRunner.class)
public class CarsAroundTest {
    @Test
    public void aJoinedCarShowsAsAMarkerWhereItIs() throws Exception {
        RideSteps.car("drv-j6", "name=Driver+LA-6006&chepai=LA-6006&laos_phone=20556006", 17.9655, 102.6201);
        MainActivity main = Host.main();

        Host.until("the car's marker", () -> RideSteps.marker(main, "drv-j6") != null);
        Marker car = RideSteps.marker(main, "drv-j6");
        // A 1e-9 tolerance means the position must come through unchanged, with no rounding or
        // conversion.
        assertEquals(17.9655, car.getFixedPosition().latitude, 1e-9);
        assertEquals(102.6201, car.getFixedPosition().longitude, 1e-9);
        // The plate comes from the chepai parameter passed when the car was listed.
        assertEquals("LA-6006", car.getExtraInfo().getString("chepai"));
    }
}
