package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK: each event goes to the Android log under the tag "Umeng"
 * instead of a server.
 */
public class MobclickAgent {
    public static final String TAG = "Umeng";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + " " + label);
    }
}
