/*
 * Stores LAO in the setting before the welcome screen is built. The screen must then come up with
 * the laos radio checked and the shutdown button already showing its Lao label.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.business.ISetting.LANGUAGE;
import weldevo.laosclient.factory.impl.Factory;

/** B12: the stored language is applied when a screen starts, before its layout is inflated. */
@RunWith(RobolectricTestRunner.class)
public class WelComeStoredLanguageTest {
    @Test
    public void theWelcomeScreenOpensInTheStoredLanguage() throws Exception {
        Host.server();
        // The language is stored through the application context before buildActivity, so the
        // activity can only learn it from the stored setting.
        Factory.getFactory().getSetting(Host.app()).setCurrentLangauge(LANGUAGE.LAO);
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        assertEquals(R.id.laos, ((RadioGroup) welcome.findViewById(R.id.language)).getCheckedRadioButtonId());
        // The label is read without any click, so it must come from the stored language applied at
        // start.
        assertEquals("ອອກ", ((TextView) welcome.findViewById(R.id.shutdown_app)).getText().toString());
    }
}
