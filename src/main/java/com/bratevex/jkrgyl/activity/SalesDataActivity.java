/*
 * Shows a sales summary loaded from the server. onCreate inflates the layout, binds the four
 * TextViews through ButterKnife, and posts the session id to Config.GetSalesDetails. The OkHttp
 * callback runs off the main thread, so the TextView updates are posted with runOnUiThread. A
 * resultCode of "06" sends the user to LoginActivity and closes this screen, "01" fills the four
 * fields, and any other code leaves them unchanged. The back icon finishes the activity, and
 * tv_ckgd opens SalesData2Activity.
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

public class SalesDataActivity extends BaseActivity {

    @InjectView(R.id.tv_jinridingdanshu)
    TextView tvJinridingdanshu;
    @InjectView(R.id.tv_jryye)
    TextView tvJryye;
    @InjectView(R.id.tv_jrddysk)
    TextView tvJrddysk;
    @InjectView(R.id.tv_jrdddsk)
    TextView tvJrdddsk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_data);
        // inject must come after setContentView because the views are looked up in the inflated
        // layout, and the request starts after that so the fields are set before any response
        // writes to them.
        ButterKnife.inject(this);
        GetSalesDetails();
    }

    @OnClick({R.id.iv_back, R.id.tv_ckgd})
    public void onViewClicked(View view) {
        // One handler serves both bound views, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ckgd:
                startActivity(new Intent(this, SalesData2Activity.class));
                break;
        }
    }

    private void GetSalesDetails() {
        // mOkHttpClient is inherited from BaseActivity, and each call replaces it with a new
        // client.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());

        Request request = new Request.Builder().url(Config.GetSalesDetails).post(builder.build()).build();
        final Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the text is kept in jString and reused
                // for both logging and parsing.
                final String jString = response.body().string();
                JsonFormat.i("GetSalesDetails", JsonFormat.format(jString));
                try {
                    final JSONObject json = new JSONObject(jString);
                    // optString returns an empty string for a missing key, so a reply without
                    // resultCode matches neither "06" nor "01", and the screen stays as it was.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(SalesDataActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    Boolean isSuccess = json.optString("resultCode") != null & json.optString("resultCode").equals("01");
                    if (isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing data object becomes an empty one, so the lookups below
                                // fall back to their defaults. For example, {"resultCode":"01"}
                                // shows 0 for ORDERNUM and blanks for the other three fields.
                                JSONObject data = json.optJSONObject("data");
                                if (data == null) {
                                    data = new JSONObject();
                                }
                                tvJinridingdanshu.setText(data.optInt("ORDERNUM")+"");
                                tvJryye.setText(data.optString("TURNOVER")+"");
                                tvJrddysk.setText(data.optString("RECEIVED")+"");
                                tvJrdddsk.setText(data.optString("COLLECTION")+"");
                            }
                        });
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON ends up here and shows the same toast as a
                    // network failure.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络错误，请检查网络...");
                        }
                    });
                }
            }
        });
    }
}
