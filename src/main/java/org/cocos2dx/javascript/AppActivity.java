/*
 * Runs startup and the play-time loop. onCreate loads the ad settings, installs and initialises
 * the ad layer in order, opens the splash, then runs the anti-addiction checks, opening the
 * real-name screen when no id is stored. While the activity is in front, a main-thread handler
 * ticks once a second to count play time, and onPause stops it. Two NativeAdManager flags decide
 * whether a resume reopens the splash.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ad.impl.ZAdImpl;

import org.cocos2dx.javascript.AntiAddiction.Manager;
import org.cocos2dx.javascript.AntiAddiction.RealnameActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The launcher: starts the ad layer, the splash and the anti-addiction checks.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate and never cleared, so it holds the most recently created instance.
     */
    public static AppActivity that;

    private final Handler tickHandler = new Handler(Looper.getMainLooper());

    /**
     * Once a second while in front: counts the second and checks the time left, as Manager needs.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Manager.getSharedInstance().incrementSecondsForToday(1);
            Manager.checkRemaingTime();
            // Reposts itself, so a single post from onResume keeps ticking until onPause removes
            // it.
            tickHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that = this;

        // Order matters: the settings come first, and the real implementation must be set before
        // appInit, preInit and init forward to it.
        AdConfig.init();
        NativeAdManager.setInstance(new ZAdImpl());
        NativeAdManager.appInit(getApplication());
        NativeAdManager.preInit(this);
        NativeAdManager.init(this);
        jumpToSplash();

        Manager.getSharedInstance().init(this);
        JSONObject realname = Manager.getSharedInstance().getRealnameData();
        // No stored object, or one without an id, counts as unverified.
        if (realname == null || realname.optString("id").isEmpty()) {
            startActivity(new Intent(this, RealnameActivity.class));
        }
        // Runs even while the real-name screen is opening, so a refused login is still shown.
        Manager.checkCanLogin();
    }

    /**
     * The splash is one of the app's own screens, so the pause it causes opens no further splash.
     */
    private void jumpToSplash() {
        // Set before the splash opens, because the splash pauses this activity and onPause reads
        // the flag then.
        NativeAdManager.pausedBySplash = true;
        NativeAdManager.instance.jumpToSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Manager.getSharedInstance().init(this);
        if (NativeAdManager.showSplashNextResume) {
            NativeAdManager.showSplashNextResume = false;
            jumpToSplash();
        }
        // onPause removed the previous chain, so each resume restarts exactly one tick, one second
        // later.
        tickHandler.postDelayed(tick, 1000);
    }

    /**
     * A pause by anything but the app's own screens and ads (home, another app) brings the splash
     * back on the next resume. A pause by the app's own screen or ad uses up its flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stopped first, so no seconds are counted while the app is away.
        tickHandler.removeCallbacks(tick);
        if (NativeAdManager.pausedBySplash) {
            NativeAdManager.pausedBySplash = false;
        } else {
            NativeAdManager.showSplashNextResume = true;
        }
    }
}
