/*
 * Runs a ride from order creation to its end against a test driver. It checks that the customer's
 * location fixes reach that driver as LAOS_CLIENT_POSITION frames only while the ride runs. Fixes
 * are injected with Host.fix. The order id comes from the CMD frame the driver receives when the
 * order is created, and is reused in the frames the driver sends back.
 */
package weldevo.laosclient.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.Ride;

/** B6: from the driver's accept to the ride's end, my fixes reach the driver as LAOS_CLIENT_POSITION. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapCustomerPositionTest {
    @Test
    public void myPositionReachesTheDriverDuringTheRideOnly() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Host.main();
        Host.fix(17.9628, 102.6144);
        Host.Driver driver = new Host.Driver("driver-b6").at(17.9700, 102.6200);
        main.findViewById(R.id.create_order_icon).performClick();
        // Creating the order sends the driver a CMD frame. Its detectionId is the order id that
        // the LAOS_JIEDAN and LAOS_JIESHU frames carry.
        int id = driver.await("CMD").get("detectionId").getAsInt();
        driver.frame("{\"cmd\":\"LAOS_JIEDAN\",\"detectionId\":" + id + "}");
        // The wait ends once the client's current order carries this driver's id, which is how
        // acceptance is detected.
        Host.until("the accept", () -> Ride.order() != null && "driver-b6".equals(Ride.order().driver_openid));

        // This is the first fix after acceptance. Exactly one position frame is expected for it,
        // carrying these same coordinates in laos_point.
        Host.fix(17.9630, 102.6146);
        Host.until("my position at the driver", () -> driver.events("LAOS_CLIENT_POSITION").size() == 1);
        JsonObject point = driver.events("LAOS_CLIENT_POSITION").get(0).getAsJsonObject("laos_point");
        assertEquals(17.9630, point.get("latitude").getAsDouble(), 0);
        assertEquals(102.6146, point.get("longitude").getAsDouble(), 0);

        driver.frame("{\"cmd\":\"LAOS_JIESHU\",\"detectionId\":" + id + "}");
        // After the LAOS_JIESHU frame, the test waits for the order's status to become 3 before
        // moving the position again.
        Host.until("the end", () -> Ride.order().status == 3);
        Host.fix(17.9640, 102.6150);
        // Frames leave in sorted order, so this chat frame goes after any position frame.
        String me = Factory.getFactory().getUserVm(Host.app()).getUid();
        // The chat frame acts as a marker. Once the driver has it, any position frame for the fix
        // above would already have arrived, so a count still at one shows that no position went
        // out after the end.
        Factory.getFactory().getio(Host.app()).send("{\"cmd\":\"MESSAGE\",\"peopleId\":\"" + me + "\",\"to\":\"driver-b6\",\"content\":\"after the end\"}");
        driver.await("MESSAGE");
        assertEquals(1, driver.events("LAOS_CLIENT_POSITION").size());
    }
}
