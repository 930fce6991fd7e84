/*
 * Shows an AlertAuthDialog on a plain Robolectric activity after giving it a message, button
 * labels and a listener, then presses the right button. The message must land in the auth_message
 * view, and the second setButtons argument must label the right button. The click must reach
 * onRightClicked with that very button, and the dialog must close.
 */
package weldevo.laosclient.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;

@RunWith(RobolectricTestRunner.class)
public class AlertAuthDialogTest {
    @Test
    public void showsTheGivenTextAndReportsTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertAuthDialog dialog = new AlertAuthDialog(activity);
        // A one-slot array lets the anonymous listener record the clicked view, since a captured
        // local variable cannot be reassigned.
        View[] right = new View[1];
        dialog.setListener(new AlertAuthDialog.IAlertDialogListener() {
            @Override public void onLeftClicked(View view) { }
            @Override public void onRightClicked(View view) { right[0] = view; }
        });
        dialog.setMessage("Terms of the ride");
        dialog.setButtons("No", "Yes");
        dialog.show();

        assertEquals("Terms of the ride", ((TextView) dialog.findViewById(R.id.auth_message)).getText().toString());
        Button yes = dialog.findViewById(R.id.right_btn);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        assertSame(yes, right[0]);
        // The listener never dismisses, so the dialog must close on the button click itself.
        assertFalse(dialog.isShowing());
    }
}
