/*
 * Checks, under Robolectric, what AppActivity sets up and opens on launch, how the splash screen
 * ends and brings the banner back, and when returning to the app opens the splash again. Every
 * test starts from AppTestSupport.launch(), which has already played one splash through, and then
 * reads views, started activities and log lines.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.libra.qmmsj.R;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.impl.CSJSplashActivity;
import fun.brariza.sdk.ad.impl.ZAdImpl;

import java.util.Arrays;

import org.cocos2dx.javascript.AntiAddiction.RealnameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsUpAdsAndOpensSplashAndRealname() {
        AppActivity activity = launch().get();
        assertSame(activity, AppActivity.that);
        assertEquals("全民美食家", AdConstants.APP_NAME);
        assertTrue(NativeAdManager.instance instanceof ZAdImpl);
        assertEquals(View.INVISIBLE, container(activity, "mAdContainer").getVisibility());
        assertNotNull(container(activity, "mNativeContainer"));
        // startedActivities() gives every start since launch in the order of starting, so the
        // splash must have been opened before the real-name screen.
        assertEquals(Arrays.asList(CSJSplashActivity.class.getName(), RealnameActivity.class.getName()), startedActivities());
    }

    @Test
    public void splashLeavesWhenItsAdClosesAndRestoresTheBanner() {
        AppActivity activity = launch().get();
        NativeAdManager.showBanner();
        NativeAdManager.instance.jumpToSplash();
        idle();
        ViewGroup banner = container(activity, "mAdContainer");
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // Robolectric does not run the activities the app starts, so the splash that
        // jumpToSplash() asked for is built by hand here.
        CSJSplashActivity splash = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        assertEquals("全民美食家", ((TextView) splash.findViewById(R.id.splash_bottom_text)).getText().toString());
        idle();
        // After one idle the splash ad has loaded, and its view is the only child of the layout
        // container.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.layout_container)).getChildCount());
        assertFalse(splash.isFinishing());

        idleFor(3000);
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, banner.getVisibility());
        View old = banner.getChildAt(0);
        idleFor(1000);
        assertEquals("the banner view is made anew 1 s later, in place of the old one", 1, banner.getChildCount());
        assertNotSame(old, banner.getChildAt(0));
    }

    @Test
    public void splashLeavesAfter5SecondsAndALateAdEntersNoSecondTime() {
        launch();
        // With the ad load held back 6 s, the splash reaches its 5 s limit first, and the second 5
        // s lets the late load arrive. The property is cleared in finally because other tests rely
        // on BaseAd's default delay of 0.
        System.setProperty("taurusx.load.delay", "6000");
        try {
            CSJSplashActivity splash = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
            idleFor(5000);
            assertTrue(splash.isFinishing());
            idleFor(5000);
        } finally {
            System.clearProperty("taurusx.load.delay");
        }
        // There should be two such lines: one from the splash that launch() played through and one
        // from this splash. A third would mean the late ad entered again.
        assertEquals("one banner made for each entry", 2, count("AppsFlyer", "type=0"));
    }

    @Test
    public void splashLeavesAtOnceWhenItsAdFailsToLoad() {
        launch();
        // An empty placement id makes the splash ad's load fail on the first idle.
        AdConstants.TAURUS_SPLASH_PLACEMENT_ID = "";
        CSJSplashActivity splash = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void comingBackFromHomeOpensSplashButNotFromARewardedVideo() {
        ActivityController<AppActivity> controller = launch();
        // Drains the starts left by launch(), so that only the starts made by the lifecycle calls
        // below are counted.
        startedActivities();
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList(CSJSplashActivity.class.getName()), startedActivities());
        controller.pause().resume();
        NativeAdManager.showRewardedVideo("revive");
        // Neither pause and resume without a stop may open the splash. The list is not drained
        // between them, so this one check covers both.
        controller.pause().resume();
        assertTrue(startedActivities().isEmpty());
    }
}
