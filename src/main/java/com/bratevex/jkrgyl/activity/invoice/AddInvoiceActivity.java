/*
 * Screen that collects six invoice values, checks that none is blank, and posts them with the
 * session id to Config.AddInvoice. onCreate inflates the layout and binds the fields through
 * ButterKnife, which must be done before any click reaches onViewClicked. The confirm view starts
 * AddInvoice, and the back view only closes the screen. The reply's resultCode picks the outcome:
 * 06 sends the user to LoginActivity, 01 with the success message closes the screen after a delay,
 * and any other code shows the server's message.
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

public class AddInvoiceActivity extends BaseActivity {
    /**
     * Each EditText is filled by inject from the id in its annotation and is read only in
     * AddInvoice.
     */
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
        setContentView(R.layout.activity_add_invoice);
        // This must follow setContentView, because the injector looks the ids up in the inflated
        // content view.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_queding_add_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_queding_add_invoice:
                AddInvoice();
                break;
            default:
                break;
        }
    }

    //添加发票
    private void AddInvoice() {
        // The checks run in form order and stop at the first blank field, so only one toast shows
        // per tap. Because of trim, input made only of spaces counts as empty.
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

        // The form sends the untrimmed text, so leading or trailing spaces that passed the checks
        // reach the server as typed. IS_DEFAULT is sent as the fixed value 0.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("INVOICE_TITLE", etFptt.getText().toString());//发票抬头
        builder.add("DUTY_PARAGRAPH", etSh.getText().toString());//税号
        builder.add("ADDRESS", etDz.getText().toString());//地址
        builder.add("PHONE", etDh.getText().toString());//电话
        builder.add("BANK", etKhh.getText().toString());//银行
        builder.add("IS_DEFAULT", "0");
        builder.add("BANK_ACCOUNT", etYhzh.getText().toString());//银行账号
        Request request = new Request.Builder().url(Config.AddInvoice).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        // The callback runs off the main thread. A network failure is logged and reported to the
        // user.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("tester", e.toString());
                showToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once, and that same text is both logged and
                // parsed.
                String str = response.body().string();
                JsonFormat.i("AddInvoiceAddInvoice", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    // optString gives an empty string when resultCode is missing, so such a reply
                    // falls to the else branch and shows the message field.
                    if (json.optString("resultCode") != null && json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddInvoiceActivity.this, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode") != null && json.optString("resultCode").equals("01")) {
                        // On code 01 the screen closes only when message equals this exact success
                        // text; a 01 reply with any other message shows nothing and leaves the
                        // screen open.
                        if (json.optString("message").equals("添加成功")) {
                            showToast("添加成功");
                            // The timer waits 1500 ms after the toast before finish, then cancels
                            // itself so its thread ends.
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    finish();
                                    timer.cancel();
                                }
                            };
                            timer.schedule(task, 1500);
                        }
                    } else {
                        showToast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
