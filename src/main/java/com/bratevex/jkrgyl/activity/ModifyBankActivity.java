/*
 * Shows a form for editing a bank account, prefilled from the launching Intent, and posts the
 * edited values to the server. `onCreate` fills the views and keeps the account-type code in
 * `TYPE`. Clicks go through `onViewClicked`, where submit calls `EditBankCard`. That method logs
 * the form with the session id masked, sends it asynchronously and reacts to the server's
 * `resultCode`: "06" opens the login screen, and any other code shows the server message, with
 * "01" also closing this screen.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBankActivity extends BaseActivity {
    @InjectView(R.id.et_khhmc)
    EditText etKhhmc;
    @InjectView(R.id.tv_yhm)
    TextView tvYhm;
    @InjectView(R.id.et_yhkh)
    EditText etYhkh;
    @InjectView(R.id.tv_zhlx)
    TextView tvZhlx;

    /**
     * Holds the account-type code sent as the "TYPE" form field. `onCreate` replaces this empty
     * default with the Intent extra.
     */
    String TYPE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bank);
        // Injection must follow `setContentView`, because views are found in the content just set,
        // and must precede the `setText` calls below.
        ButterKnife.inject(this);

        etKhhmc.setText(getIntent().getStringExtra("BankName"));
        tvYhm.setText(getIntent().getStringExtra("UserName"));
        etYhkh.setText(getIntent().getStringExtra("CarNaber"));
        // `TYPE` takes the extra as given. The branches below only choose the label for the three
        // known codes, so an unknown code is still sent but `tvZhlx` keeps its layout text.
        TYPE=getIntent().getStringExtra("TYPE");
        if (getIntent().getStringExtra("TYPE").equals( "00")) {
            tvZhlx.setText("借记卡");
            TYPE="00";
        } else if (getIntent().getStringExtra("TYPE").equals("05")) {
            tvZhlx.setText("基本户");
            TYPE="05";
        } else if (getIntent().getStringExtra("TYPE").equals( "06")) {
            tvZhlx.setText("一般户");
            TYPE="06";
        }
        showToast( getIntent().getStringExtra("TYPE"));

    }

    //TYPE  :  00--借记卡,05--基本户,06--一般户
    @OnClick({R.id.tv_zhlx, R.id.iv_back, R.id.iv_zhlx,R.id.tijiao})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, so one handler covers all four views registered by
        // the injector.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_zhlx:


                break;
            case R.id.tv_zhlx:


                break;
            case R.id.tijiao:
                EditBankCard();

                break;
        }
    }


    /**
     * Builds a form from the current text of the three views, the `CARD_ID` extra and `TYPE`, then
     * posts it to `Config.EditBankCard` without blocking the caller.
     */
    private void EditBankCard() {

        // A fresh client is created on every submit and stored in the inherited `mOkHttpClient`
        // field.
        mOkHttpClient = new OkHttpClient();
        RequestBody requestBody;


        FormBody.Builder builder = new FormBody.Builder();

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("BANK", etKhhmc.getText().toString());
        builder.add("USER_NAME", tvYhm.getText().toString());
        builder.add("BANK_ACCOUNT", etYhkh.getText().toString());
        // `CARD_ID` is not shown on screen; it passes straight from the launching Intent into the
        // request.
        builder.add("CARD_ID", getIntent().getStringExtra("CARD_ID"));
        builder.add("TYPE", TYPE);


        requestBody = builder.build();
        Request request = new Request.Builder().url(Config.EditBankCard).post(requestBody).build();
        final Call call = mOkHttpClient.newCall(request);

        // The request is built with `post`, so this logging block runs. It writes each form pair
        // as "name = value", one per line.
        if ("POST".equals(request.method())) {
            StringBuilder sb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    // the session id is not written to the log
                    String value = "SESSION_ID".equals(body.name(i)) ? "***" : body.encodedValue(i);
                    sb.append(body.encodedName(i) + " = " + value + "\n");
                }
                // Removes the trailing newline left by the loop. For example, "BANK = x\nTYPE =
                // 00\n" becomes "BANK = x\nTYPE = 00". Six fields are always added, so the builder
                // is never empty here.
                sb.delete(sb.length() - 1, sb.length());
                Log.v("打印请求参数", "| RequestParams:{\n" + sb.toString() + "\n}");

            }

        }


        // Both callbacks run off the main thread. A network failure is logged and the user is
        // shown a toast.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("网络请求失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be read only once, so the string is kept and reused
                // for both logging and parsing.
                String str = response.body().string();
                Log.v("wangshu", JsonFormat.format(str));
                try {
                    JSONObject jobject = new JSONObject(str);
                    // Result code "06" sends the user to `LoginActivity` and closes this screen,
                    // returning before the server message is shown.
                    if (jobject.optString("resultCode") != null & jobject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(ModifyBankActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    // Toasts and `finish` are posted to the main thread. `jobject` is captured by
                    // the `Runnable`.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showToast(jobject.optString("message"));
                            // Only "01" closes the screen after showing the message; any other
                            // code leaves the form open so the user can edit and resubmit.
                            if (jobject.optString("resultCode").equals("01")) {
                                finish();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showToast("服务器返回数据异常，请稍后重试");
                        }
                    });
                }
            }
        });
    }


}
