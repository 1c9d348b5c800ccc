/*
 * Sends debug messages to logcat under one shared tag.
 */
package fun.brariza.sdk;

import android.util.Log;

public class ZLog {
    public static final String TAG = "ZLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
