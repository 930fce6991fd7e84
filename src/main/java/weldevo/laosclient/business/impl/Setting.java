package weldevo.laosclient.business.impl;

import android.content.Context;
import android.content.SharedPreferences;

import weldevo.laosclient.RxBus;
import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.event.LanguageEvent;

/**
 * Keeps the language in its own preferences file, so clearing SharedPreferencesUtils on unregister
 * does not reset it. Instances share the stored value.
 */
public class Setting implements ISetting {
    private static final String FILE = "setting";
    private static final String KEY = "language";
    /**
     * Names shown for each LANGUAGE, in the enum's order, each in its own language.
     */
    private static final String[] NAMES = {"中文", "English", "ພາສາລາວ"};
    private final Context context;

    private Setting(Context context) {
        this.context = context;
    }

    public static Setting newInstance(Context context) {
        return new Setting(context);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @Override
    public LANGUAGE getCurrentLanguage(Context context) {
        if (context == null) {
            context = this.context;
        }
        if (context != null) {
            String name = preferences(context).getString(KEY, null);
            for (LANGUAGE language : LANGUAGE.values()) {
                if (language.name().equals(name)) {
                    return language;
                }
            }
        }
        return LANGUAGE.CHINESE;
    }

    /**
     * Written with commit, so a System.exit right after the change (MineFragment's restart) keeps it.
     */
    @Override
    public void setCurrentLangauge(LANGUAGE language) {
        preferences(context).edit().putString(KEY, language.name()).commit();
        RxBus.getDefault().post(new LanguageEvent(language, NAMES[language.ordinal()]));
    }
}
