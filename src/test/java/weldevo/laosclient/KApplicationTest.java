/*
 * Checks three things that happen at start-up, once Robolectric has created the application: a
 * folder named .voice under BASE_STORAGE exists, the LAOS_CALLCAR channel has the channel_name
 * string as its name, and an activity gets FLAG_KEEP_SCREEN_ON.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.pelbetro.car.R;

/** B13: start-up housekeeping: the hidden voice folder, the call notification channel, the screen kept on. */
@RunWith(RobolectricTestRunner.class)
public class KApplicationTest {
    @Test
    public void startUpPreparesVoiceFolderChannelAndScreen() {
        // Polls with the main looper running, because AUDIO_DIR and its folder may only appear
        // after start-up returns.
        Host.until("the voice folder", () -> Constant.AUDIO_DIR != null && new File(Constant.AUDIO_DIR).isDirectory());
        assertEquals(Constant.BASE_STORAGE + "/.voice", Constant.AUDIO_DIR);

        NotificationManager nm = Host.app().getSystemService(NotificationManager.class);
        assertEquals(Host.app().getString(R.string.channel_name), nm.getNotificationChannel("LAOS_CALLCAR").getName().toString());

        // A bare Activity, not one of the app's screens, so the flag must be applied to every
        // activity and not by a single screen's code.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue((any.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
