/*
 * Tracks each player's daily play time and enforces play-time and login-hour limits by age,
 * showing dialogs when a limit is reached. A lazily created singleton holds the Activity passed to
 * init, which every preferences read and every dialog uses, so init must run before anything else.
 * Per-day seconds are kept in one JSON object stored under the default shared preferences key
 * "time", keyed by date and user name; login and real-name records are stored the same way under
 * their own keys. Age is read from the birth digits of the stored real-name id, and that age plus
 * a Gregorian and lunar holiday check sets the daily limit. checkRemaingTime compares used seconds
 * with that limit and raises warning or exit dialogs, while checkCanLogin turns away minors at
 * night and any user with no time left.
 */
package org.cocos2dx.javascript.AntiAddiction;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.libra.qmmsj.R;
import com.xhinliang.lunarcalendar.LunarCalendar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.cocos2dx.javascript.AntiAddiction.advancedtextview.SelectableTextView;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Manager {

    private static Manager sharedInstance;
    /**
     * Set only by init; the preference helpers and every dialog builder in this class read it, so
     * they depend on init having been called with a live Activity.
     */
    private Activity context = null;
    private JSONObject realNameObject = null;
    /**
     * Read by getCurrentUser; while it is null the current user name is null, and day keys then
     * end in the literal text "null".
     */
    private JSONObject loginObject = null;
    /**
     * Gregorian month/day pairs, with months counted from 1, checked first by isHoliday.
     */
    private static final int[][] holidays = new int[][]{{1, 1}, {4, 5}, {5, 1}, {10, 1}, {10, 2}, {10, 3}};
    /**
     * Lunar month/day pairs, compared only after the date has been converted by LunarCalendar.
     */
    private static final int[][] lunarHolidays = new int[][]{{1, 1}, {1, 2}, {1, 3}, {5, 5}, {8, 15}};
    /**
     * Filled once, on first access, with fixed entries keyed by name; each list begins with that
     * same name and an id string, followed by five numbers.
     */
    public HashMap<String, List> users = null;
    /**
     * Static so that repeated calls to checkRemaingTime can tell whether a warning is already on
     * screen and avoid stacking a second one.
     */
    private static MaterialDialog promptDialog;
    /**
     * Non-null while the exit dialog is showing, so later over-limit checks do not open another
     * one.
     */
    private static MaterialDialog exitDialog;

    /**
     * Creates the instance and fills users only on the first call; later calls return the same
     * object, with whatever context init last stored.
     */
    public static Manager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Manager();
            sharedInstance.users = new HashMap<>();
            sharedInstance.users.put("test01", Arrays.asList("test01", "320000202001010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test02", Arrays.asList("test02", "320000202001010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test03", Arrays.asList("test03", "320000202001010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test04", Arrays.asList("test04", "320000202001010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test05", Arrays.asList("test05", "320000202001010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test06", Arrays.asList("test06", "320000202001010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test07", Arrays.asList("test07", "320000202001010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test08", Arrays.asList("test08", "320000202001010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test09", Arrays.asList("test09", "320000202001010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test10", Arrays.asList("test10", "320000202001010032", 99999L, 800, 34, 7, 7));
            sharedInstance.users.put("test11", Arrays.asList("test11", "320000202001010032", 99999L, 800, 34, 7, 7));
            sharedInstance.users.put("test12", Arrays.asList("test12", "320000202001010032", 99999L, 800, 34, 7, 7));

            sharedInstance.users.put("test13", Arrays.asList("test13", "320000198901010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test14", Arrays.asList("test14", "320000198901010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test15", Arrays.asList("test15", "320000198901010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test16", Arrays.asList("test16", "320000198901010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test17", Arrays.asList("test17", "320000198901010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test18", Arrays.asList("test18", "320000198901010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test19", Arrays.asList("test19", "320000198901010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test20", Arrays.asList("test20", "320000198901010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test21", Arrays.asList("test21", "320000198901010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test22", Arrays.asList("test22", "320000198901010032", 99999L, 800, 34, 7, 7));
            sharedInstance.users.put("test23", Arrays.asList("test23", "320000198901010032", 99999L, 800, 34, 7, 7));
            sharedInstance.users.put("test24", Arrays.asList("test24", "320000198901010032", 99999L, 800, 34, 7, 7));

            sharedInstance.users.put("test25", Arrays.asList("test25", "320000198901010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test26", Arrays.asList("test26", "320000198901010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test27", Arrays.asList("test27", "320000198901010032", 0L, 0, 0, 0, 0));
            sharedInstance.users.put("test28", Arrays.asList("test28", "320000198901010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test29", Arrays.asList("test29", "320000198901010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test30", Arrays.asList("test30", "320000198901010032", 10000L, 200, 11, 2, 2));
            sharedInstance.users.put("test31", Arrays.asList("test31", "320000198901010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test32", Arrays.asList("test32", "320000198901010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test33", Arrays.asList("test33", "320000198901010032", 50000L, 500, 22, 4, 4));
            sharedInstance.users.put("test34", Arrays.asList("test34", "320000198901010032", 99999L, 800, 34, 7, 7));
            sharedInstance.users.put("test35", Arrays.asList("test35", "320000198901010032", 99999L, 800, 34, 7, 7));
            sharedInstance.users.put("test36", Arrays.asList("test36", "320000198901010032", 99999L, 800, 34, 7, 7));
        }
        return sharedInstance;
    }

    public void init(Activity context) {
        this.context = context;
    }

    public String getCurrentUser() {
        if (loginObject == null) return null;
        return loginObject.optString("username", null);
    }

    /**
     * Read-modify-write of today's entry only; totals for other days stay in the stored object
     * untouched.
     */
    public void incrementSecondsForToday(int second) {
        int newSeconds = getSecondsForToday() + second;
        setSecondsForToday(newSeconds);
    }

    public int getSecondsForToday() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, and that raw value goes into the key, so stored keys use
        // 0-based months while isHoliday works with 1-based months.
        return getSecondsForDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), getCurrentUser());
    }

    public int getSecondsForToday(String username) {
        Calendar today = Calendar.getInstance();
        return getSecondsForDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), username);
    }

    public void setSecondsForToday(int seconds) {
        Calendar today = Calendar.getInstance();
        setSecondsForDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), seconds, getCurrentUser());
    }

    /**
     * Loads the whole stored object, replaces or adds one key, and writes the whole object back;
     * an object that cannot be parsed is replaced by a new one holding just this key.
     */
    public void setSecondsForDay(int year, int month, int day, int seconds, String username) {
        String key = generateKey(year, month, day, username);
        Log.d("AppActivity", "Query Key: " + key);
        JSONObject data = getTimeData();
        if (data == null) {
            data = new JSONObject();
        }
        try {
            data.put(key, seconds);
            setTimeData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A key that is not present makes getInt throw, and that case returns 0, so every new day or
     * new user starts from zero seconds.
     */
    public int getSecondsForDay(int year, int month, int day, String username) {
        String key = generateKey(year, month, day, username);
        Log.d("AppActivity", "Get Second Key: " + key);
        JSONObject data = getTimeData();
        Log.d("AppActivity", "Get Second Object: " + data.toString());
        if (data == null) {
            return 0;
        }
        try {
            return data.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Plain concatenation: user "a" on day 5 of the first month gets a key ending in "-0-5-a",
     * because the month arrives 0-based; a null name becomes the text "null".
     */
    public static String generateKey(int year, int month, int day, String username) {
        return year + "-" + month + "-" + day + "-" + username;
    }

    /**
     * A missing entry falls back to "{}", an empty object, and only text that fails to parse
     * returns null.
     */
    public JSONObject getTimeData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultValue = "{}";
        String text = sp.getString("time", defaultValue);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * commit writes synchronously, so the next getTimeData already sees the new value; a null
     * argument is ignored and the stored text stays as it was.
     */
    public void setTimeData(JSONObject value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (value != null) {
            String data = value.toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("time", data);
            editor.commit();
        }
    }

    /**
     * Characters 6–9 give the birth year, 10–11 the month and 12–13 the day. The age is the year
     * difference minus one if this year's birthday has not yet come: born in month 9, checked in
     * month 6 of the seventeenth year after, gives 17 - 1 = 16.
     */
    public static int getAgeFromId(String id) {
        if (id == null) return 0;
        // substring(12, 14) needs at least 14 characters, and anything up to 14 long is rejected
        // here; such ids, like null ones, count as age 0.
        if (id.length() <= 14) return 0;
        String year = id.substring(6, 10);
        String month = id.substring(10, 12);
        String day = id.substring(12, 14);
        try {
            int y = Integer.parseInt(year);
            int m = Integer.parseInt(month);
            int d = Integer.parseInt(day);
            Calendar cal = Calendar.getInstance();
            int age = cal.get(Calendar.YEAR) - y;
            // Calendar months count from 0, so one is added to match the 1-based month in the id.
            int currentMonth = cal.get(Calendar.MONTH) + 1;
            if (m > currentMonth) { //未到月份
                age--;
            } else if (m == currentMonth) { //同月
                if (d > cal.get(Calendar.DAY_OF_MONTH)) { //未到日
                    age--;
                }
            }
            return age;
        } catch (Exception e) {
            Log.d("Manager", e.getMessage());
            return 0;
        }
    }

    /**
     * Only shows the layout with a confirm button; no callback is attached, so nothing typed into
     * the layout is read here.
     */
    public void requestIdInput() {
        new MaterialDialog.Builder(context)
                .title("实名认证")
                .customView(R.layout.id_input_layout, false)
                .positiveText("确认")
                .show();
    }

    public void requestLoginInput() {
        new MaterialDialog.Builder(context)
                .title("登录")
                .customView(R.layout.login_input_layout, false)
                .positiveText("确认")
                .show();
    }

    /**
     * The label reads "已用时间" ("time used"), and the number shown is today's used seconds from
     * getSecondsForToday, not the seconds left.
     */
    public void showRemaingTimeDialog() {
        MaterialDialog alert = new MaterialDialog.Builder(context)
                .title("剩余时间")
                .customView(R.layout.remaing_time_layout, false)
                .positiveText("确认")
                .build();
        View customView = alert.getCustomView();
        TextView txt = customView.findViewById(R.id.txt_remaining_time);
        // Concatenation yields the raw count, such as 5400 for 90 minutes, with no unit or
        // formatting.
        txt.setText("已用时间：" + getSecondsForToday());
        alert.show();
    }

    /**
     * Same pattern as getTimeData, under the "login" key: an absent entry gives an empty object
     * and unparseable text gives null.
     */
    public JSONObject getLoginData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultValue = "{}";
        String text = sp.getString("login", defaultValue);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setLoginData(JSONObject value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (value != null) {
            String data = value.toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("login", data);
            editor.commit();
        }
    }

    /**
     * Same pattern under the "real_name" key; getCurrentUserAge expects the id string under the
     * "id" field.
     */
    public JSONObject getRealnameData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultValue = "{}";
        String text = sp.getString("real_name", defaultValue);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setRealnameData(JSONObject value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (value != null) {
            String data = value.toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("real_name", data);
            editor.commit();
        }
    }

    /**
     * An empty stored record yields an empty id and therefore age 0, not an adult age, so the user
     * falls under the under-18 limits until an id is stored.
     */
    public int getCurrentUserAge() {
        if (getRealnameData() == null) {
            return 0;
        }
        String id = getRealnameData().optString("id");
        if (StringUtils.isNotEmpty(id)) {
            return getAgeFromId(id);
        } else {
            return 0;
        }
    }

    /**
     * Returns one hour only when the stored real-name text fails to parse. Otherwise every age
     * below 18 gets 3 hours on holidays and 1.5 hours on other days, and 18 or older gets
     * Integer.MAX_VALUE, which a used-seconds count will not reach in practice.
     */
    public static int getTimeLimitSeconds() {
        if (getSharedInstance().getRealnameData() == null) {
            return 60 * 60; //1小时
        }
        if (getSharedInstance().getCurrentUserAge() <= 8) {
            if (isHoliday()) {
                return 60 * 60 * 3; //节假日 3小时
            } else {
                return 60 * 90; //1.5小时
            }
        }
        if (getSharedInstance().getCurrentUserAge() <= 16) {
            if (isHoliday()) {
                return 60 * 60 * 3; //节假日 3小时
            } else {
                return 60 * 90; //1.5小时
            }
        }
        if (getSharedInstance().getCurrentUserAge() < 18) {
            if (isHoliday()) {
                return 60 * 60 * 3; //节假日 3小时
            } else {
                return 60 * 90; //1.5小时
            }
        }
        return Integer.MAX_VALUE; //不限
    }

    /**
     * Same bands as the no-argument version, but keyed on the age passed in; a negative age is the
     * case that returns one hour.
     */
    public static int getTimeLimitSeconds(int age) {
        if (age < 0) {
            return 60 * 60; //1小时
        }
        if (age <= 8) {
            if (isHoliday()) {
                return 60 * 60 * 3; //节假日 3小时
            } else {
                return 60 * 90; //1.5小时
            }
        }
        if (age <= 16) {
            if (isHoliday()) {
                return 60 * 60 * 3; //节假日 3小时
            } else {
                return 60 * 90; //1.5小时
            }
        }
        if (age < 18) {
            if (isHoliday()) {
                return 60 * 60 * 3; //节假日 3小时
            } else {
                return 60 * 90; //1.5小时
            }
        }
        return Integer.MAX_VALUE; //不限
    }

    /**
     * Called from outside with the current totals. With used 4800 and a 5400 limit, remaining is
     * 600 and the 10-minute prompt opens. The prompts fire only when remaining lands exactly on
     * 600 or 900, so they depend on the count passing through those exact values.
     */
    public static void checkRemaingTime() {
        int used = getSharedInstance().getSecondsForToday();
        int limit = getTimeLimitSeconds();
        Log.d("AppActivity", "used: " + used + " limit: " + limit);
        // used equal to limit still takes this branch with remaining 0; only used strictly above
        // the limit opens the exit dialog.
        if (limit >= used) {
            int remaining = limit - used;
            Log.d("AppActivity", "剩余时间: " + remaining);
            // cancelable(false) means only the button can close this prompt, and the button
            // handler is the only path that clears promptDialog.
            if (remaining == 10 * 60 && promptDialog == null) {
                promptDialog = new MaterialDialog.Builder(getSharedInstance().context)
                        .title("提示")
                        .content("您好，根据版署《关于防止未成年人沉迷网络游戏工作的通知》，今日游戏时间剩余10分钟")
                        .positiveText("确认")
                        .cancelable(false)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                promptDialog = null;
                            }
                        })
                        .build();
                promptDialog.show();
            }
            // The 10- and 15-minute prompts share promptDialog, so only one can be open at a time.
            // A button press clears it. This one can also be dismissed with the back key, unlike
            // the others, and that clears it too.
            if (remaining == 15 * 60 && promptDialog == null) {
                promptDialog = new MaterialDialog.Builder(getSharedInstance().context)
                        .title("提示")
                        .content("您好，根据版署《关于防止未成年人沉迷网络游戏工作的通知》，今日游戏时间剩余15分钟")
                        .positiveText("确认")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                promptDialog = null;
                            }
                        })
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                promptDialog = null;
                            }
                        })
                        .build();
                promptDialog.show();
            }
        } else {
            if (exitDialog == null) {
                exitDialog = new MaterialDialog.Builder(getSharedInstance().context)
                        .title("提示")
                        .content("您好，根据版署《关于防止未成年人沉迷网络游戏工作的通知》，今日累计游戏时间已用完，游戏即将结束。")
                        .positiveText("确认")
                        .cancelable(false)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                exitDialog = null;
                                // Ends every activity in the task of the activity stored in
                                // AppActivity.that, which closes the game when the user confirms.
                                ActivityCompat.finishAffinity(AppActivity.that);
                            }
                        })
                        .build();
                exitDialog.show();
            }
        }
    }

    /**
     * Converts today's 0-based Calendar month to 1-based before delegating, because both holiday
     * tables use months counted from 1.
     */
    public static boolean isHoliday() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1; //0 start
        int day = today.get(Calendar.DAY_OF_MONTH);
        return isHoliday(year, month, day);
    }

    /**
     * month must be 1-based. A Gregorian match returns before any lunar conversion, so for month 5
     * day 1 the lunar step never runs; year matters only for the lunar conversion.
     */
    public static boolean isHoliday(int year, int month, int day) {
        for (int i = 0; i < holidays.length; i++) {
            int[] holiday = holidays[i];
            if (month == holiday[0] && day == holiday[1]) {
                return true;
            }
        }
        Log.d("Lunar", "Before lunar calendar " + year + " " + month + " " + day);
        LunarCalendar lc = LunarCalendar.obtainCalendar(year, month, day);
        int lmonth = lc.getLunar().month;
        int lday = lc.getLunar().day;
        for (int i = 0; i < lunarHolidays.length; i++) {
            int[] holiday = lunarHolidays[i];
            if (lmonth == holiday[0] && lday == holiday[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes a null name, so the used-seconds lookup reads the key ending in "-null" rather than
     * the logged-in user's key.
     */
    public static void checkCanLogin() {
        String message = checkCanLogin(null, getSharedInstance().getCurrentUserAge());
        if (message != null) {
            // The dialog is not kept in any field, and its only button closes every activity, so a
            // refused login always ends the game.
            new MaterialDialog.Builder(Manager.getSharedInstance().context)
                    .title("提示")
                    .content(message)
                    .positiveText("确认")
                    .cancelable(false)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            exitDialog = null;
                            ActivityCompat.finishAffinity(AppActivity.that);
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Returns null when login is allowed, otherwise the message to show. The night rule applies
     * only below 18: hours 22 through 23 and 0 through 7 are refused, so hour 7 is refused and
     * hour 8 is allowed.
     */
    public static String checkCanLogin(String name, int age) {
        Log.d("AppActivity", "Age: " + age);
        if (age < 18) {
            Calendar today = Calendar.getInstance();
            int hour = today.get(Calendar.HOUR_OF_DAY);
            Log.d("AppActivity", "Hour: " + hour);
            if (hour >= 22 || hour < 8) {
                return "您好，根据版署《关于防止未成年人沉迷网络游戏工作的通知》，未成年用户每日22:00至次日8:00无法登录游戏，请到时间再来吧";
            }
        }
        // The used-time check applies at every age; for 18 and older the limit is
        // Integer.MAX_VALUE, so in practice only minors hit it.
        int used = getSharedInstance().getSecondsForToday(name);
        int limit = getTimeLimitSeconds(age);
        // Reaching the limit exactly already refuses login, whereas checkRemaingTime waits until
        // used goes past it before showing its exit dialog.
        if (used >= limit) {
            return "您好，根据版署《关于防止未成年人沉迷网络游戏工作的通知》，您今日游戏时间已用完，无法登录，请明天再来吧";
        }
        return null;
    }

    /**
     * setTextSize(float) is in scaled pixels, while the padding values are raw pixels: 50 left and
     * right, 20 top and none at the bottom.
     */
    public static SelectableTextView textViewWithText(String text, Context context) {
        SelectableTextView textView = new SelectableTextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setPadding(50, 20, 50, 0);
        return textView;
    }
}
