package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host would and reads what the stand-ins log.
 */
public class AppTestSupport {

    /**
     * Moves this JVM's time zone so that the local hour is the one given.
     */
    public static void setLocalHour(int hour) {
        int offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }

    /**
     * Launches AppActivity at noon; the splash it opens covers it once (pause) and then leaves
     * (resume), as the host does.
     */
    public static ActivityController<AppActivity> launch() {
        setLocalHour(12);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller.pause().resume();
    }

    /**
     * The ad container that ZAdImpl added to the screen under this description.
     */
    public static ViewGroup container(Activity activity, String description) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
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
            started.add(0, intent.getComponent().getClassName());
        }
        return started;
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

    public static String lastLog(String tag) {
        List<String> logs = logs(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1);
    }
}
