/*
 * Puts MainActivity into the background through its pause and stop callbacks, then has a test
 * driver send a LAOS_CALLCAR frame naming the current user, followed by a MESSAGE frame. Each must
 * raise a notification, with ids 1 and 2, that opens MainActivity, and the call must not yet set a
 * current order. Resuming the activity then replays the kept call: the command preference is
 * cleared, the order with the created id becomes current, and its card appears.
 */
package weldevo.laosclient.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.Ride;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/** B4: a call arriving while the app is in the background is notified, kept, and replayed on return (its card shown); a chat message is notified too. */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {
    @Test
    public void aBackgroundCallIsNotifiedAndReplayedOnReturn() throws Exception {
        RideSteps.sounds();
        MainActivity main = Ride.main();
        String me = Factory.getFactory().getUserVm(main).getUid();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause followed by stop takes the activity through the lifecycle of going to the
        // background. The restart, start and resume calls below bring it back.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);

        // The server creates a real order for the driver id and returns its id in quotes, which
        // are stripped before parsing.
        int id = Integer.parseInt(Host.api("createOrder", "from=drv-b4").replace("\"", ""));
        Host.Driver driver = new Host.Driver("drv-b4");
        driver.frame("{\"cmd\":\"LAOS_CALLCAR\",\"detectionId\":" + id
                + ",\"receiverJSON\":[{\"peopleId\":\"" + me + "\"}]}");
        NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The call is expected as notification id 1, and the test waits for it because the frame
        // is handled asynchronously.
        Host.until("the notification", () -> shadowOf(notifications).getNotification(1) != null);
        Notification call = shadowOf(notifications).getNotification(1);
        assertEquals("LAOS_CALLCAR", call.getChannelId());
        // The call's full-screen intent, not only its content intent, is expected to open
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(call.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // While the app is in the background the call is only notified, and no current order is
        // set yet.
        assertNull(Factory.getFactory().getOrderManager(main).getCurrentOrder());

        driver.frame("{\"cmd\":\"MESSAGE\",\"to\":\"" + me + "\",\"type\":\"text\",\"content\":\"at the gate\"}");
        Host.until("the message notification", () -> shadowOf(notifications).getNotification(2) != null);
        Notification message = shadowOf(notifications).getNotification(2);
        assertEquals(MainActivity.class.getName(), shadowOf(message.contentIntent).getSavedIntent().getComponent().getClassName());
        // Posting the message notification must leave the call notification's content intent
        // uncancelled.
        assertFalse(shadowOf(call.contentIntent).isCanceled());

        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        // This is read straight after resume: the stored command is expected to be gone already,
        // while the order it held becomes current asynchronously below.
        assertNull(SharedPreferencesUtils.getInstance(main).getStr("command"));
        Host.until("the replayed call", () -> Factory.getFactory().getOrderManager(main).getCurrentOrder() != null);
        assertEquals(id, Factory.getFactory().getOrderManager(main).getCurrentOrder().detectionId);
        Host.until("the call's card", () -> Ride.card(main) != null);
    }
}
