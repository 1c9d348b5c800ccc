/*
 * Holds global debug switches and two rewarded-video retry intervals, each written as a multiple
 * of 1000.
 */
package fun.brariza.sdk;

public class Config {
    public static boolean LOG_DEBUG = true;
    public static boolean TOAST_DEBUG = false;

    public static final int REWARDED_VIDEO_AD_FAIL_RETRY_INTERVAL = 1000 * 10;
    public static final int REWARDED_VIDEO_AD_FINISH_RETRY_INTERVAL = 1000 * 5;
}
