/*
 * Wraps the Android View passed to its constructor in a public field.
 */
package weldevo.laosclient.event;

import android.view.View;

public class OptionClickEvent {
    public View v;
    public OptionClickEvent(View v) {
        this.v = v;
    }
}
