/*
 * Reads and writes string settings in the app's default SharedPreferences, which are looked up
 * again on every call.
 */
package fun.brariza.sdk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences. NativeAdManager.appInit must have stored the application.
 */
public class PrefUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(NativeAdManager.application);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void saveString(String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        prefs().edit().putString(key, value).apply();
    }
}
