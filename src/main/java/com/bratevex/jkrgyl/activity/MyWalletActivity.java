/*
 * Shows the user's wallet. Each time the activity resumes, it posts the session id to
 * Config.GetAccount and fills in the account number and the balance from the reply. Values set in
 * onCreate stay on screen until a reply with code 01 arrives. The network callback runs off the
 * main thread, so view work is posted back with runOnUiThread, and a resultCode of 06 opens
 * LoginActivity instead.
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
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;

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

public class MyWalletActivity extends BaseActivity {


    @InjectView(R.id.tv_wdqb)
    RiseNumberTextView tvWdqb;
    @InjectView(R.id.tv_yhkh)
    TextView tvYhkh;
    @InjectView(R.id.tv_zhanghao)
    TextView tvZhanghao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.inject(this);
        tvYhkh.setText("平安银行");
        // These defaults stay on screen when the request fails or returns a code other than 01.
        tvWdqb.setText("0.00");
    }

    //获取数据
    @Override
    protected void onResume() {
        super.onResume();
        // Calling from onResume rather than onCreate reloads the account each time the user comes
        // back, for example after WithdrawActivity closes.
        GetAccount();
    }

    @OnClick({R.id.iv_back, R.id.ll_zhmx, R.id.ll_wdyhk, R.id.ll_tx, R.id.tv_fuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_zhmx:
                startActivity(new Intent(MyWalletActivity.this, AccountDetailsActivity.class));
                break;
            case R.id.ll_wdyhk:
                startActivity(new Intent(MyWalletActivity.this, MyBankCardActivity.class));
                break;
            case R.id.ll_tx:

                startActivity(new Intent(MyWalletActivity.this, WithdrawActivity.class));
                break;
            case R.id.tv_fuzhi:
                break;
        }
    }

    /**
     * 获取账户信息
     */
    private void GetAccount() {
        // Each call stores a fresh client in the inherited mOkHttpClient field and sends the
        // session id as a form field named SESSION_ID.
        mOkHttpClient = new OkHttpClient();
// 创建一个请求实体对象 RequestBody
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        RequestBody body = builder.build();
        Request request = new Request.Builder().url(Config.GetAccount).post(body).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on the callback thread before switching to the main thread, and
                // an OkHttp response body can be read only once.
                final String str = response.body().string();//服务器返回的数据
                Log.v("GetAccount", JsonFormat.format(str));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(str);
                            // A resultCode of 06 opens LoginActivity and stops; this activity is
                            // not finished, so it stays beneath the login screen.
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                                startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
                                showToast("请重新登录");
                                return;
                            }
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                                tvZhanghao.setText(json.optJSONObject("data").optString("accountNo"));
                                // The balance arrives as a double and is narrowed to float for
                                // withNumber; a missing availableBlance gives NaN from optDouble.
                                tvWdqb.withNumber((float)json.optJSONObject("data").optDouble("availableBlance")).start();
                            }

                        } catch (JSONException e) {
                            // Only a reply that is not valid JSON reaches here, and it shows a
                            // failure toast.
                            e.printStackTrace();
                            showToast("获取账户信息失败");
                        }
                    }
                });
            }
        });
    }
}
