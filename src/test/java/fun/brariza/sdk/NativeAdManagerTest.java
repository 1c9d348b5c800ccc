/*
 * Robolectric tests of NativeAdManager with ZAdImpl behind it, checked through the logs and views
 * AppTestSupport exposes. They cover rewarded payouts on both script bridges with the watch
 * report, the not-ready answer, banner visibility across show, close and hide, one show per load
 * for interstitial and fullscreen ads, native feed placement, openId filtering and retention
 * events.
 */
package fun.brariza.sdk;

import static org.cocos2dx.javascript.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fun.brariza.sdk.ad.impl.ZAdImpl;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {

    @Test
    public void rewardedVideoPaysOutOnBothBridgesAndReportsTheWatch() {
        launch();
        // After launch a rewarded video is already loaded.
        assertTrue(NativeAdManager.rewardVideoReady());
        NativeAdManager.setUniqueAdId("u1");
        NativeAdManager.showRewardedVideo("double_coins");
        idle();
        String script = lastLog("CocosJS");
        // The payout passes true and a JSON string with ecpm 10.0 and a tid; only the part up to
        // the tid's value is checked.
        assertTrue(script, script.contains("window[\"NativeAdCallback\"](true, '{\"ecpm\":10.0,\"tid\":\""));
        assertEquals(script, lastLog("LayaJS"));
        assertEquals(1, count("PriraTo", "video_watch"));
        assertTrue(lastLog("PriraTo").contains("\"uniqueAdId\":\"u1\""));
        assertTrue(lastLog("PriraTo").contains("\"videoName\":\"double_coins\""));
        // Showing uses up the loaded video, and another one loads.
        assertTrue("the next video loads", NativeAdManager.rewardVideoReady());

        // With the id UNDEFINED the page is still paid, the true count reaching 2, but no second
        // watch report is made.
        NativeAdManager.setUniqueAdId("UNDEFINED");
        NativeAdManager.showRewardedVideo("double_coins");
        idle();
        assertEquals(2, count("CocosJS", "](true, "));
        assertEquals(1, count("PriraTo", "video_watch"));
    }

    @Test
    public void rewardedVideoNotReadyAnswersFalseAndLoads() {
        launch();
        // Of two calls made here, exactly one false answer with an empty object reaches each
        // bridge, and a video is ready afterwards.
        NativeAdManager.showRewardedVideo("a");
        NativeAdManager.showRewardedVideo("b");
        idle();
        assertEquals(1, count("CocosJS", "window[\"NativeAdCallback\"](false, '{}')"));
        assertEquals(1, count("LayaJS", "window[\"NativeAdCallback\"](false, '{}')"));
        assertTrue(NativeAdManager.rewardVideoReady());
    }

    @Test
    public void bannerFollowsShowCloseAndHide() {
        ViewGroup banner = container(launch().get(), "mAdContainer");
        NativeAdManager.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        NativeAdManager.closeBanner();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // After hideBanner, showBannerNoDelay leaves the banner invisible until showBannerIfNeeded
        // brings it back.
        NativeAdManager.instance.hideBanner();
        NativeAdManager.showBannerNoDelay();
        idle();
        assertEquals("a hidden banner stays hidden", View.INVISIBLE, banner.getVisibility());
        NativeAdManager.instance.showBannerIfNeeded();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // showBannerIfNeeded restores only a hidden banner, never a closed one.
        NativeAdManager.closeBanner();
        NativeAdManager.instance.hideBanner();
        NativeAdManager.instance.showBannerIfNeeded();
        idle();
        assertEquals("a closed banner is not restored", View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialAndFullscreenShowOncePerLoad() {
        launch();
        // Four show calls before idling log one event for each ad type; the interstitial and its
        // NoDelay variant count together.
        NativeAdManager.showInterstitial();
        NativeAdManager.showInterstitialNoDelay();
        NativeAdManager.showFullscreenAd();
        NativeAdManager.showFullscreenAd();
        idle();
        assertEquals(1, count("AppsFlyer", "INTERSTITIAL"));
        assertEquals(1, count("AppsFlyer", "FULLSCREEN"));
        // Once the shown ads have closed and reloaded, each type logs a second event.
        NativeAdManager.showInterstitial();
        NativeAdManager.showFullscreenAd();
        idle();
        assertEquals("reloaded after close", 2, count("AppsFlyer", "INTERSTITIAL"));
        assertEquals("reloaded after close", 2, count("AppsFlyer", "FULLSCREEN"));
    }

    @Test
    public void nativeFeedLoadsFirstThenShowsAndCloses() {
        AppActivity activity = launch().get();
        // A fresh ZAdImpl plus preInit starts the native feed with nothing loaded.
        NativeAdManager.setInstance(new ZAdImpl());
        NativeAdManager.preInit(activity);
        ViewGroup feed = container(activity, "mNativeContainer");
        NativeAdManager.showNative();
        idle();
        assertEquals("nothing loaded yet: only loads", 0, feed.getChildCount());

        // The second call finds the feed loaded and adds it, aligned to the bottom by default.
        NativeAdManager.showNative();
        idle();
        assertEquals(1, feed.getChildCount());
        int[] rules = ((RelativeLayout.LayoutParams) feed.getChildAt(0).getLayoutParams()).getRules();
        assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // Position 1 replaces bottom alignment with centring on the same view.
        NativeAdManager.showNative(1);
        idle();
        rules = ((RelativeLayout.LayoutParams) feed.getChildAt(0).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertNotEquals(0, rules[RelativeLayout.CENTER_IN_PARENT]);

        // Closing removes the view, and the feed loaded next shows at position 0.
        NativeAdManager.closeNative();
        idle();
        assertEquals(0, feed.getChildCount());
        NativeAdManager.showNative(0);
        idle();
        assertEquals("the next feed was loaded", 1, feed.getChildCount());
    }

    @Test
    public void openIdIgnoresEmptyIds() {
        // Empty and null ids are ignored, keeping the last real one.
        NativeAdManager.setOpenId("o1");
        NativeAdManager.setOpenId("");
        NativeAdManager.setOpenId(null);
        assertEquals("o1", NativeAdManager.openId);
    }

    @Test
    public void retentionLogsOneEventPerCall() {
        launch();
        // There is no once-only guard: every call logs an event.
        ZAdImpl.reportAppsFlyerRetention();
        ZAdImpl.reportAppsFlyerRetention();
        assertEquals(2, count("AppsFlyer", "day1_retention"));
    }
}
