package weldevo.laosclient.business;

import android.content.Context;

/**
 * The stored display language.
 */
public interface ISetting {
    enum LANGUAGE {CHINESE, ENGLISH, LAO}

    /**
     * Never null: CHINESE until a language is stored.
     */
    LANGUAGE getCurrentLanguage(Context context);

    /**
     * Stores the language and posts a LanguageEvent on RxBus.
     */
    void setCurrentLangauge(LANGUAGE language);
}
