/*
 * Checks that each bottom tab raises its own panel. After the main screen is recreated, the Me,
 * driver-group, customer-group and home tabs are clicked in turn. Each panel must be visible and
 * the last child of its parent. Errors reaching RxJava's global handler are collected, and the
 * list must be empty at the end.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.KApplication;
import weldevo.laosclient.MainActivity;

/** J21: each bottom tab brings its own panel to the front. */
@RunWith(RobolectricTestRunner.class)
public class MainBottomFragmentTest {
    @Test
    public void eachTabShowsItsPanel() throws Exception {
        // the phone turned: the main screen is built again, and the old one handles no tab
        Host.main().recreate();
        Host.idle();
        // After recreate, the Activity Host.main() returned belongs to the old screen, so the
        // current one is taken from the application.
        MainActivity main = (MainActivity) KApplication.getInstance().getCurrentActivity();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);

        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        assertOnTop(MainActivity.mineFragmentView);

        main.findViewById(R.id.bottom_car_group).performClick();
        // title() returns "" while the group panel is hidden, so this wait ends only once the
        // panel shows the driver-group title.
        Host.until("the driver group", () -> title().equals(main.getString(R.string.layout_tab_driver_group)));
        assertOnTop(MainActivity.groupChatFragmentView);
        assertEquals(View.GONE, MainActivity.mainBottomFragmentView.getVisibility());
        MainActivity.groupChatFragmentView.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, MainActivity.mainBottomFragmentView.getVisibility());

        main.findViewById(R.id.bottom_customer_group).performClick();
        Host.idle();
        assertEquals(main.getString(R.string.layout_tab_customer_group), title());
        assertOnTop(MainActivity.groupChatFragmentView);
        MainActivity.groupChatFragmentView.findViewById(R.id.back).performClick();

        main.findViewById(R.id.bottom_home).performClick();
        Host.idle();
        assertOnTop(MainActivity.mainFragmentView);
        // The home label must be 42 scaled pixels. getTextSize returns pixels, hence the
        // multiplication by scaledDensity, compared within 0.01.
        assertEquals(42f * main.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) main.findViewById(R.id.bottom_button_main)).getTextSize(), 0.01f);
        assertEquals(List.of(), errors);
    }

    static String title() {
        View group = MainActivity.groupChatFragmentView;
        return group.getVisibility() != View.VISIBLE ? "" : ((TextView) group.findViewById(R.id.title)).getText().toString();
    }

    /**
     * On top means visible and drawn last, that is, the panel is the final child of its parent.
     */
    static void assertOnTop(View panel) {
        ViewGroup parent = (ViewGroup) panel.getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertSame(panel, parent.getChildAt(parent.getChildCount() - 1));
    }
}
