/*
 * Looks up a customer account by the phone number typed into etKhzh. When the account is found, it
 * opens AddCustomer2Activity with the account's details as extras and closes itself. The search
 * button calls GetUserByPhone, which posts the session id and phone and handles the reply in an
 * OkHttp callback. Replies use the same result codes as the next screen: "06" leads to login, "01"
 * carries the account in "data", and "00" shows the server message.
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加客户
 */
public class AddCustomerActivity extends BaseActivity {

    @InjectView(R.id.et_khzh)
    EditText etKhzh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_chazhao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chazhao:
                GetUserByPhone();
                break;
        }
    }

    private void GetUserByPhone() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The text is sent as typed; only the server's reply decides whether an account matches.
        builder.add("PHONE", etKhzh.getText().toString());
        Request request = new Request.Builder()
                .url(Config.GetUserByPhone)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            // A network failure is only logged, so the user sees no message.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("netdebug", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                JsonFormat.i("GetUserByPhone", JsonFormat.format(responseBody));
                try {
                    JSONObject jsonObj = new JSONObject(responseBody);
                    // optString gives "" for a missing key, so the null test always passes and
                    // equals alone picks the branch.
                    if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddCustomerActivity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("01")) {
                        // A "data" object with fewer than 10 keys counts as no account. An empty
                        // object, for example, has length 0, so the toast appears and nothing
                        // opens.
                        if(jsonObj.optJSONObject("data").length()<10){
                            showToast("无此账户");
                            return;
                        }
                        // The extra names match those read by AddCustomer2Activity in onCreate and
                        // AddBuyUser.
                        startActivity(new Intent(AddCustomerActivity.this, AddCustomer2Activity.class)
                                .putExtra("LONG_LOGO", jsonObj.optJSONObject("data").optString("LONG_LOGO"))
                                .putExtra("SHOP_NAME", jsonObj.optJSONObject("data").optString("SHOP_NAME"))
                                .putExtra("PHONE", jsonObj.optJSONObject("data").optString("PHONE"))
                                .putExtra("APPUSER_ID", jsonObj.optJSONObject("data").optString("APPUSER_ID"))
                                .putExtra("SALESEMPLOYEE_ID", jsonObj.optJSONObject("data").optString("APPUSER_ID"))
                        );
                        // Finishing here means the back button on the next screen does not return
                        // to the search screen.
                        finish();
                    } else {
                        // "00" only shows the server message and keeps the screen open so the user
                        // can search again.
                        if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("00")) {
                            showToast(jsonObj.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
