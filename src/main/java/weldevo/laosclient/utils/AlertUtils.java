package weldevo.laosclient.utils;

import android.app.Activity;

import weldevo.laosclient.dialog.AlertAuthDialog;
import weldevo.laosclient.dialog.AlertDialog;

/**
 * Shows the app's own dialogs. buttons are (left, right), as AlertDialog.setButtons takes them.
 */
public class AlertUtils {
    public static void showAlert(Activity activity, String title, String message,
                                 AlertDialog.IAlertDialogListener listener, String... buttons) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtons(buttons);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * The agreement dialog: message is the agreement text, and may be null.
     */
    public static void showAuthAlert(Activity activity, String message,
                                     AlertAuthDialog.IAlertDialogListener listener, String... buttons) {
        AlertAuthDialog dialog = new AlertAuthDialog(activity);
        dialog.setMessage(message);
        dialog.setButtons(buttons);
        dialog.setListener(listener);
        dialog.show();
    }
}
