/*
 * Opens the welcome screen, presses its shutdown button and checks the app's AlertDialog that
 * appears. The dialog must show the language toast text as its message, with the Chinese exit
 * label on the right button and cancel on the left. Pressing the left button must close the dialog
 * and leave the activity running. text reads a dialog's TextView by id.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;

/** J3: quitting asks first; its exit button ends the process (System.exit, not run here), cancel keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class WelComeQuitTest {
    @Test
    public void quitAsksAndCancelKeepsTheScreen() throws Exception {
        Host.server();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        welcome.findViewById(R.id.shutdown_app).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fully qualified name checks for the app's own AlertDialog class, not the platform
        // one of the same simple name.
        assertTrue(dialog instanceof weldevo.laosclient.dialog.AlertDialog && dialog.isShowing());
        assertEquals(welcome.getString(R.string.toast_language_content), text(dialog, R.id.message));
        assertEquals("退出", text(dialog, R.id.right_btn));
        assertEquals("取消", text(dialog, R.id.left_btn));
        dialog.findViewById(R.id.left_btn).performClick();
        assertFalse(dialog.isShowing());
        // isFinishing staying false shows that cancel did not finish the activity.
        assertFalse(welcome.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
