/*
 * Robolectric tests of the anti-addiction Manager. They cover login refusal for minors at night
 * and once the daily limit is used, limits by age band and holiday, play-time prompts driven by
 * AppActivity's one-second tick, holiday dates, age from the ID's birth date, and the dialogs the
 * Manager opens. Dialogs are read through latestDialog and confirmed with clickConfirm.
 */
package org.cocos2dx.javascript.AntiAddiction;

import static org.cocos2dx.javascript.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    private static final String MINOR_ID = "320000201406010045";
    private AppActivity app;
    private Manager manager;

    @Before
    public void startApp() {
        app = launch().get();
        manager = Manager.getSharedInstance();
    }

    private static String content(MaterialDialog dialog) {
        return dialog.getContentView().getText().toString();
    }

    @Test
    public void loginIsRefusedToMinorsAtNightAndOnceTodaysLimitIsUsed() {
        // At 23:00 age 17 is refused with a message naming 22:00, and age 18 is not; at 07:00 age
        // 10 is refused too.
        setLocalHour(23);
        assertTrue(Manager.checkCanLogin(null, 17).contains("22:00"));
        assertNull("adults may log in at night", Manager.checkCanLogin(null, 18));
        setLocalHour(7);
        assertNotNull(Manager.checkCanLogin(null, 10));

        setLocalHour(12);
        int limit = Manager.getTimeLimitSeconds(10);
        // The limit for this age is 90 minutes, 5400 s, on ordinary days and three hours, 10800 s,
        // on holidays.
        assertEquals(Manager.isHoliday() ? 3 * 60 * 60 : 90 * 60, limit);
        // One second short of the limit still allows login; reaching the limit refuses it.
        manager.setSecondsForToday(limit - 1);
        assertNull(Manager.checkCanLogin(null, 10));
        manager.setSecondsForToday(limit);
        assertTrue(Manager.checkCanLogin(null, 10).contains("时间已用完"));
    }

    @Test
    public void refusedLoginDialogClosesTheApp() {
        setLocalHour(23);
        // The no-argument form shows the refusal as a dialog, and confirming it finishes the
        // activity.
        Manager.checkCanLogin();
        MaterialDialog refusal = latestDialog();
        assertTrue(content(refusal).contains("22:00"));
        clickConfirm(refusal);
        assertTrue(app.isFinishing());
    }

    @Test
    public void playTimeTicksPromptAt15And10MinutesAndEndsPastTheLimit() throws Exception {
        JSONObject realname = new JSONObject().put("real_name", "李四").put("id", MINOR_ID);
        manager.setRealnameData(realname);
        int limit = Manager.getTimeLimitSeconds();
        assertEquals(Manager.getTimeLimitSeconds(Manager.getAgeFromId(MINOR_ID)), limit);

        // Set one second before 15 minutes remain, so a single tick lands exactly on it: a 5400 s
        // limit gives 4499, then 4500.
        manager.setSecondsForToday(limit - 15 * 60 - 1);
        idleFor(1000);
        assertEquals("seconds are stored per day", limit - 15 * 60, manager.getSecondsForToday());
        assertTrue(content(latestDialog()).contains("剩余15分钟"));
        clickConfirm(latestDialog());

        manager.setSecondsForToday(limit - 10 * 60 - 1);
        idleFor(1000);
        assertTrue(content(latestDialog()).contains("剩余10分钟"));
        clickConfirm(latestDialog());

        // A tick that lands exactly on the limit opens no dialog. The tick after, one second past
        // the limit, shows the used-up dialog, and confirming it finishes the app.
        MaterialDialog last = latestDialog();
        manager.setSecondsForToday(limit - 1);
        idleFor(1000);
        assertSame("reaching the limit exactly is still in time", last, latestDialog());
        idleFor(1000);
        assertTrue(content(latestDialog()).contains("已用完"));
        clickConfirm(latestDialog());
        assertTrue(app.isFinishing());
    }

    @Test
    public void fifteenMinutePromptLeftWithBackStillLetsTheTenMinuteOneShow() {
        int limit = Manager.getTimeLimitSeconds();
        manager.setSecondsForToday(limit - 15 * 60 - 1);
        idleFor(1000);
        assertTrue(content(latestDialog()).contains("剩余15分钟"));
        // Leaving with back instead of confirming must not stop the later 10-minute prompt.
        latestDialog().onBackPressed();
        idle();
        manager.setSecondsForToday(limit - 10 * 60 - 1);
        idleFor(1000);
        assertTrue(content(latestDialog()).contains("剩余10分钟"));
        clickConfirm(latestDialog());
    }

    @Test
    public void limitsDependOnAgeBand() throws Exception {
        // Ages 18 and over get Integer.MAX_VALUE, -1 gets 60 minutes, and ages 8 and 17 share a
        // band.
        assertEquals(Integer.MAX_VALUE, Manager.getTimeLimitSeconds(19));
        assertEquals(60 * 60, Manager.getTimeLimitSeconds(-1));
        assertEquals(Manager.getTimeLimitSeconds(8), Manager.getTimeLimitSeconds(17));
        assertEquals("adult from the 18th birthday", Integer.MAX_VALUE, Manager.getTimeLimitSeconds(18));
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -18);
        // The id is a six-digit prefix, then the birth date as yyyymmdd, then four more
        // characters. Today's date 18 years back makes the person 18 today.
        manager.setRealnameData(new JSONObject().put("id", String.format("110105%1$tY%1$tm%1$td0012", birthday)));
        assertEquals(Integer.MAX_VALUE, Manager.getTimeLimitSeconds());
    }

    @Test
    public void holidaysAreSolarOrLunar() {
        assertTrue(Manager.isHoliday(2026, 10, 1));
        assertTrue("Spring Festival, lunar 1-1", Manager.isHoliday(2026, 2, 17));
        assertTrue("Mid-Autumn, lunar 8-15", Manager.isHoliday(2026, 9, 25));
        assertFalse(Manager.isHoliday(2026, 3, 10));
    }

    @Test
    public void ageCountsFromTheBirthday() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -20);
        assertEquals(20, Manager.getAgeFromId(String.format("110105%1$tY%1$tm%1$td0012", birthday)));
        // A birthday one day later has not come round this year yet, so the age is 19.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(19, Manager.getAgeFromId(String.format("110105%1$tY%1$tm%1$td0012", birthday)));
        // An id too short to hold a full birth date gives 0.
        assertEquals(0, Manager.getAgeFromId("1101051949"));
    }

    @Test
    public void dialogsOpen() {
        manager.requestIdInput();
        assertEquals("实名认证", latestDialog().getTitleView().getText().toString());
        manager.requestLoginInput();
        assertEquals("登录", latestDialog().getTitleView().getText().toString());
        // The remaining-time dialog shows the seconds used so far as a bare number.
        manager.setSecondsForToday(42);
        manager.showRemaingTimeDialog();
        assertTrue(latestDialog().isShowing());
        TextView used = latestDialog().getCustomView().findViewById(com.libra.qmmsj.R.id.txt_remaining_time);
        assertEquals("已用时间：42", used.getText().toString());
    }
}
