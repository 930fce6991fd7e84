/*
 * Reads the service number shown on the main screen and taps the copy button beside it. It then
 * checks that the clipboard's first clip item holds the same text and that the latest toast
 * confirms the copy.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;

/** J17: the copy button puts the shown service number on the clipboard and says so. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentCopyTest {
    @Test
    public void copiesTheContactText() throws Exception {
        MainActivity main = Host.main();
        String shown = ((TextView) main.findViewById(R.id.pending_order_txt9)).getText().toString();

        main.findViewById(R.id.pending_order_txt10).performClick();
        // Idled so that the click's effects, the toast included, have run before the checks.
        Host.idle();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
