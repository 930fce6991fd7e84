package weldevo.laosclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app. Writes are committed at once.
 */
public class SharedPreferencesUtils {
    private static final String FILE = "laos";
    private static SharedPreferencesUtils instance;
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new SharedPreferencesUtils(app == null ? context : app);
        }
        return instance;
    }

    /**
     * null when the key is not stored.
     */
    public String getStr(String key) {
        return preferences.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void setStr(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void clear() {
        preferences.edit().clear().commit();
    }
}
