/*
 * A FrameLayout base for in-layout popups: the constructor fixes its size as layout params, and
 * dismiss only hides it with GONE, leaving it attached to its parent.
 */
package weldevo.laosclient.popuwindow;

import android.content.Context;
import android.widget.FrameLayout;

public class BasePopupWindow extends FrameLayout{
    public BasePopupWindow(Context context,int width,int height) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
