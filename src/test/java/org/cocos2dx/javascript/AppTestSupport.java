/*
 * Helpers shared by the Robolectric tests: fixing the local hour, launching AppActivity with its
 * splash played through, finding ad containers and started activities, driving the main looper,
 * and reading log lines by tag. Posted ad callbacks and delayed work run only when the looper
 * helpers are called, so tests call idle or idleFor after each step that posts work.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import fun.brariza.sdk.ad.impl.CSJSplashActivity;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host would and reads what the stand-ins log.
 */
public class AppTestSupport {

    /**
     * Moves this JVM's time zone so that the local hour is the one given.
     */
    public static void setLocalHour(int hour) {
        // Worked example: hour 3 when UTC is 20 gives floorMod(-17, 24) = 7, so GMT+07:00. Hour 22
        // at UTC 2 gives 20, which folds to -4, so GMT-04:00. Offsets stay in -11..+12, and the
        // default zone changes for the whole JVM.
        int offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }

    /**
     * Launches AppActivity at noon and plays the host's part for the splash it opens: the splash
     * covers the app (pause), runs until its ad closes and the banner is made, then leaves (resume).
     */
    public static ActivityController<AppActivity> launch() {
        setLocalHour(12);
        // setup() creates, starts and resumes the activity. The pause that follows stands for the
        // splash covering the app.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup().pause();
        Robolectric.buildActivity(CSJSplashActivity.class).setup();
        // Four seconds is enough because the splash is gone by 3 s and the banner is made anew 1 s
        // later, as AppActivityTest checks.
        idleFor(4000);
        return controller.resume();
    }

    /**
     * The ad container that ZAdImpl last added to the screen under this description.
     */
    public static ViewGroup container(Activity activity, String description) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks from the last child so that the newest container with that description wins. The
        // method returns null when none matches.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (description.contentEquals(content.getChildAt(i).getContentDescription())) {
                return (ViewGroup) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The activities started since the last call, by class name.
     */
    public static List<String> startedActivities() {
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // getNextStartedActivity() hands back the newest start first, so each one is put at
            // the front to restore start order. The queue ends empty, which is why a second call
            // sees only later starts.
            started.add(0, intent.getComponent().getClassName());
        }
        return started;
    }

    public static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    public static void clickConfirm(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    public static long count(String tag, String part) {
        // This is a substring match. AppsFlyer lines are the event name followed by the values
        // map's toString, so "type=0" matches a map entry.
        return logs(tag).stream().filter(msg -> msg.contains(part)).count();
    }

    public static String lastLog(String tag) {
        List<String> logs = logs(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1);
    }
}
