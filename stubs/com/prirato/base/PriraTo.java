package com.prirato.base;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the PriraTo SDK (the game's reward server and its client). There is no sign-in
 * here, so there is no user id; app events go to the Android log under the tag "PriraTo".
 */
public class PriraTo {
    public static final String TAG = "PriraTo";

    /**
     * A random id made on first use and kept in the app's preferences, so it is stable for this
     * install.
     */
    public static synchronized String getDeviceId() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("prirato", 0);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getUserId() {
        return null;
    }

    public static void reportAppEvent(String eventName, String params) {
        Log.i(TAG, eventName + " " + params);
    }
}
