/*
 * Starts the welcome screen as a user who already agreed, with the server and MainService in
 * place, and checks that a ProgressDialog shows at once. On every poll until the main screen
 * starts, it asserts that the spinner still shows. After one more idle, the spinner must be gone.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weldevo.laosclient.utils.SharedPreferencesUtils;

/** The start-up spinner stays up while the first login runs and goes once the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {
    @Test
    public void spinnerStaysUntilLoginEnds() throws Exception {
        Host.server();
        Host.serviceOnBind();
        SharedPreferencesUtils.getInstance(Host.app()).setStr("agree", "1");
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // Runs posted main-looper work so the spinner has been shown before it is looked up.
        Host.idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);

        Host.until("the main screen", 30000, () -> {
            if (shadowOf(welcome).peekNextStartedActivity() != null) return true;
            // Asserting inside the condition fails the test at the first poll where the spinner
            // has closed before the main screen starts.
            assertTrue("spinner gone before login ended", spinner.isShowing());
            return false;
        });
        // Lets work posted after the main screen started, such as closing the spinner, run before
        // the last check.
        Host.idle();
        assertFalse(spinner.isShowing());
    }
}
