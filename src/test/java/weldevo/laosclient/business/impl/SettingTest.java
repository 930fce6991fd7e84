/*
 * Unit-checks Setting. getCurrentLanguage must fall back to CHINESE when nothing is stored, when
 * both the instance's context and the argument are null, and when the stored name is not a
 * LANGUAGE constant. setCurrentLangauge must persist the choice and post exactly one LanguageEvent
 * on RxBus, carrying the language and its Lao name.
 */
package weldevo.laosclient.business.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import weldevo.laosclient.Host;
import weldevo.laosclient.RxBus;
import weldevo.laosclient.business.ISetting.LANGUAGE;
import weldevo.laosclient.event.LanguageEvent;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void chineseUntilALanguageIsStoredAndNeverNull() {
        assertEquals(LANGUAGE.CHINESE, Setting.newInstance(Host.app()).getCurrentLanguage(Host.app()));
        // attachBaseContext may ask before any context exists
        assertEquals(LANGUAGE.CHINESE, Setting.newInstance(null).getCurrentLanguage(null));
        // Writes a name that matches no LANGUAGE constant straight into the "setting" preferences
        // under "language"; commit makes it visible before the next read.
        Host.app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("language", "FRENCH").commit();
        // The fresh instance gets the app but is asked with null, so the bad stored name is
        // reached through the instance's own context and must still yield CHINESE.
        assertEquals(LANGUAGE.CHINESE, Setting.newInstance(Host.app()).getCurrentLanguage(null));
    }

    @Test
    public void storingALanguageKeepsItAndPostsItsEvent() {
        List<LanguageEvent> events = new ArrayList<>();
        // The subscriber is attached before the language is stored, so the posted event is
        // collected into the list.
        RxBus.getDefault().toObservable(LanguageEvent.class).subscribe(events::add);

        Setting.newInstance(Host.app()).setCurrentLangauge(LANGUAGE.LAO);

        assertEquals(LANGUAGE.LAO, Setting.newInstance(Host.app()).getCurrentLanguage(Host.app()));
        // One store must post exactly one event.
        assertEquals(1, events.size());
        assertEquals(LANGUAGE.LAO, events.get(0).language);
        assertEquals("ພາສາລາວ", events.get(0).langaugeName);
    }
}
