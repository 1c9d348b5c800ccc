/*
 * Collects a real name and ID number, checks them online off the main thread, and on success
 * stores them as real-name data for the anti-addiction manager. Tapping verify reads both fields,
 * stops at a dialog if the name is empty, and otherwise runs the check in an AsyncTask whose
 * result is handled back on the UI thread. A passed check shows a notice chosen by the age taken
 * from the ID. Confirming that notice stores the data, reinitialises the manager, resets today's
 * counted seconds to zero and closes the screen. A failed check shows an error dialog and leaves
 * the form open for another try.
 */
package org.cocos2dx.javascript.AntiAddiction;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.libra.qmmsj.R;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RealnameActivity extends AppCompatActivity {

    /**
     * Set from the tap on verify until the background verification ends, so taps on verify during
     * that time are ignored.
     */
    private volatile boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name);

        findViewById(R.id.btn_realname_cancel).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.btn_verify).setOnClickListener(v -> {
            if (loading) return;
            // Both fields are read once, at tap time. The background task uses these captured
            // strings, so edits made while the check runs don't change what is verified.
            String realName = ((EditText) findViewById(R.id.et_userName)).getText().toString();
            String userId = ((EditText) findViewById(R.id.et_userId)).getText().toString();


            try {
                // Only the name is tested here; the ID goes to the online check as typed.
                if (StringUtils.isEmpty(realName)) {
                    new MaterialDialog.Builder(this)
                            .title("提示")
                            .content("请输入姓名")
                            .positiveText("确认")
                            .onAny((dialog, which) -> {

                            })
                            .show();
                } else {
                    // Set before the task is created, so a second tap that arrives before the task
                    // starts is already ignored.
                    loading = true;
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // This is the network check, and doInBackground runs it on a worker
                            // thread rather than the UI thread.
                            boolean verified = IDCardUtil.onlineVerify(userId, realName);
                            Log.d("RealnameActivity", "Online Verify Result: " + verified);
                            loading = false;
                            return verified;
                        }

                        @Override
                        protected void onPostExecute(Boolean nameCheckSuccess) {
                            super.onPostExecute(nameCheckSuccess);
                            // A screen closed while the check ran shows no answer.
                            if (isFinishing()) return;
                            if (nameCheckSuccess) {
                                // The age bands are tested lowest first. For example, age 12 fails
                                // the under-8 test, matches the under-16 one and gets that notice.
                                // Age 18 or more falls through to the adult message.
                                int age = Manager.getAgeFromId(userId);

                                String msg;

                                if (age < 8) {
                                    msg = "系统识别到您的真实信息显示您未满8岁，您将在每日22时至次日8时不可登入游戏，法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时。";
                                } else if(age < 16) {
                                    msg = "系统识别到您的真实信息显示您未满16岁，您将在每日22时至次日8时不可登入游戏，法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时。";
                                } else if(age < 18) {
                                    msg = "系统识别到您的真实信息显示您未满18岁，您将在每日22时至次日8时不可登入游戏，法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时。";
                                } else {
                                    msg = "系统识别到您已成年。";
                                }

                                // The message goes in a custom text view, and false keeps
                                // MaterialDialogs from wrapping that view in a scroll view.
                                new MaterialDialog.Builder(RealnameActivity.this)
                                        .title("提示")
                                        .customView(Manager.textViewWithText(msg, RealnameActivity.this), false)
                                        .positiveText("确认")
                                        .onAny((dialog, which) -> {
                                            // Only the positive button stores anything. Any other
                                            // dismissal leaves the data unchanged and the screen
                                            // open.
                                            if (which == DialogAction.POSITIVE) {
                                                // 设置数据
                                                Manager.getSharedInstance().setRealnameData(null);
                                                try {
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("real_name", realName);
                                                    jsonObject.put("id", userId);
                                                    Manager.getSharedInstance().setRealnameData(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // init runs after the new data is set, so it sees
                                                // the verified identity. The day's counted seconds
                                                // then restart at zero.
                                                Manager.getSharedInstance().init(RealnameActivity.this);
                                                Manager.getSharedInstance().setSecondsForToday(0);
                                                RealnameActivity.this.finish();
                                            }
                                        })
                                        .show();
                            } else {
                                new MaterialDialog.Builder(RealnameActivity.this)
                                        .title("提示")
                                        .content("实名认证不通过，请输入正确的身份信息。")
                                        .positiveText("确认")
                                        .onAny((dialog, which) -> {

                                        })
                                        .show();
                            }
                        }
                    }.execute();
                }
            } catch (Exception e) {
                // Exceptions thrown while building the dialog or starting the task are only
                // logged, so that tap shows nothing to the user.
                Log.d("RealnameActivity", "Exception: " + e.getMessage());
            }

        });

    }
}
