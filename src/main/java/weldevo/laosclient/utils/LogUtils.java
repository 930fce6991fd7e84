/*
 * Forwards debug and error messages to the Android log; String.valueOf turns a null message into
 * the text "null".
 */
package weldevo.laosclient.utils;

/**
 * Static logging to android.util.Log.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
