/*
 * Defines the calls an ad backend must answer: app, activity and splash lifecycle, then rewarded
 * video, banner, interstitial, native feed and fullscreen ads. NativeAdManager forwards to one
 * instance, so swapping implementations changes every ad path at once.
 */
package fun.brariza.sdk.ad;

import android.app.Activity;
import android.app.Application;

/**
 * The ad layer NativeAdManager forwards to. DummyAdImpl is used until a real one is set.
 */
public interface ZAdInterface {
    void appInit(Application application);

    void preInit(Activity activity);

    void init(Activity activity);

    /**
     * May return null, as DummyAdImpl always does.
     */
    Activity getActivity();

    void jumpToSplash();

    void entryFromSplash();

    void loadRewardedVideo();

    /**
     * Lets callers check before calling showRewardedVideo.
     */
    boolean rewardVideoReady();

    void showRewardedVideo(String videoName);

    void showBanner();

    void showBannerNoDelay();

    void closeBanner();

    void showBannerIfNeeded();

    void hideBanner();

    void showInterstitial();

    void showInterstitialNoDelay();

    void closeInterstitial();

    void showNative();

    void showNative(int adPos);

    void showNative(float adxp, float adyp);

    void closeNative();

    void showFullscreenAd();
}
