/*
 * Pays an order from the account balance, taking the amount and order number from the intent.
 * onCreate shows ORDER_PRICE as the amount and queries the balance; the pay view opens a password
 * dialog, and the entered password is posted with the ORDER_NO extra to the balance-purchase
 * endpoint while a loading dialog is up. Replies arrive on OkHttp background threads, dialog and
 * view work is posted back with runOnUiThread, and resultCode "06" sends the user to
 * LoginActivity.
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
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity2 extends BaseActivity {

    @InjectView(R.id.tv_ddje)
    TextView tvDdje;
    @InjectView(R.id.tv_yuer)
    RiseNumberTextView tvYuer;
    @InjectView(R.id.tv_jiner)
    RiseNumberTextView tvJiner;
    String ORDER_NO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment2);
        // The loading dialog is created before any request so BalancePurchase finds it non-null;
        // it is shown per payment and dismissed on the failure, "01" and other-code reply paths.
        mLoadingDialog = new LoadingDialog(this);
        ButterKnife.inject(this);

        // The amount is shown as text straight from the intent, so ORDER_PRICE "59.00" appears as
        // "¥ 59.00" and an absent extra as "¥ null".
        tvJiner.setText("¥ " + getIntent().getStringExtra("ORDER_PRICE"));
        GetAccount();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including finishes from network callbacks, plays the bottom_silent and
        // bottom_out animations.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    /**
     * Back and pay share this handler and are told apart by view id; any other id is ignored.
     */
    @OnClick({R.id.iv_back, R.id.tv_qvzhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qvzhifu:
                payDialog();
                break;
        }
    }

    private void payDialog() {
        // A fresh password dialog is built on every pay tap; only onPassFinish leads to a payment,
        // while close and forgot-password just dismiss it.
        final PayPassDialog mPayPassDialog = new PayPassDialog(this);
        mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The request is queued first and the password dialog dismissed afterwards; the
                // loading dialog shown inside BalancePurchase covers the wait.
                BalancePurchase(passContent);
                mPayPassDialog.dismiss();
            }

            @Override
            public void onPayClose() {
                //点击关闭
                mPayPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                //点击忘记密码
                mPayPassDialog.dismiss();
            }

        });
    }

    //计算支付金额
    private void SetPay(String orderId) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_ID", orderId);
        Request request = new Request.Builder()
                .url(Config.SetPay)
                .post(builder.build())
                .build();


        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                final String responseBody = response.body().string();
                JsonFormat.i("SetPaySetPay", JsonFormat.format(responseBody));
                try {
                    final JSONObject json = new JSONObject(responseBody);
                    if ((json.optString("resultCode") != null & json.optString("resultCode").equals("06"))) {
                        showToast("请重新登录");
                        startActivity(new Intent(PaymentActivity2.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvJiner.setText("¥ " + json.optJSONObject("data").optDouble("FRIST_PRICE"));
                                ORDER_NO = json.optJSONObject("data").optString("ORDER_NO");
                                tvDdje.setText("订单金额：" + json.optJSONObject("data").optString("ORDER_PRICE") + "  现支付：" + json.optJSONObject("data").optString("FRIST_PRICE"));

                            }
                        });
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    //余额支付
    private void BalancePurchase(final String password) {
        // Sends the session id, the ORDER_NO intent extra and the entered pay password to
        // Config.BalancePurchase. The loading dialog is shown on the calling UI thread before the
        // request is queued.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        // Each request replaces the inherited mOkHttpClient with a new client.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_NO", getIntent().getStringExtra("ORDER_NO"));
        builder.add("PAY_PASSWORD", password);
        Request request = new Request.Builder()
                .url(Config.BalancePurchase)
                .post(builder.build())
                .build();


        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        // On a network failure the loading dialog is dismissed and the screen
                        // stays open, so the user can tap pay and try again.
                        mLoadingDialog.dismiss();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread so the network read stays off the UI
                // thread.
                final String responseBody = response.body().string();
                JsonFormat.i("BalancePurchase", JsonFormat.format(responseBody));
                try {
                    final JSONObject json = new JSONObject(responseBody);
                    // resultCode "06" means the session is no longer valid: the user is sent to
                    // LoginActivity and this screen closes.
                    if ((json.optString("resultCode") != null & json.optString("resultCode").equals("06"))) {
                        showToast("请重新登录");
                        startActivity(new Intent(PaymentActivity2.this, LoginActivity.class));
                        finish();
                    } else {

                        // resultCode "01" alone does not mean the payment went through. A "请求成功"
                        // reply whose data.plainT.resCode is "900003" only shows plainT.resMsg.
                        // Any other "01" reply opens the success screen and broadcasts "order_paid".
                        if ((json.optString("resultCode") != null & json.optString("resultCode").equals("01"))) {
                            if (json.optString("message").equals("请求成功") && json.optJSONObject("data").optJSONObject("plainT").optString("resCode").equals("900003")) {
                                showToast(json.optJSONObject("data").optJSONObject("plainT").optString("resMsg"));
                            } else {
                                startActivity(new Intent(PaymentActivity2.this, PaySuccessActivity.class).putExtra("ORDER_ID", json.optJSONObject("data").optString("ORDER_ID")));
                                // The "order_paid" broadcast goes out after PaySuccessActivity is
                                // started, letting any receiver registered for that action react
                                // to the payment.
                                sendBroadcast(new Intent("order_paid"));
                            }


                            // Both "01" outcomes end here: the loading dialog goes away and the
                            // screen closes, so a "900003" refusal also returns the user to the
                            // previous screen after its message.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                    finish();
                                }
                            });

                        } else {
                            // Any code other than "01" or "06", for example "02", dismisses the
                            // loading dialog, shows the server's message and keeps the screen open
                            // for another try.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                    showToast(json.optString("message") + "");
                                }
                            });
                        }
                    }
                } catch (JSONException ex) {
                    // A body that is not JSON is only logged.
                    ex.printStackTrace();
                }
            }
        });
    }

    //查询会员账户余额
    private void GetAccount() {
        // Posts only the session id to Config.GetAccount; a network failure is just logged and the
        // balance view keeps what it showed.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAccount)
                .post(builder.build())
                .build();


        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                Log.v("GetAccount", JsonFormat.format(responseBody));
                // Parsing runs inside the UI-thread runnable so a JSON error can show its toast
                // and the balance view can be set directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            // An expired session opens LoginActivity but, unlike the payment
                            // request, leaves this screen open underneath.
                            if ((json.optString("resultCode") != null & json.optString("resultCode").equals("06"))) {
                                startActivity(new Intent(PaymentActivity2.this, LoginActivity.class));
                                showToast("请重新登录");
                            } else {

                                if ((json.optString("resultCode") != null & json.optString("resultCode").equals("01"))) {
                                    // The balance is cast to float before printing, so
                                    // availableBlance 88.5 shows as "余额：88.5"; other result codes
                                    // leave the view unchanged.
                                    tvYuer.setText("余额：" + (float) json.optJSONObject("data").optDouble("availableBlance"));
                                }

                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            // This toast appears only when the body is not valid JSON.
                            showToast("获取账户信息失败");
                        }
                    }
                });
            }
        });
    }
}
