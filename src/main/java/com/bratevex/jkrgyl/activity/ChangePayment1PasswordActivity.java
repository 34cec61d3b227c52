/*
 * Collects a name, ID number, phone number and SMS code and checks them with the server before the
 * payment password is changed. onCreate inflates and binds the views, then watches the phone field
 * to recolor the code button. The code button sends the phone number to Config.GETYZM through
 * getCode. The next button first checks that all four fields are non-blank, then posts them with
 * the session id to Config.CheckUser. Both requests run asynchronously through OkHttp, and the
 * CheckUser result sends the user to login, on to SetPaymentPasswordActivity, or shows an error
 * toast.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改支付密码。输入验证信息
 */
public class ChangePayment1PasswordActivity extends BaseActivity {

    @InjectView(R.id.et_xingmin)
    EditText etXingmin;
    @InjectView(R.id.et_zhengjianhao)
    EditText etZhengjianhao;
    @InjectView(R.id.et_shoujihao)
    EditText etShoujihao;
    @InjectView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @InjectView(R.id.tv_hvyzm)
    TextView tvHvyzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment1_password);
        // The views must be bound before the listener is added on the next line, because
        // etShoujihao is null until inject runs.
        ButterKnife.inject(this);
        etShoujihao.addTextChangedListener(textWatcher);
    }
    /**
     * 监听手机号码
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Highlights the code button only when the trimmed phone text is exactly 11
            // characters. Typing the eleventh character turns it red, and a twelfth character or a
            // deletion turns it grey again. The color change is the only effect.
            if(etShoujihao.getText().toString().trim().length() == 11) {
                tvHvyzm.setTextColor(Color.parseColor("#ff6b6b"));
            }
            else{
                tvHvyzm.setTextColor(Color.parseColor("#999999"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Posts the session id and the four entered values as a form. The values are sent as typed,
     * without the trim used by the empty checks in onViewClicked. The call is enqueued, so this
     * returns at once and the reply arrives on an OkHttp worker thread.
     */
    private void CheckUser() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("LEGAL_PRESON", etXingmin.getText().toString());  //必填 姓名
        builder.add("LEGAL_PRESON_ID", etZhengjianhao.getText().toString());  //必填  证件号
        builder.add("YZM", etYanzhengma.getText().toString());  //必填 验证码
        builder.add("PHONE", etShoujihao.getText().toString());  //必填  手机号

        Request request = new Request.Builder()
                .url(Config.CheckUser)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, with no toast and no change of state.
                Log.i("zhangsan", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so str is reused for both the log and the parse.
                String str = response.body().string();
                JsonFormat.i("CheckUser", JsonFormat.format(str));
                JSONObject object;

                try {
                    object = new JSONObject(str);
                    // On resultCode 06 a re-login toast shows, LoginActivity opens and this screen
                    // closes, and the remaining checks are skipped.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(ChangePayment1PasswordActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    // On 01 the next-step screen opens and this one closes on the UI thread. On 05
                    // a verification-failed toast shows. Any other code leads to no visible
                    // change.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("01")) {
                        startActivity(new Intent(ChangePayment1PasswordActivity.this, SetPaymentPasswordActivity.class));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                    } else if (object.optString("resultCode") != null & object.optString("resultCode").equals("05")) {
                        showToast("验证失败，请输入正确的资料");
                    }

                } catch (JSONException e) {
                    // If the body cannot be parsed, the error is logged and a retry-later toast is
                    // shown.
                    e.printStackTrace();
                    showToast("验证失败，请稍后重试");
                }

            }
        });
    }

    @OnClick({R.id.tv_hvyzm, R.id.iv_back, R.id.tv_xiayibu})
    public void onViewClicked(View view) {
        // All three bound views share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.tv_hvyzm:
                getCode();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xiayibu:
                // The fields are checked in screen order, after trimming. The first blank one gets
                // its own toast and stops the check, and CheckUser runs only when all four fields
                // have text.
                if (etXingmin.getText().toString().trim().length() == 0) {
                    showToast("请输入姓名");
                    return;
                }
                if (etZhengjianhao.getText().toString().trim().length() == 0) {
                    showToast("请输入证件号");
                    return;
                }
                if (etShoujihao.getText().toString().trim().length() == 0) {
                    showToast("请输入手机号");
                    return;
                }
                if (etYanzhengma.getText().toString().trim().length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                CheckUser();
                break;
        }
    }

    /**
     * Posts the trimmed phone number with MESSAGE_TYPE 3 to Config.GETYZM and handles the reply on
     * the UI thread.
     */
    private void getCode() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("PHONE", etShoujihao.getText().toString().trim());
        builder.add("MESSAGE_TYPE", "3");

        Request request = new Request.Builder()
                .url(Config.GETYZM)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                String err = e.toString();
                Log.i("zhangsan", err);
                ChangePayment1PasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mLoadingDialog comes from BaseActivity and is dismissed on the UI thread
                        // after a failed request.
                        mLoadingDialog.dismiss();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Log.v("getCode", body);
                ChangePayment1PasswordActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject object;
                        try {
                            object = new JSONObject(body);
                            // getString throws when resultCode or message is missing; the catch
                            // below then only logs the error and shows nothing.
                            String state = object.getString("resultCode");
                            // The server's message is shown as a toast for every reply that
                            // parses, whether it succeeded or not.
                            showToast(object.getString("message"));
                            if (state.equals("01")) {
                                // This code already runs on the UI thread, so runOnUiThread runs
                                // the block at once.
                                ChangePayment1PasswordActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Starts the countdown on the code button and moves focus
                                        // to the code field, ready for the received code.
                                        CountDownTimerUtils countDownTimer = new CountDownTimerUtils(tvHvyzm, 3000L, 1000L);
                                        countDownTimer.start();
                                        etYanzhengma.requestFocus();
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
}
