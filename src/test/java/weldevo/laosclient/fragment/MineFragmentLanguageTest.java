/*
 * Switches the language from the Me panel. Choosing English closes the picker, stores ENGLISH,
 * sets the main panel's language label to "English" and raises a restart prompt, which the left
 * button dismisses. The picker's right button closes it without a choice. Last, the Me fragment is
 * detached and reattached to rebuild its view. One more choice must then add exactly one prompt,
 * so any listener kept from the old view would show up as an extra prompt.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.business.ISetting.LANGUAGE;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.dialog.LanguageDialog;
import weldevo.laosclient.factory.impl.Factory;

/** J23: Me → language; the choice is stored, the main screen's label follows and a restart is offered. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentLanguageTest {
    @Test
    public void switchingLanguageFromMeOffersARestart() throws Exception {
        MainActivity main = Host.main();
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        View mine = main.findViewById(R.id.fragment_mine);
        assertEquals(View.VISIBLE, mine.getVisibility());

        mine.findViewById(R.id.mine_language_txt).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof LanguageDialog && picker.isShowing());
        picker.findViewById(R.id.english).performClick();
        assertFalse(picker.isShowing());
        assertEquals(LANGUAGE.ENGLISH, Factory.getFactory().getSetting(main).getCurrentLanguage(main));

        // The prompt appears asynchronously, so the test waits until the latest dialog is an
        // AlertDialog.
        Host.until("the restart prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Exit the app? The chosen language applies when the app is opened again.",
                ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        TextView label = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView().findViewById(R.id.language);
        assertEquals("English", label.getText().toString());
        prompt.findViewById(R.id.left_btn).performClick();
        assertFalse(prompt.isShowing());

        mine.findViewById(R.id.mine_language_txt).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.right_btn).performClick();
        assertFalse(picker.isShowing());

        // the Me view built again (its fragment detached and attached): one change, still one prompt
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment me = fm.findFragmentById(R.id.fragment_mine);
        // commitNow runs each transaction at once, so the view is torn down and rebuilt before the
        // click.
        fm.beginTransaction().detach(me).commitNow();
        fm.beginTransaction().attach(me).commitNow();
        // Counts the prompts already shown so that the check below measures only this choice.
        long before = prompts();
        me.getView().findViewById(R.id.mine_language_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.laos).performClick();
        Host.until("the restart prompt", () -> prompts() > before);
        assertEquals(before + 1, prompts());
    }

    /**
     * Counts every AlertDialog ShadowDialog has recorded as shown, including ones already
     * dismissed.
     */
    static long prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }
}
