/*
 * Screen for changing one existing invoice, named by the INVOICE_ID string extra that the starting
 * intent must carry. onCreate binds the views and then calls GetInvoice, which posts the session
 * id and invoice id to Config.GetInvoice and copies the returned data fields into the six
 * EditTexts on the UI thread. When the confirm view is tapped, EditInvoice checks that no field is
 * blank and posts the same id with the edited values to Config.EditInvoice. In both requests
 * resultCode 06 sends the user to LoginActivity. On 01 the edit path shows the server's message
 * and closes the screen after 1500 ms.
 */
package com.bratevex.jkrgyl.activity.invoice;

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
import com.framework.utils.StringUtil;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;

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

public class EditInvoiceActivity extends BaseActivity {
    @InjectView(R.id.et_fptt)
    EditText etFptt;
    @InjectView(R.id.et_sh)
    EditText etSh;
    @InjectView(R.id.et_dz)
    EditText etDz;
    @InjectView(R.id.et_dh)
    EditText etDh;
    @InjectView(R.id.et_khh)
    EditText etKhh;
    @InjectView(R.id.et_yhzh)
    EditText etYhzh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_invoice);
        // Binding has to come before GetInvoice, because its callback writes into these fields.
        ButterKnife.inject(this);
        GetInvoice();
    }
    @OnClick({R.id.iv_back, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_queding:
                EditInvoice();
                break;
            default:
                break;
        }
    }
    //获取发票详细
    private void GetInvoice() {
        // Each request builds a new client and stores it in the inherited mOkHttpClient field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // EditInvoice reads this same extra again, so loading and saving both name the invoice
        // this screen was started for.
        builder.add("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID"));
        Request request = new Request.Builder().url(Config.GetInvoice).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed load is only logged, so the fields stay empty and the user sees no
                // message.
                Log.i("tester", e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("INVOICE_ID", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    // A code other than 06 or 01 is ignored here and leaves the form as it was.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(EditInvoiceActivity.this, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                        // setText has to run on the UI thread, so the values are copied inside
                        // runOnUiThread, which uses the json object captured from the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each optString call gives an empty string for a missing key, so
                                // a field absent from data sets its EditText to empty text.
                                if (json.optJSONObject("data").optString("BANK") != null) {
                                    etFptt.setText(json.optJSONObject("data").optString("INVOICE_TITLE"));
                                    etSh.setText(json.optJSONObject("data").optString("DUTY_PARAGRAPH"));
                                    etDz.setText(json.optJSONObject("data").optString("ADDRESS"));
                                    etDh.setText(json.optJSONObject("data").optString("PHONE"));
                                    etKhh.setText(json.optJSONObject("data").optString("BANK"));
                                    etYhzh.setText(json.optJSONObject("data").optString("BANK_ACCOUNT"));
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //修改发票
    private void EditInvoice() {
        // Validation matches the add screen: the first blank field stops the save, only one toast
        // shows per tap, and input of only spaces is rejected.
        if (StringUtil.isEmpty(etFptt.getText().toString().trim())) {
            showToast("请输入发票抬头");
            return;
        }
        if (StringUtil.isEmpty(etSh.getText().toString().trim())) {
            showToast("请输入税号");
            return;
        }
        if (StringUtil.isEmpty(etDz.getText().toString().trim())) {
            showToast("请输入地址");
            return;
        }
        if (StringUtil.isEmpty(etDh.getText().toString().trim())) {
            showToast("请输入电话");
            return;
        }
        if (StringUtil.isEmpty(etKhh.getText().toString().trim())) {
            showToast("请输入开户行");
            return;
        }
        if (StringUtil.isEmpty(etYhzh.getText().toString().trim())) {
            showToast("请输入银行账号");
            return;
        }
        // Unlike the add request, no IS_DEFAULT value is sent. The body carries INVOICE_ID and the
        // six field values without trimming.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID"));
        builder.add("INVOICE_TITLE", etFptt.getText().toString());//发票抬头
        builder.add("DUTY_PARAGRAPH", etSh.getText().toString());//税号
        builder.add("ADDRESS", etDz.getText().toString());//地址
        builder.add("PHONE", etDh.getText().toString());//电话
        builder.add("BANK", etKhh.getText().toString());//银行
        builder.add("BANK_ACCOUNT", etYhzh.getText().toString());//银行账号
        Request request = new Request.Builder().url(Config.EditInvoice).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("tester", e.toString());
                showToast("网络连接失败，请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("EditInvoice", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null && json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(EditInvoiceActivity.this, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode") != null && json.optString("resultCode").equals("01")) {
                        // On 01 the server's own message is shown, whatever its text, before the
                        // delayed finish.
                        showToast(json.optString("message"));
                        // The task finishes the activity after 1500 ms and then cancels its timer
                        // so the timer thread stops.
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 1500);
                    } else {
                        // Any other code shows the message field, which is empty if the reply has
                        // none.
                        showToast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
