/*
 * Static front for ad display that forwards each call to a replaceable ZAdInterface
 * implementation. The implementation starts as DummyAdImpl, and setInstance swaps it, falling back
 * to a new DummyAdImpl for null, so calls never reach a null instance. appInit and preInit also
 * keep the Application and Activity in static fields, while init only forwards. Showing a rewarded
 * video or a fullscreen ad sets pausedBySplash and clears showSplashNextResume; nothing in this
 * class reads those flags.
 */
package fun.brariza.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import fun.brariza.sdk.ad.DummyAdImpl;
import fun.brariza.sdk.ad.ZAdInterface;

public class NativeAdManager {

    /**
     * Calls made before setInstance go to the dummy implementation.
     */
    public static ZAdInterface instance = new DummyAdImpl();
    public static Application application = null;
    public static Activity activity = null;

    public static String uniqueAdId = "";
    public static String openId = "";


    public static boolean showSplashNextResume = false;
    public static boolean pausedBySplash = false;

    /**
     * Forwards to whichever implementation is current at call time. If setInstance runs later, the
     * new implementation never receives this appInit from here.
     */
    public static void appInit(Application app) {
        application = app;
        instance.appInit(application);
    }

    public static void preInit(Activity act) {
        activity = act;
        instance.preInit(activity);
    }

    /**
     * Unlike preInit, this does not store the activity.
     */
    public static void init(Activity act) {
        instance.init(act);
    }

    public static void setInstance(ZAdInterface realImpl) {
        if (realImpl == null) {
            instance = new DummyAdImpl();
        } else {
            instance = realImpl;
        }
    }


    /**
     * Stored as given, including null or empty, unlike setOpenId.
     */
    public static void setUniqueAdId(String uniqueAdId) {
        ZLog.log("Native setUniqueAdId: " + uniqueAdId);
        NativeAdManager.uniqueAdId = uniqueAdId;
    }


    /**
     * Null or empty ids are ignored and the previous value is kept, so setOpenId("") after
     * setOpenId("x") leaves "x".
     */
    public static void setOpenId(String openId) {
        ZLog.log("Native setOpenId: " + openId);
        if (!TextUtils.isEmpty(openId)) {
            NativeAdManager.openId = openId;
        }
    }

    public static boolean rewardVideoReady() {
        boolean ready = instance.rewardVideoReady();
        ZLog.log("Native static rewardVideoReady() " + ready);
        return ready;
    }

    public static void showRewardedVideo() {
        // Uses an empty placement.
        showRewardedVideo("");
    }

    public static void showRewardedVideo(String placement) {
        ZLog.log("Native static showRewardedVideo("+placement+")");
        instance.showRewardedVideo(placement);
        // The flags are set right after forwarding, whether or not the implementation actually
        // showed an ad.
        pausedBySplash = true;
        showSplashNextResume = false;
    }

    public static void showBanner() {
        ZLog.log("Native static showBanner()");
        instance.showBanner();
    }

    public static void showBannerNoDelay() {
        ZLog.log("Native static showBannerNoDelay()");
        instance.showBannerNoDelay();
    }

    public static void closeBanner() {
        ZLog.log("Native static closeBanner()");
        instance.closeBanner();
    }

    public static void showInterstitial() {
        ZLog.log("Native static showInterstitial()");
        instance.showInterstitial();
    }

    public static void showInterstitialNoDelay() {
        ZLog.log("Native static showInterstitialNoDelay()");
        instance.showInterstitialNoDelay();
    }

    public static void closeInterstitial() {
        ZLog.log("Native static closeInterstitial()");
        instance.closeInterstitial();
    }

    public static void showNative() {
        // Passes model 0.
        showNative(0);
    }

    public static void showNative(int model) {
        ZLog.log("Native static showNative(" + model + ")");
        NativeAdManager.instance.showNative(model);
    }

    public static void showNative(float x, float y) {
        ZLog.log("Native static showNative()");
        NativeAdManager.instance.showNative(x, y);
    }

    public static void closeNative() {
        ZLog.log("Native static closeNative()");
        NativeAdManager.instance.closeNative();
    }

    public static void showFullscreenAd() {
        ZLog.log("Native static showFullscreenAd()");
        instance.showFullscreenAd();
        pausedBySplash = true;
        showSplashNextResume = false;
    }
}
