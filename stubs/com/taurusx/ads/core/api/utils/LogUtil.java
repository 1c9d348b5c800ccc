package com.taurusx.ads.core.api.utils;

import android.util.Log;

/**
 * Stand-in for the TaurusX ad SDK (mediation): its log.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
