/*
 * Sets the payment password. The confirm button accepts the entry only when it is exactly six
 * characters long and equals the confirmation field; SetPayPassword then posts it with the session
 * id to Config.SetPayPassword. A "06" reply opens login and closes the screen, "01" shows the
 * server message and closes, and other codes show the message and keep the form open.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPaymentPasswordActivity extends BaseActivity {

    @InjectView(R.id.et_zfmm)
    EditText etZfmm;
    @InjectView(R.id.et_qrzfmm)
    EditText etQrzfmm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_password);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_queding:
                // Only the first field's length is checked: "12345" is rejected for length, while
                // "123456" against "123465" is rejected as a mismatch. Matching text implies the
                // confirmation has six characters too.
                if (etZfmm.getText().toString().length() != 6) {
                    showToast("请输入6位支付密码");
                } else if (!etZfmm.getText().toString().equals(etQrzfmm.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    SetPayPassword();
                }
                break;
        }
    }

    private void SetPayPassword() {
        // A new client is made for each request and kept in the field inherited from BaseActivity.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The password is sent as typed, without trimming.
        formBody.add("PAY_PASSWORD", etZfmm.getText().toString());
        Request request = new Request.Builder()
                .url(Config.SetPayPassword)
                .post(formBody.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A network failure is only logged: no toast is shown and the screen stays open.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("SetPayPassword", JsonFormat.format(res));
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Both "06" and "01" close this screen; only "06" opens login first.
                    if (jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(SetPaymentPasswordActivity.this, LoginActivity.class));
                        SetPaymentPasswordActivity.this.finish();
                    } else if (jsonObject.optString("resultCode").equals("01")) {
                        showToast(jsonObject.optString("message"));
                        SetPaymentPasswordActivity.this.finish();
                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed, with no message to the user.
                    e.printStackTrace();
                }
            }
        });
    }
}
