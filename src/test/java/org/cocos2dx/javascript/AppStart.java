/*
 * Prints a run of the app's first ten seconds rather than asserting anything. It sets the time
 * zone to the wanted hour, builds AppActivity and the two screens it asks for, advances the main
 * looper, and then reports the state of each.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppTestSupport.*;

import android.app.Activity;

import fun.brariza.sdk.ad.impl.CSJSplashActivity;

import idverify.VerifyServer;

import org.cocos2dx.javascript.AntiAddiction.Manager;
import org.cocos2dx.javascript.AntiAddiction.RealnameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): runs the app in its host, Robolectric. It launches AppActivity,
 * opens the screens the app asks for (splash, real-name) and lets the app run its first seconds,
 * with the stand-in verification service started. The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Set before AppActivity is built, so the property is already present when the app's
        // screens are created.
        System.setProperty("realname.verify.url", VerifyServer.start(0));
        ShadowLog.stream = System.out;
        // app.hour picks the local hour the app sees, for example -Dapp.hour=23. Without it the
        // current hour is kept, although the zone becomes a plain GMT offset.
        setLocalHour(Integer.parseInt(System.getProperty("app.hour", String.valueOf(java.time.LocalTime.now().getHour()))));
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("== AppActivity started; it opened " + startedActivities());
        // Robolectric does not run the activities that AppActivity starts, so both are built here.
        Activity splash = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        Activity realname = Robolectric.buildActivity(RealnameActivity.class).setup().get();
        System.out.println("== splash and real-name screens are open; verification service at "
                + System.getProperty("realname.verify.url"));
        idleFor(10000);
        System.out.println("== after 10 s: splash finished " + splash.isFinishing()
                + ", real-name screen open " + !realname.isFinishing()
                + ", app finished " + app.isFinishing()
                + ", seconds counted today " + Manager.getSharedInstance().getSecondsForToday());
    }
}
