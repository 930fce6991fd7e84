/*
 * Lists two cars, then rebuilds the main screen as a rotation would and takes the new activity
 * from KApplication. It then presses the create-order button. The waiting card must appear as the
 * only child of fragment_second, and the ring must be 1.mp3 and started. Both cars must receive
 * LAOS_CALLCAR carrying the current order's positive detectionId. Errors sent to the RxJava plugin
 * handler are collected, and any one of them fails the test.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.KApplication;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;
import weldevo.laosclient.factory.impl.Factory;

/** J9: "call a car" shows the waiting card, rings, and every joined driver gets the call. */
@RunWith(RobolectricTestRunner.class)
public class CallCarNowTest {
    @Test
    public void theCallReachesEveryCarWhileTheCardShowsAndRings() throws Exception {
        RideSteps.sounds();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.Driver a = RideSteps.car("drv-j9a", "name=Driver+LA-9001&chepai=LA-9001&laos_phone=20559001", 17.9640, 102.6150);
        Host.Driver b = RideSteps.car("drv-j9b", "name=Driver+LA-9002&chepai=LA-9002&laos_phone=20559002", 17.9700, 102.6100);
        // the phone turned: the main screen is built again, and the old one handles no call
        Host.main().recreate();
        Host.idle();
        // The activity is taken after the rebuild and idling, because the one Host.main returned
        // is the discarded screen.
        MainActivity main = (MainActivity) KApplication.getInstance().getCurrentActivity();
        List<Throwable> errors = new ArrayList<>();
        // The handler is set after the rebuild, so only errors from the call onward are collected.
        RxJavaPlugins.setErrorHandler(errors::add);
        Host.fix(17.9628, 102.6144);

        main.findViewById(R.id.create_order_txt).performClick();
        FrameLayout second = main.findViewById(R.id.fragment_second);
        // btn_cancel inside the only child is what marks this card as the waiting card.
        Host.until("the waiting card", () -> second.getChildCount() == 1 && second.getChildAt(0).findViewById(R.id.btn_cancel) != null);
        assertEquals(View.VISIBLE, second.getChildAt(0).getVisibility());
        ShadowMediaPlayer ring = shadowOf(RideSteps.player(main));
        // The player's data source must equal the path RideSteps.sound gives for 1.mp3.
        assertEquals(RideSteps.sound("1.mp3"), ring.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, ring.getState());

        int id = Factory.getFactory().getOrderManager(main).getCurrentOrder().detectionId;
        JsonObject toA = a.event("LAOS_CALLCAR"), toB = b.event("LAOS_CALLCAR");
        assertEquals(id, toA.get("detectionId").getAsInt());
        assertEquals(id, toB.get("detectionId").getAsInt());
        // A positive id keeps both cars from passing the check with matching zero ids.
        assertTrue(id > 0);
        // Equality with an empty list means no error at all reached the handler.
        assertEquals(List.of(), errors);
    }
}
