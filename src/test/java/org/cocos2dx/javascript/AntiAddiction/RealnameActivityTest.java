/*
 * Robolectric tests of RealnameActivity against a local VerifyServer. They cover an empty name
 * being asked for, an accepted adult being stored as the screen closes, a minor seeing its band's
 * notice, a refused ID being reported, and a screen closed mid-check showing nothing. The URL
 * property is set once for the class, before any screen opens.
 */
package org.cocos2dx.javascript.AntiAddiction;

import static org.cocos2dx.javascript.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.libra.qmmsj.R;

import idverify.VerifyServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealnameActivityTest {
    private RealnameActivity screen;

    @BeforeClass
    public static void startVerificationService() throws Exception {
        // The URL that start returns is the one IDCardUtil.getVerifyUrl will read.
        System.setProperty("realname.verify.url", VerifyServer.start(0));
    }

    @Before
    public void openScreen() {
        launch();
        screen = Robolectric.buildActivity(RealnameActivity.class).setup().get();
    }

    /**
     * Fills in the form, taps verify and waits for the dialog that answers.
     */
    private MaterialDialog verify(String name, String id) throws InterruptedException {
        MaterialDialog before = latestDialog();
        ((EditText) screen.findViewById(R.id.et_userName)).setText(name);
        ((EditText) screen.findViewById(R.id.et_userId)).setText(id);
        screen.findViewById(R.id.btn_verify).performClick();
        // The check answers off the main thread, so the loop sleeps and drains the looper until a
        // new dialog appears, giving up after 400 tries of 25 ms, or 10 s.
        for (int i = 0; i < 400 && latestDialog() == before; i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(latestDialog().isShowing());
        return latestDialog();
    }

    private static String shownText(MaterialDialog dialog) {
        // Some answers use a custom TextView and others the dialog's content text.
        return dialog.getCustomView() != null ? ((android.widget.TextView) dialog.getCustomView()).getText().toString()
                : dialog.getContentView().getText().toString();
    }

    @Test
    public void emptyNameIsAskedFor() throws Exception {
        assertEquals("请输入姓名", shownText(verify("", "11010519491231002X")));
    }

    @Test
    public void acceptedAdultIsStoredAndTheScreenCloses() throws Exception {
        // Seconds are set nonzero first to show that an accepted verification resets today's count
        // to 0.
        Manager.getSharedInstance().setSecondsForToday(300);
        MaterialDialog notice = verify("张三", "11010519491231002X");
        assertEquals("系统识别到您已成年。", shownText(notice));
        clickConfirm(notice);
        assertEquals("张三", Manager.getSharedInstance().getRealnameData().getString("real_name"));
        assertEquals("11010519491231002X", Manager.getSharedInstance().getRealnameData().getString("id"));
        assertEquals(0, Manager.getSharedInstance().getSecondsForToday());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void acceptedMinorGetsTheNoticeOfItsBand() throws Exception {
        assertTrue(shownText(verify("李四", "320000201406010045")).contains("未满16岁"));
    }

    @Test
    public void refusedIdIsReported() throws Exception {
        // A refused ID leaves the screen open and stores no id.
        assertEquals("实名认证不通过，请输入正确的身份信息。", shownText(verify("张三", "110105194912310021")));
        assertFalse(screen.isFinishing());
        assertEquals("", Manager.getSharedInstance().getRealnameData().optString("id"));
    }

    @Test
    public void screenClosedDuringTheCheckShowsNoAnswer() throws Exception {
        MaterialDialog before = latestDialog();
        ((EditText) screen.findViewById(R.id.et_userName)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_userId)).setText("11010519491231002X");
        screen.findViewById(R.id.btn_verify).performClick();
        // Cancel comes straight after verify, so the answer arrives after the screen has closed.
        screen.findViewById(R.id.btn_realname_cancel).performClick();
        // Waits up to 10 s for the activity's first log line, then 200 ms more, before draining
        // the looper.
        for (int i = 0; i < 400 && logs("RealnameActivity").isEmpty(); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(200);
        idle();
        // No dialog was shown for the closed screen.
        assertSame(before, latestDialog());
    }

    @Test
    public void cancelCloses() {
        screen.findViewById(R.id.btn_realname_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
