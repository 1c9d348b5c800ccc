/*
 * Holds app-level identifiers and, in init(), writes the shared static settings in Config and
 * AdConstants that the ad code reads, such as the app name and splash unit id used by
 * CSJSplashActivity.
 */
package org.cocos2dx.javascript;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.ad.AdConstants;

public class AdConfig {

    public static final String WX_OPEN_APP_ID = "YOUR_WX_OPEN_APP_ID";

    public static final int STRATEGY_ID = 239;

    /**
     * Must run before any of those fields are read; it only assigns, so calling it again rewrites
     * the same values.
     */
    public static void init() {
        // Turns off the ZLog branch of AdUtils.makeToast; toasts still depend on
        // Config.TOAST_DEBUG, which this method leaves unchanged.
        Config.LOG_DEBUG = false;
        AdConstants.RUN_MODE = 1;
        AdConstants.APP_PACKAGE_NAME = "com.gemini.meishijia";
        AdConstants.APP_NAME = "全民美食家";
        AdConstants.TAURUS_APP_ID = "YOUR_TAURUS_APP_ID";
        AdConstants.TAURUS_APP_KEY = "";
        AdConstants.TAURUS_SPLASH_PLACEMENT_ID = "YOUR_TAURUS_SPLASH_PLACEMENT_ID";
        AdConstants.TAURUS_BANNER_600_90_PLACEMENT_ID = "YOUR_TAURUS_BANNER_PLACEMENT_ID";
        AdConstants.TAURUS_BANNER_600_150_PLACEMENT_ID = "YOUR_TAURUS_BANNER_PLACEMENT_ID";
        AdConstants.TAURUS_REWARDED_VIDEO_PLACEMENT_ID = "YOUR_TAURUS_REWARDED_VIDEO_PLACEMENT_ID";
        AdConstants.TAURUS_FULLSCREEN_PLACEMENT_ID = "YOUR_TAURUS_FULLSCREEN_PLACEMENT_ID";
        AdConstants.TAURUS_INTERSTITIAL_PLACEMENT_ID = "YOUR_TAURUS_INTERSTITIAL_PLACEMENT_ID";
        AdConstants.TAURUS_NATIVE_PLACEMENT_ID = "YOUR_TAURUS_NATIVE_PLACEMENT_ID";
        AdConstants.APPS_FLYER_DEV_KEY = "";
        AdConstants.UMENG_APP_KEY = "";
        AdConstants.REWARDED_VIDEO_NEEDS_SERVER_VERIFY = true;
        AdConstants.CHANNEL = "channel";
    }

}
