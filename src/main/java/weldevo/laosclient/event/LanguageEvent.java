/*
 * Pairs an ISetting.LANGUAGE value with a name string, both set by the constructor and left
 * publicly writable.
 */
package weldevo.laosclient.event;

import weldevo.laosclient.business.ISetting;

public class LanguageEvent {
    public ISetting.LANGUAGE language;
    public String langaugeName;

    public LanguageEvent(ISetting.LANGUAGE language, String langaugeName) {
        this.language = language;
        this.langaugeName = langaugeName;
    }
}
