/*
 * A ZAdInterface that needs no ad network: every lifecycle, show and close call writes one debug
 * line through ZLog and returns. It holds no state, so calls can come in any order and any number
 * of times with the same effect.
 */
package fun.brariza.sdk.ad;

import android.app.Activity;
import android.app.Application;

import fun.brariza.sdk.ZLog;

/**
 * Shows no ads: each call is only logged, and no rewarded video is ever ready.
 */
public class DummyAdImpl implements ZAdInterface {

    @Override
    public void appInit(Application application) {
        ZLog.log("DummyAdImpl appInit");
    }

    @Override
    public void preInit(Activity activity) {
        ZLog.log("DummyAdImpl preInit");
    }

    @Override
    public void init(Activity activity) {
        ZLog.log("DummyAdImpl init");
    }

    /**
     * Always null, so any caller that uses the ad layer's activity must handle null while this
     * implementation is set.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void jumpToSplash() {
        ZLog.log("DummyAdImpl jumpToSplash");
    }

    @Override
    public void entryFromSplash() {
        ZLog.log("DummyAdImpl entryFromSplash");
    }

    @Override
    public void loadRewardedVideo() {
        ZLog.log("DummyAdImpl loadRewardedVideo");
    }

    @Override
    public boolean rewardVideoReady() {
        // Always false, so a caller that checks readiness before showing never asks for a video
        // here.
        return false;
    }

    @Override
    public void showRewardedVideo(String videoName) {
        // Only the name is logged; no reward callback or report ever comes from this method.
        ZLog.log("DummyAdImpl showRewardedVideo " + videoName);
    }

    @Override
    public void showBanner() {
        ZLog.log("DummyAdImpl showBanner");
    }

    @Override
    public void showBannerNoDelay() {
        ZLog.log("DummyAdImpl showBannerNoDelay");
    }

    @Override
    public void closeBanner() {
        ZLog.log("DummyAdImpl closeBanner");
    }

    @Override
    public void showBannerIfNeeded() {
        ZLog.log("DummyAdImpl showBannerIfNeeded");
    }

    @Override
    public void hideBanner() {
        ZLog.log("DummyAdImpl hideBanner");
    }

    @Override
    public void showInterstitial() {
        ZLog.log("DummyAdImpl showInterstitial");
    }

    @Override
    public void showInterstitialNoDelay() {
        ZLog.log("DummyAdImpl showInterstitialNoDelay");
    }

    @Override
    public void closeInterstitial() {
        ZLog.log("DummyAdImpl closeInterstitial");
    }

    @Override
    public void showNative() {
        ZLog.log("DummyAdImpl showNative");
    }

    /**
     * The overloads log their arguments, so the log shows which native placement was requested.
     */
    @Override
    public void showNative(int adPos) {
        ZLog.log("DummyAdImpl showNative " + adPos);
    }

    @Override
    public void showNative(float adxp, float adyp) {
        ZLog.log("DummyAdImpl showNative " + adxp + ", " + adyp);
    }

    @Override
    public void closeNative() {
        ZLog.log("DummyAdImpl closeNative");
    }

    @Override
    public void showFullscreenAd() {
        ZLog.log("DummyAdImpl showFullscreenAd");
    }
}
