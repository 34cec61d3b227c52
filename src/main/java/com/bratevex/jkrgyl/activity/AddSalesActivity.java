/*
 * Posts the two text fields as NAME and ID_CARD, along with the session id, to Config.AddSales,
 * and closes the screen when the server answers with result code "01".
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

public class AddSalesActivity extends BaseActivity {

    @InjectView(R.id.et_xingming)
    EditText etXingming;
    @InjectView(R.id.et_sfzh)
    EditText etSfzh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sales);
        ButterKnife.inject(this);
    }

    /**
     * Back and the add button share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_tianjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tianjia:
                AddSales();
                break;
        }
    }
    /**
     * The fields are sent as typed with no check, so empty text is posted as an empty value; the
     * call is queued and this method returns at once.
     */
    private void AddSales() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("NAME", etXingming.getText().toString());
        formBody.add("ID_CARD", etSfzh.getText().toString());
        Request request = new Request.Builder()
                .url(Config.AddSales)
                .post(formBody.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // The callback runs on an OkHttp thread, so the failure toast is posted to the UI
                // thread to be shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("添加失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("AddSales", JsonFormat.format(res));
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Result "06" sends the user to LoginActivity and closes this screen; a code
                    // other than "06", "01" or "00" does nothing.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddSalesActivity.this, LoginActivity.class));
                        AddSalesActivity.this.finish();
                    } else if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {
                        // The toast is only queued here and finish follows at once, so the screen
                        // closes as the success toast appears.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("添加成功");
                            }
                        });
                        AddSalesActivity.this.finish();
                    } else if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("00")) {
                        // Result "00" shows the server's own message text.
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the screen stays open.
                    e.printStackTrace();
                }
            }
                });
    }
}
