/*
 * Lets the user set a down payment on an order. The total arrives as the ORDER_PRICE extra and is
 * shown as text. A watcher on the input recomputes the remaining balance on each edit and rejects
 * amounts above the total. Confirm posts the session id, the ORDER_ID extra and the entered
 * amount, and the response is handled on the UI thread: code 06 opens the login screen, and code
 * 01 shows the server message and closes the screen half a second later.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.framework.utils.JsonFormat;
import com.framework.utils.ObjectUtil;
import com.bratevex.jkrgyl.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ClosingClauseActivity extends BaseActivity {

    @InjectView(R.id.tv_zonjiner)
    TextView tvZonjiner;
    @InjectView(R.id.et_firstpay)
    EditText etFirstpay;
    @InjectView(R.id.tv_weikuan)
    TextView tvWeikuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closing_clause);
        ButterKnife.inject(this);
//        获取上一界面传过来的总金额
        tvZonjiner.setText(getIntent().getStringExtra("ORDER_PRICE"));
//    输入金额后判断首付金额是否大于总金额
        etFirstpay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    try {
                        // This parse only checks that the text is a number, such as rejecting a
                        // lone decimal point; on failure the balance is cleared and nothing else
                        // runs.
                        Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        tvWeikuan.setText("");
                        return;
                    }
                    // Example with a total of 100: entering 150 empties the field and the balance
                    // and shows a toast. Emptying the field calls this listener again with an
                    // empty string, which skips both branches.
                    if (Double.parseDouble(s.toString())> Double.parseDouble(tvZonjiner.getText().toString())){
                        etFirstpay.setText("");
                        tvWeikuan.setText("");
                        showToast("首付金额应小于总金额");
                        return;
                    }
                }
//                若金额不为空设置尾款显示值
                if (s.length()>0){
                    // Example: a total of 100 and an entry of 30 give 100 - 30 = 70.0, which is
                    // passed through ObjectUtil.getTwoDecimal before display.
                    tvWeikuan.setText(""+ ObjectUtil.getTwoDecimal(Double.parseDouble(tvZonjiner.getText().toString())-Double.parseDouble(s.toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Back closes the screen; confirm sends the down payment.
     */
    @OnClick({R.id.iv_back, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_queding:
                SetPrice();
                break;
        }
    }

//    设置首付
    private void SetPrice() {
        // An empty field stops here with a prompt, so a request is only sent with a non-empty
        // amount.
        if (TextUtils.isEmpty(etFirstpay.getText().toString())){
            showToast("请设置首付额");
            return;
        }
        // A fresh client is built on each press and kept in the inherited field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("ORDER_ID",getIntent().getStringExtra("ORDER_ID"));
        formBuilder.add("FRIST_PRICE",etFirstpay.getText().toString());
        Request request = new Request.Builder()
                .url(Config.SetPrice)
                .post(formBuilder.build())
                .build();
        // The call runs asynchronously, so both callbacks post their UI work back with
        // runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("HttpCall", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body().string();
                Log.v("SetPrice",JsonFormat.format(body));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(body);
                            // Code 06 opens the login screen without closing this one; any code
                            // other than 06 and 01 leaves the screen unchanged.
                            if (json.optString("resultCode")!=null &json.optString("resultCode").equals("06")){
                                startActivity(new Intent(ClosingClauseActivity.this,LoginActivity.class));
                                showToast("请重新登录");
                                return;
                            }
                            if (json.optString("resultCode")!=null &json.optString("resultCode").equals("01")) {
                                showToast(json.optString("message"));
                                // A one-shot Timer closes the activity 500 ms after the toast,
                                // then cancels itself to end its thread.
                                final Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        finish();
                                        timer.cancel();
                                    }
                                };
                                timer.schedule(task, 500);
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
