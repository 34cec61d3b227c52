/*
 * Pays an order from the member's account balance. onCreate asks the server for the amount due on
 * the intent's ORDER_ID, which also yields the ORDER_NO used when paying, and separately asks for
 * the balance. Tapping pay opens a password dialog, and the entered password is posted with
 * ORDER_NO to the balance-purchase endpoint. Replies arrive on OkHttp background threads and view
 * updates are posted back with runOnUiThread; a resultCode of "06" in any reply sends the user to
 * LoginActivity.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;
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

public class PaymentActivity extends BaseActivity {

    @InjectView(R.id.tv_ddje)
    TextView tvDdje;
    @InjectView(R.id.tv_yuer)
    RiseNumberTextView tvYuer;
    @InjectView(R.id.tv_jiner)
    RiseNumberTextView tvJiner;
    /**
     * Order number taken from the SetPay reply and sent by BalancePurchase, so paying relies on
     * that reply having arrived first.
     */
    String ORDER_NO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Views must be injected before SetPay and GetAccount run, since their callbacks write
        // into tvJiner, tvDdje and tvYuer.
        ButterKnife.inject(this);

        SetPay(getIntent().getStringExtra("ORDER_ID"));
        GetAccount();
    }

    /**
     * The back arrow and the pay button both land here and are told apart by view id; any other id
     * falls through and does nothing.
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

    //计算支付金额
    private void SetPay(String orderId) {
        // Posts the session id and order id to Config.SetPay. Each request replaces the inherited
        // mOkHttpClient with a new client.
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
                // The body is read here on the callback thread so the network read stays off the
                // UI thread; only the parsed values are handed to runOnUiThread.
                final String responseBody = response.body().string();
                JsonFormat.i("SetPaySetPay", JsonFormat.format(responseBody));
                try {
                    final JSONObject json = new JSONObject(responseBody);
                    // Only resultCode "06" means the session is no longer valid; every other code,
                    // including error codes, goes on to read the data object.
                    if ((json.optString("resultCode") != null & json.optString("resultCode").equals("06"))) {
                        showToast("请重新登录");
                        startActivity(new Intent(PaymentActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optDouble turns the price into a double, so a FRIST_PRICE of
                                // "30" shows as "¥ 30.0" and a missing one as "¥ NaN".
                                tvJiner.setText("¥ " + json.optJSONObject("data").optDouble("FRIST_PRICE"));
                                ORDER_NO = json.optJSONObject("data").optString("ORDER_NO");
                                // These values come through optString and keep the server's text:
                                // ORDER_PRICE "100" and FRIST_PRICE "30" give "订单金额：100  现支付：30".
                                tvDdje.setText("订单金额：" + json.optJSONObject("data").optString("ORDER_PRICE") + "  现支付：" + json.optJSONObject("data").optString("FRIST_PRICE"));

                            }
                        });
                    }
                } catch (JSONException ex) {
                    // A body that is not JSON is only logged; the screen keeps its layout amounts
                    // and ORDER_NO stays unset.
                    ex.printStackTrace();
                }
            }
        });
    }

    //余额支付
    private void BalancePurchase(final String password) {
        // Runs after the password dialog and sends the session id, the ORDER_NO stored by SetPay
        // and the entered pay password to Config.BalancePurchase.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_NO", ORDER_NO);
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
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                Log.v("BalancePurchase", "");

                JsonFormat.i("BalancePurchase", JsonFormat.format(responseBody));
                try {
                    final JSONObject json = new JSONObject(responseBody);
                    if ((json.optString("resultCode") != null & json.optString("resultCode").equals("06"))) {
                        showToast("请重新登录");
                        startActivity(new Intent(PaymentActivity.this, LoginActivity.class));
                        finish();
                    } else {

                        // Success is judged by the message text rather than resultCode: only
                        // "请求成功" opens PaySuccessActivity with the returned ORDER_ID.
                        if (json.optString("message").equals("请求成功")) {
                            startActivity(new Intent(PaymentActivity.this, PaySuccessActivity.class).putExtra("ORDER_ID", json.optJSONObject("data").optString("ORDER_ID")));
                        }
                        // The activity closes after any reply other than "06", paid or not, so a
                        // refused payment returns the user to the previous screen.
                        finish();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void payDialog() {
        // A new dialog is built on every pay tap; its listener is the only path from the entered
        // password to BalancePurchase, while close and forgot-password just dismiss it.
        final PayPassDialog mPayPassDialog = new PayPassDialog(this);
        mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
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

    public void showShort(String notice) {
        Toast toast = Toast.makeText(this, notice, Toast.LENGTH_SHORT);
        toast.setText(notice);
        toast.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish call, including those from the network callbacks, so each exit
        // plays the bottom_silent and bottom_out animations.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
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
                // Parsing happens inside the UI-thread runnable so that a JSON error can show its
                // toast directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            // Unlike the other two requests, an expired session here opens
                            // LoginActivity without finishing this screen.
                            if ((json.optString("resultCode") != null & json.optString("resultCode").equals("06"))) {
                                startActivity(new Intent(PaymentActivity.this, LoginActivity.class));
                                showToast("请重新登录");
                            } else {

                                if ((json.optString("resultCode") != null & json.optString("resultCode").equals("01"))) {
                                    // The balance is cast to float before printing, so
                                    // availableBlance 88.5 shows as "余额：88.5"; result codes other
                                    // than "01" leave the view unchanged.
                                    tvYuer.setText("余额：" + (float) json.optJSONObject("data").optDouble("availableBlance"));
                                }

                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            showToast("获取账户信息失败");
                        }
                    }
                });
            }
        });
    }
}
