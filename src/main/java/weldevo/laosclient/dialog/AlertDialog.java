/*
 * Shows a full-width, content-height dialog with a title, a message and two buttons that start
 * with the agree and disagree strings, laid out from DialogLayoutBinding. A caller fills it
 * through the setters, may relabel or hide buttons with setButtons, and registers an
 * IAlertDialogListener with setListener before showing it. A button click calls the matching
 * listener method when one is set and then dismisses the dialog, so the listener runs while the
 * dialog is still on screen.
 */
package weldevo.laosclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.DialogLayoutBinding;

public class AlertDialog extends Dialog implements View.OnClickListener{
   /**
    * Never changed here, so back handling is left to Dialog's own cancelable flag.
    */
   boolean cancelAble = true;
   DialogLayoutBinding dialogLayoutBinding;
    IAlertDialogListener iAlertDialogListener;
    public AlertDialog(@NonNull Context context) {
        super(context);
        initView();
        // Only this constructor disables cancelling, so Dialog's back handling leaves a dialog
        // built this way open.
        this.setCancelable(false);
    }

    public AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected AlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    public void setTitle(int titleId) {
        dialogLayoutBinding.title.setText(titleId);
    }

    public void setMessage(int resId){
        dialogLayoutBinding.message.setText(resId);
    }
    public void setTitle(String title){
        dialogLayoutBinding.title.setText(title);
    }
    public void setMessage(String message){
        dialogLayoutBinding.message.setText(message);
    }
    /**
     * No texts hides both buttons. One text relabels the left button and hides the right. With two
     * texts, a null first hides the left and a null second keeps the agree label. A hidden button
     * is never shown again by a later call.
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
    private void initView(){
        dialogLayoutBinding = DialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(dialogLayoutBinding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // These defaults are set before any setButtons call can run, so right reads agree and left
        // reads disagree unless a caller replaces them.
        dialogLayoutBinding.rightBtn.setText(getContext().getString(R.string.auth_agree));
        dialogLayoutBinding.leftBtn.setText(getContext().getString(R.string.auth_disagree));
        dialogLayoutBinding.rightBtn.setOnClickListener(this);
        dialogLayoutBinding.leftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either branch dismisses only after the listener returns, and a click on any other view
        // is ignored.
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
