/*
 * Shows a customer's company details. onCreate binds the views and posts the session id with the
 * APPUSER_ID extra. The asynchronous response is parsed off the UI thread: result code 06 sends
 * the user to the login screen and closes this one, and otherwise the fields of the data object
 * fill six labeled text views on the UI thread. The back view closes the screen.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_gsmc)
    TextView tvGsmc;
    @InjectView(R.id.tv_szdq)
    TextView tvSzdq;
    @InjectView(R.id.tv_xxdz)
    TextView tvXxdz;
    @InjectView(R.id.tv_lxr)
    TextView tvLxr;
    @InjectView(R.id.tv_lxdh)
    TextView tvLxdh;
    @InjectView(R.id.tv_qyfr)
    TextView tvQyfr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.inject(this);
//        获取用户信息
        GetUser();
    }

    private void GetUser() {
        // A new client is built for each request and kept in the inherited field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetUser)
                .post(formBuilder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the labels keep their layout text.
                Log.i("HttpCall", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JsonFormat.i("GetUser",JsonFormat.format(body));
                try {
                    final JSONObject json = new JSONObject(body);
                    // Code 06 ends the screen; any other code goes on to look for a data object.
                    if (json.optString("resultCode")!=null &json.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(CustomerDetailsActivity.this,LoginActivity.class));
                        finish();
                        return;
                    }

                    // A missing or non-object data entry ends here with no change to the screen.
                    if (json.optJSONObject("data") == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvGsmc.setText("公司名称：  "+json.optJSONObject("data").optString("SHOP_NAME"));
                            // Province, city and area are joined with no separator. optString
                            // gives an empty string for a missing key, so the label still shows.
                            tvSzdq.setText("所在地区：  "+json.optJSONObject("data").optString("PROVINCE")+json.optJSONObject("data").optString("CITY")+json.optJSONObject("data").optString("AREA"));
                            tvXxdz.setText("详细地址：  "+json.optJSONObject("data").optString("ADDRESS"));
                            tvLxr.setText("联系人：      "+json.optJSONObject("data").optString("COMPANY_CONTACTS"));
                            tvLxdh.setText("联系电话：  "+json.optJSONObject("data").optString("COMPANY_TEL"));
                            // Each label is a fixed prefix followed by the server value.
                            tvQyfr.setText("企业法人：  "+json.optJSONObject("data").optString("LEGAL_PRESON"));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_dh, R.id.tv_bddh})
    public void onViewClicked(View view) {
        // The back view closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dh:
                break;
            case R.id.tv_bddh:
                break;
        }
    }
}
