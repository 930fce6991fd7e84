/*
 * Starts the welcome screen with no agree flag and waits for authString, the agreement text it
 * loads. The dialog opened by services_license must show that text. left_btn must close it without
 * storing agree, starting a screen or finishing the activity. Opening the dialog again and
 * pressing right_btn must store agree=1 at once, start MainActivity within 30 s and leave a uid in
 * the factory's user view model.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/** J2: the agreement dialog shows the server's text; declining stays, accepting stores agree=1 and logs in. */
@RunWith(RobolectricTestRunner.class)
public class WelComeAgreementTest {
    @Test
    public void declineStaysAcceptLogsIn() throws Exception {
        Host.server();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // The dialog's text is compared with authString, so the text must have loaded before the
        // dialog opens.
        Host.until("the agreement text", () -> welcome.authString != null);

        Dialog dialog = open(welcome);
        assertEquals(welcome.authString, ((TextView) dialog.findViewById(R.id.auth_message)).getText().toString());
        dialog.findViewById(R.id.left_btn).performClick();
        // Runs 4 s of main-looper time, so any delayed step after declining would already have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        assertNull(SharedPreferencesUtils.getInstance(welcome).getStr("agree"));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        assertFalse(welcome.isFinishing());

        open(welcome).findViewById(R.id.right_btn).performClick();
        // Checked right after the click, with no idle in between, so the flag has to be stored
        // inside the click handling itself.
        assertEquals("1", SharedPreferencesUtils.getInstance(welcome).getStr("agree"));
        Host.until("the main screen", 30000, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).peekNextStartedActivity().getComponent().getClassName());
        // A non-null uid shows the login that followed the acceptance produced a local user.
        assertNotNull(Factory.getFactory().getUserVm(welcome).getUid());
    }

    /**
     * getLatestDialog gives the most recent dialog Robolectric has seen, which right after the
     * click is the agreement dialog.
     */
    private static Dialog open(WelComeActivity welcome) {
        welcome.findViewById(R.id.services_license).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
