/*
 * Registers a PostionAction listener on the BaiduMap instance and checks the callbacks produced by
 * adding, removing and clearing markers. Each callback records its kind and the position's
 * latitude, so the final list shows both the order of the calls and which markers they affected.
 */
package weldevo.laosclient.map;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import weldevo.laosclient.Host;

/** The rule the driver marker (J12) rests on: markers reach the map's PostionAction listeners. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapMarkersTest {
    /**
     * The map is the app-wide instance returned by getInstance, not one created for this test.
     */
    final IMap map = BaiduMap.getInstance(Host.app());

    @Test
    public void markersReachThePositionListenersOnePerIcon() {
        List<String> seen = new ArrayList<>();
        map.addPositionAction(new IMap.PostionAction() {
            @Override public void onAddPoint(IMap.Position p, Bitmap icon) { seen.add("add " + p.latitude); }
            @Override public void onRemovePoint(IMap.Position p) { seen.add("remove " + p.latitude); }
        });
        Bitmap car = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap other = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The third argument of Position is what the listener logs as latitude, so positions 1, 2
        // and 3 appear as 1.0, 2.0 and 3.0.
        map.addPosition(new IMap.Position(1, 0, 1, 1), car);
        IMap.Position two = new IMap.Position(1, 0, 2, 2);
        map.addPosition(two, other);
        // This marker reuses the car bitmap already given to position 1.
        map.addPosition(new IMap.Position(1, 0, 3, 3), car);
        // Removing position two gives one remove callback. The expected list then has a remove for
        // 3.0 but none for 1.0: with positions 1 and 3 sharing the car bitmap, clearing yields a
        // single remove, for the last one added with that icon.
        map.removePositon(two);
        map.clearPosition();
        assertEquals(Arrays.asList("add 1.0", "add 2.0", "add 3.0", "remove 2.0", "remove 3.0"), seen);
    }
}
