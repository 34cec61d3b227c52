/*
 * Lets a user set a new login password by phone: they request a verification code, enter the new
 * password twice and confirm. onViewClicked dispatches the three clickable views. getCode posts
 * the trimmed phone number and starts a 60-second countdown on the code button when the server
 * answers "01". UpdatePassword posts the session id, code, phone and second password field, and
 * returns to LoginActivity on success. Both requests are enqueued on OkHttp, so their callbacks
 * run off the main thread and view work is wrapped in runOnUiThread.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.CountDownTimerUtils;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FindBackPasswordActivity extends BaseActivity {

    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_yzm)
    EditText etYzm;
    @InjectView(R.id.et_dlmm1)
    EditText etDlmm1;
    @InjectView(R.id.et_dlmm2)
    EditText etDlmm2;
     @InjectView(R.id.tv_hqyzm)
    TextView tvHqyzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password);
        // Must follow setContentView, because the ids are looked up in the inflated layout; any
        // click handler reading the fields depends on this having run.
        ButterKnife.inject(this);
    }

    /**
     * Sends etDlmm2 as the new password. onViewClicked calls this only after etDlmm1 and etDlmm2
     * match, so either field gives the same value.
     */
    private void UpdatePassword() {
        //创建OkHttpClient对象
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("YZM",etYzm.getText().toString());
        builder.add("PHONE", etPhone.getText().toString());
        builder.add("LOGIN_PASSWORD",etDlmm2.getText().toString() );
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.UpdatePassword)
                .post(builder.build())
                .build();
        // enqueue returns at once; the response is handled later on an OkHttp worker thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("netlog", e.toString());
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "网络错误，请检查网络...", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in result for logging and parsing.
                String result = response.body().string();
                JsonFormat.i("UpdatePassword", JsonFormat.format(result));
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    // A resultCode of "06" sends the user to LoginActivity and closes this screen,
                    // "01" means success, and any other code shows the server's message. optString
                    // returns "" for a missing key, so a missing code falls through to the else
                    // branch.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(FindBackPasswordActivity.this,
                                LoginActivity.class));
                        FindBackPasswordActivity.this.finish();
                    }else if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showToast("修改成功");
                                // A one-shot Timer delays the move to LoginActivity by 1500 ms so
                                // the success toast can be seen first. The task cancels its own
                                // timer, so the timer thread stops after that single run.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        startActivity(new Intent(FindBackPasswordActivity.this,
                                                LoginActivity.class));
                                        showToast("请登录！！！");
                                        FindBackPasswordActivity.this.finish();
                                    }
                                };
                                timer.schedule(timerTask, 1500);
                            }
                        });
                    }else {
                        showToast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast("修改失败");
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_hqyzm, R.id.tv_queding})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.iv_back:
                FindBackPasswordActivity.this.finish();
                break;
            case R.id.tv_hqyzm:
                getCode();
                break;
            case R.id.tv_queding:
                // Compares the two entries exactly, without trimming. For example, "abc" and "abc
                // " count as a mismatch, and no request is sent.
                if (!(etDlmm1.getText().toString()).equals(etDlmm2.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    UpdatePassword();
                }
                break;
        }
    }

    private void getCode() {
        //创建OkHttpClient对象
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // The phone is trimmed here before sending; MESSAGE_TYPE is always "2" for this screen.
        builder.add("PHONE", etPhone.getText().toString().trim());
        builder.add("MESSAGE_TYPE", "2");
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.GETYZM)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String message = e.toString();
                Log.i("netlog", e.toString());
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "网络错误，请检查网络...", Toast.LENGTH_SHORT).show();
                        // A network error produces two toasts: the generic message first, then the
                        // exception text captured in message.
                        showToast("" + message);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.v("getCode", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException when resultCode or message is absent; the
                    // catch below only prints the stack trace, so the user sees nothing.
                    String resultCode = json.getString("resultCode");
                    // The server message is shown for every parsed response, whether or not the
                    // code is "01".
                    showToast(json.getString("message"));
                    if (resultCode.equals("01")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                //倒计时工具类Start
                                CountDownTimerUtils timerUtils = new CountDownTimerUtils
                                        (tvHqyzm, 60000, 1000);
                                timerUtils.start();
                                etDlmm1.requestFocus();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
