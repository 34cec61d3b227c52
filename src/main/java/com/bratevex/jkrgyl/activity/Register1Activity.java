/*
 * First registration screen. The user picks one of two user types, enters a phone number, requests
 * a verification code, then types the code and a password twice. On confirm, the code is checked
 * with the server, and only then are the entered values passed on to Register2Activity. A shared
 * text watcher re-evaluates all four inputs on every edit and enables the code and confirm buttons
 * only when their lengths fit, while onViewClicked dispatches every bound click by view id.
 * getCode and CheckYzm each post a form with OkHttp, then return to the UI thread with
 * runOnUiThread before touching views or the loading dialog.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.CountDownTimerUtils;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Register1Activity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_yam)
    EditText etYam;
    @InjectView(R.id.tv_hqyzm)
    TextView tvHqyzm;
    @InjectView(R.id.et_psw1)
    EditText etPsw1;
    @InjectView(R.id.et_psw2)
    EditText etPsw2;
    @InjectView(R.id.tv_queding)
    TextView tvQueding;
    /**
     * User type from the left/right selectors: 0 until one is tapped, 1 for left, 2 for right; it
     * is carried into the next screen as a string extra.
     */
    int lor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        // Injection must come before everything below, since the view fields stay null until it
        // fills them.
        ButterKnife.inject(this);

        mLoadingDialog = new LoadingDialog(Register1Activity.this);
        etPhone.addTextChangedListener(textWatcher);
        // etYam also gets textWatcher2, which moves focus on to the password.
        etYam.addTextChangedListener(textWatcher);
        etYam.addTextChangedListener(textWatcher2);
        etPsw1.addTextChangedListener(textWatcher);
        etPsw2.addTextChangedListener(textWatcher);

        // Disabling clicks has to follow ButterKnife.inject, because setting a click listener
        // makes a view clickable again; the text watcher re-enables it once the phone field holds
        // 11 characters.
        tvHqyzm.setClickable(false);

        tvQueding.setClickable(false);
        // Alpha 100 of 255 dims the confirm button's background while it is disabled; the watcher
        // switches it between 100 and 255.
        tvQueding.getBackground().setAlpha(100);

        // Both password fields keep a plain text key listener but report TYPE_CLASS_PHONE as their
        // input type, so the soft keyboard shown is the phone keypad.
        etPsw1.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false) {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        etPsw2.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false) {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

    }

    /**
     * One handler for all bound views, told apart by getId. The code request tests the selector
     * images rather than lor: it goes ahead only if either image currently shows tc_choice_tick,
     * judged by comparing drawable constant states. Confirm compares the trimmed passwords and,
     * only when they match, shows the loading dialog before CheckYzm, whose reply handler
     * dismisses it.
     */
    @OnClick({R.id.iv_back, R.id.tv_zcxy, R.id.iv_left, R.id.tv_left, R.id.iv_right, R.id.tv_right, R.id.tv_hqyzm, R.id.tv_queding})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zcxy:
                intent = new Intent(Register1Activity.this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
            case R.id.tv_left:
                // Picking one type always unticks the other, so at most one image shows the tick.
                lor = 1;
                ivLeft.setImageResource(R.drawable.tc_choice_tick);
                ivRight.setImageResource(R.drawable.tc_choice_notick);
                break;
            case R.id.iv_right:
            case R.id.tv_right:
                lor = 2;
                ivLeft.setImageResource(R.drawable.tc_choice_notick);
                ivRight.setImageResource(R.drawable.tc_choice_tick);
                break;
            case R.id.tv_hqyzm:
                if (ivLeft.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.tc_choice_tick).getConstantState())
                        || ivRight.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.tc_choice_tick).getConstantState())) {
                    getCode();
                } else {
                    showToast("请先选择用户类型");
                }
                break;
            case R.id.tv_queding:
                if (etPsw1.getText().toString().trim().equals(etPsw2.getText().toString().trim())) {
                    mLoadingDialog.show();
                    CheckYzm();
                } else {
                    showToast("两次输入的密码不一致");
                }
                break;
        }
    }


    /**
     * 控制获取验证码和确定按钮的可点击状态
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Reads all four fields directly rather than s, so the result is the same whichever field
        // changed. Example: an 11-character phone with a 5-character code makes the code button
        // red and clickable but leaves confirm dimmed; a sixth code character enables confirm if
        // both passwords are non-empty.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etPhone.getText().toString().trim().length() == 11) {
                tvHqyzm.setTextColor(Color.parseColor("#ff6b6b"));
                tvHqyzm.setClickable(true);
            } else {
                tvHqyzm.setTextColor(Color.parseColor("#999999"));
                tvHqyzm.setClickable(false);
            }
            // Lengths are counted after trim, so surrounding spaces never count toward the 11 or
            // the 6.
            if (etPhone.getText().toString().trim().length() == 11
                    && etYam.getText().toString().trim().length() == 6
                    && etPsw1.getText().toString().trim().length() > 0
                    && etPsw2.getText().toString().trim().length() > 0) {
                tvQueding.getBackground().setAlpha(255);
                tvQueding.setClickable(true);
            } else {
                tvQueding.getBackground().setAlpha(100);
                tvQueding.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 验证码输满6位后跳到密码框
     */
    private TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit that leaves exactly 6 characters, each time moving focus to the
            // first password field.
            if (etYam.getText().toString().trim().length() == 6) {
                etPsw1.requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Requests a verification code for the trimmed phone number by posting PHONE and MESSAGE_TYPE
     * 1 to Config.GETYZM. The call is enqueued, so this returns at once and the callbacks run on
     * an OkHttp background thread.
     */
    private void getCode() {
        // A new client is built for each request and stored in the inherited mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody.Builder builder = new FormBody.Builder();//建立请求表单，相当于html的form表单
        builder.add("PHONE", etPhone.getText().toString().trim());
        builder.add("MESSAGE_TYPE", "1");
        final Request request = new Request.Builder()
                .url(Config.GETYZM).post(builder.build()).build();//创建Request 对象
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure only the log and the loading dialog are touched; no
                // message reaches the user.
                Log.i("network", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body before switching threads, so the Runnable only
                // works on the finished text.
                final String body = response.body().string();
                Log.v("getCode", body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String resultCode = jsonObject.getString("resultCode");
                            // The server message is shown for every reply that parses; a reply
                            // that is not JSON or lacks resultCode ends in the catch before any
                            // toast.
                            showToast(jsonObject.getString("message"));
                            // Only resultCode "01" starts the countdown on tvHqyzm (3000 ms in
                            // all, one tick per 1000 ms) and moves focus to the code field. This
                            // Runnable already runs on the UI thread, so the inner runOnUiThread
                            // runs its body at once.
                            if (resultCode.equals("01")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 倒计时总数3秒，每1秒调用一次onTick
                                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvHqyzm, 3 * 1000, 1 * 1000);
                                        // 开始倒计时
                                        mCountDownTimerUtils.start();
                                        etYam.requestFocus();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the entered code against the phone number by posting PHONE and YZM to
     * Config.CheckYzm; the password is not sent here but carried forward as an extra.
     */
    private void CheckYzm() {
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody.Builder builder = new FormBody.Builder();//建立请求表单，相当于html的form表单
        builder.add("PHONE", etPhone.getText().toString().trim());
        builder.add("YZM", etYam.getText().toString().trim());
        final Request request = new Request.Builder()
                .url(Config.CheckYzm).post(builder.build()).build();//创建Request 对象
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("network", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Log.v("CheckYzm", body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog shown before CheckYzm is dismissed first, so it closes
                        // whatever the reply holds.
                        mLoadingDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(body);
                            String resultCode = json.getString("resultCode");
                            // "01" opens Register2Activity with PHONE, YZM, lor as text (for
                            // example "2" after the right selector) and the first password as MM.
                            // "04" shows the server message. Any other code, or a reply that is
                            // not JSON, leaves the screen as it is.
                            if (resultCode.equals("01")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(Register1Activity.this, Register2Activity.class)
                                                .putExtra("PHONE", etPhone.getText().toString().trim())
                                                .putExtra("YZM", etYam.getText().toString().trim())
                                                .putExtra("lor", lor + "")
                                                .putExtra("MM", etPsw1.getText().toString().trim())
                                        );
                                    }
                                });

                            } else if (resultCode.equals("04")) {
                                showToast(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
