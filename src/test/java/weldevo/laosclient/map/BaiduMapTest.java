/*
 * Checks that location fixes fed to the BaiduMap instance reach its LiveData observers. It also
 * checks that, with a ride in status 2 resumed in the OrderManager, the ride's distance follows
 * the fixes. A local user is stored and loaded first, then the ride is resumed, then the position
 * service is started before two fixes are injected.
 */
package weldevo.laosclient.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import websocket.bean.RunningFeeOrder;
import weldevo.laosclient.Host;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.OrderManager;
import weldevo.laosclient.model.User;
import weldevo.laosclient.vm.UserViewModel;

/** B7's rule: fixes reach the location observers, among them the meter of a running ride. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapTest {
    final IMap map = BaiduMap.getInstance(Host.app());

    @Test
    public void fixesReachTheObserversAndMeterARunningRide() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        User me = new User();
        me.openid = "me";
        // A user with openid me is stored and loaded so that the user view model has a current
        // user before the order manager is used.
        new DaoFactoryImpl(Host.app()).getUserDao(Host.app()).add(me);
        UserViewModel.getInstance(Host.app()).loadLocalUser();
        OrderManager orders = Factory.getFactory().getOrderManager(Host.app());
        RunningFeeOrder ride = new RunningFeeOrder();
        // The ride is resumed in status 2, and the final distance check relies on the manager
        // metering a ride in that state.
        ride.status = 2;
        ride.detectionId = 5;
        orders.resume(ride);
        List<IMap.Position> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and each fix adds one entry, so two fixes give
        // two.
        map.getLocationData().observeForever(seen::add);

        map.startPositionService();
        Host.fix(17.9600, 102.6100);
        Host.fix(17.9700, 102.6100);
        assertEquals(2, seen.size());
        assertEquals(17.97, map.getLocation().latitude, 0);
        // The two fixes differ by 0.01 degrees of latitude at the same longitude, which is about
        // 1107 metres; the check allows 5 metres either way.
        double metres = map.getDistance(seen.get(0), 17.97, 102.61);
        assertEquals(1107, metres, 5);
        // The ride's distance equals the int truncation of that one leg, so the meter has counted
        // exactly the stretch between the two fixes.
        assertEquals((int) metres, orders.getCurrentOrder().distance);
    }
}
