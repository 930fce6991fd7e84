package weldevo.laosclient.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelbetro.car.R;

public class ToastUtil {

    private static Toast mToast;

    public static void showTip(Activity activity, final String content) {
         // Posted to the UI thread so callers may invoke this from any thread.
         activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // One Toast is reused, so a new tip replaces the text of the previous one. It holds
                // the application context, so no finished activity is kept alive by it.
                if(mToast == null) {
                    mToast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT);
                }
                LinearLayout linearLayout = (LinearLayout) mToast.getView();
                // getView is null for text toasts from Android 11 on; the tip is then shown unstyled.
                if(linearLayout != null) {

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(layoutParams);

                    TextView textView = (TextView) linearLayout.getChildAt(0);

                    textView.setTextSize(36);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(activity.getResources().getColor(R.color.btn_red_pressed,null));
                    textView.setPadding(20, 10, 20, 10);
                    // Centered, then shifted 300 pixels down.
                    mToast.setGravity(Gravity.CENTER, 0, 300);
                }
                mToast.setText(content);
                mToast.show();
            }
        });
    }
}
