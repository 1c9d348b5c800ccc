/*
 * The settings are plain mutable statics with empty defaults. Reading one before AdConfig.init
 * runs gives an empty string, 0 or false, not an error. AppActivity.onCreate calls AdConfig.init
 * first, before the ad layer is created.
 */
package fun.brariza.sdk.ad;

/**
 * Settings written by AdConfig.init and read by the ad code.
 */
public class AdConstants {
    public static int RUN_MODE = 0;
    public static String APP_PACKAGE_NAME = "";
    public static String APP_NAME = "";
    public static String TAURUS_APP_ID = "";
    public static String TAURUS_APP_KEY = "";
    public static String TAURUS_SPLASH_PLACEMENT_ID = "";
    public static String TAURUS_BANNER_600_90_PLACEMENT_ID = "";
    public static String TAURUS_BANNER_600_150_PLACEMENT_ID = "";
    public static String TAURUS_REWARDED_VIDEO_PLACEMENT_ID = "";
    public static String TAURUS_FULLSCREEN_PLACEMENT_ID = "";
    public static String TAURUS_INTERSTITIAL_PLACEMENT_ID = "";
    public static String TAURUS_NATIVE_PLACEMENT_ID = "";
    public static String APPS_FLYER_DEV_KEY = "";
    public static String UMENG_APP_KEY = "";
    public static boolean REWARDED_VIDEO_NEEDS_SERVER_VERIFY = false;
    public static String CHANNEL = "";
}
