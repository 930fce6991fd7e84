/*
 * Shows a dialog with a title, a message and up to two buttons, sized to 95% of the screen and
 * laid out from DialogAuthLayoutBinding. A caller fills the texts through the setters, picks
 * button labels with setButtons and registers an IAlertDialogListener with setListener before
 * showing it. A click on either button first calls the matching listener method, if one is set,
 * and then dismisses the dialog.
 */
package weldevo.laosclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelbetro.car.databinding.DialogAuthLayoutBinding;

public class AlertAuthDialog extends Dialog implements View.OnClickListener{
   /**
    * Nothing here changes this, so onBackPressed always hands over to Dialog, which cancels only
    * if setCancelable left the dialog cancelable.
    */
   boolean cancelAble = true;
   DialogAuthLayoutBinding dialogLayoutBinding;
    IAlertDialogListener iAlertDialogListener;
    public AlertAuthDialog(@NonNull Context context) {
        super(context);
        initView(context);
        // Only this constructor turns cancelling off, so back presses and outside taps leave a
        // dialog built this way open.
        this.setCancelable(false);
    }

    public AlertAuthDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected AlertAuthDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    @Override
    public void setTitle(int titleId) {
        dialogLayoutBinding.authTitle.setText(titleId);
    }

    public void setMessage(int resId){
        dialogLayoutBinding.authMessage.setText(resId);
    }
    public void setTitle(String title){
        dialogLayoutBinding.authTitle.setText(title);
    }
    public void setMessage(String message){
        dialogLayoutBinding.authMessage.setText(message);
    }
    /**
     * No texts, or null, hides both buttons. One text labels the left button and hides the right.
     * With two or more, a null first entry hides the left, a null second keeps the right's layout
     * label, and entries past the second are ignored. No branch makes a button visible again, so a
     * button hidden by an earlier call stays hidden.
     */
    public void setButtons(String ...texts){
        if (texts == null || texts.length == 0){
            dialogLayoutBinding.leftBtn.setVisibility(View.GONE);
            dialogLayoutBinding.rightBtn.setVisibility(View.GONE);
            return;
        }
        if (texts.length == 1){
            dialogLayoutBinding.leftBtn.setText(texts[0]);
            dialogLayoutBinding.rightBtn.setVisibility(View.GONE);
        }else {
            if (texts[0] != null)
                dialogLayoutBinding.leftBtn.setText(texts[0]);
            else
                dialogLayoutBinding.leftBtn.setVisibility(View.GONE);
            if (texts[1] != null)
                dialogLayoutBinding.rightBtn.setText(texts[1]);
        }
    }
    public void setListener(IAlertDialogListener listeners){
        this.iAlertDialogListener = listeners;
    }
    private void initView(Context context){
        dialogLayoutBinding = DialogAuthLayoutBinding.inflate(getLayoutInflater());
        setContentView(dialogLayoutBinding.getRoot());
        // The context must be an Activity, or this cast throws ClassCastException while the dialog
        // is built.
        Display d  = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Each display dimension is scaled by 0.95 and truncated, so a 1080 by 1920 display gives
        // a 1026 wide, 1824 high window.
        lp.height = (int) (d.getHeight() * 0.95);
        lp.width  = (int) (d.getWidth() * 0.95);
        getWindow().setAttributes(lp);
        dialogLayoutBinding.rightBtn.setOnClickListener(this);
        dialogLayoutBinding.leftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the binding. Any other view reaching this
        // listener does nothing.
        if (v == dialogLayoutBinding.leftBtn){
            if (iAlertDialogListener != null){
                iAlertDialogListener.onLeftClicked(v);
            }
            this.dismiss();
        }else if (v == dialogLayoutBinding.rightBtn){
            if (iAlertDialogListener != null){
                iAlertDialogListener.onRightClicked(v);
            }
            this.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelAble){
            super.onBackPressed();
        }
    }

    public interface IAlertDialogListener{
        void onLeftClicked(View view);
        void onRightClicked(View view);
    }
}
