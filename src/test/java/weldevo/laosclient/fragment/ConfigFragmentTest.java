/*
 * Drives the app from the main screen to the settings page and checks its first row. The Me tab is
 * opened, and its config entry starts a CommonActivity. The page's list is laid out by hand so
 * that its row exists. Clicking that row must start the system app-details screen for this
 * package.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;

/** J33: the settings page's one row opens the system page of this app. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {
    @Test
    public void appRowOpensTheAppDetails() throws Exception {
        MainActivity main = Host.main();
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        MainActivity.mineFragmentView.findViewById(R.id.config_txt).performClick();
        CommonActivity page = Host.next(main, CommonActivity.class);
        Host.idle();

        RecyclerView list = page.findViewById(R.id.order_list);
        // A RecyclerView creates no child rows until it is measured and laid out. Without these
        // two calls, getChildAt(0) would have no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView row = list.getChildAt(0).findViewById(R.id.adress);
        assertEquals(page.getString(R.string.config_app), row.getText().toString());
        row.performClick();
        Host.idle();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + page.getPackageName(), details.getDataString());
    }
}
