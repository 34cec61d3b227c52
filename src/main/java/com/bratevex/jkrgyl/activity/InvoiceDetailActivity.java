/*
 * Shows one invoice record, picked by the INVOICE_ID intent extra, and lets the user edit or
 * delete it. On each onResume, GetInvoice posts the session id and invoice id to the invoice
 * endpoint. On result code 01 the reply's data object fills the six labels on the UI thread; on 06
 * the login screen opens and this one finishes. Deleting first asks for confirmation in a dialog,
 * then DelInvoice posts the same two values to the delete endpoint and, on 01, closes the screen
 * about a second later. Both requests run asynchronously, each with a new OkHttp client kept in
 * the inherited mOkHttpClient field.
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
import com.bratevex.jkrgyl.activity.invoice.EditInvoiceActivity;
import com.bratevex.jkrgyl.custom.TipDialog;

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

public class InvoiceDetailActivity extends BaseActivity {

    /**
     * The six labels get their text only from GetInvoice, each shown as a caption followed by the
     * value. They are null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.tv_fptt)
    TextView tvFptt;
    @InjectView(R.id.tv_sh)
    TextView tvSh;
    @InjectView(R.id.tv_dz)
    TextView tvDz;
    @InjectView(R.id.tv_dh)
    TextView tvDh;
    @InjectView(R.id.tv_khh)
    TextView tvKhh;
    @InjectView(R.id.tv_yhzh)
    TextView tvYhzh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The six fields stay empty until GetInvoice's response arrives with resultCode "01"; they
        // are fetched again on each return, so an edit shows here.
        GetInvoice();
    }

    /**
     * The back button closes the screen, the delete button asks for confirmation first, and the
     * finish button opens the editor.
     */
    @OnClick({R.id.iv_back, R.id.tv_wancheng, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shanchu:
                // The listener checks the clicked id, so only the confirm button starts
                // DelInvoice; a cancel click does nothing here.
                TipDialog tipDialog = new TipDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_btn_sure) {
                            DelInvoice();
                        }
                    }
                });
                tipDialog.setMessage("确认删除此发票信息？");
                tipDialog.setBtnSure("确定");
                tipDialog.setBtnCancel("取消");
                tipDialog.show();


                break;
            case R.id.tv_wancheng:
                // Forwards this screen's INVOICE_ID unchanged so the edit screen works on the same
                // record.
                startActivity(new Intent(InvoiceDetailActivity.this, EditInvoiceActivity.class).putExtra("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID")));
                break;
        }
    }

    /**
     * Posts SESSION_ID and INVOICE_ID as form fields to Config.GetInvoice; the reply is handled in
     * the callback on OkHttp's worker thread.
     */
    private void GetInvoice() {
        // A new client is created for each call and replaces any client stored in the inherited
        // field.
        mOkHttpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID"));
        Request request = new Request.Builder()
                .url(Config.GetInvoice)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, so the labels keep whatever text they already
                // had.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //获取返回数据 可以是String，bytes , byteStream
                final String json = response.body().string();
                JsonFormat.i("INVOICE_ID", JsonFormat.format(json));

                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    // optString returns an empty string for a missing key, so a reply without
                    // resultCode matches neither 06 nor 01 and changes nothing. Code 06 opens the
                    // login screen and finishes this one without touching the labels.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(InvoiceDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {
                        // The labels may only be changed on the UI thread, and onResponse runs on
                        // a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString never yields null here; a missing BANK gives an empty
                                // string, so this test passes whenever data is an object. Any
                                // missing field then shows its caption with nothing after it.
                                if (jsonObject.optJSONObject("data").optString("BANK") != null) {

                                    // Example: an INVOICE_TITLE of ABC shows as the title caption,
                                    // a space, then ABC.
                                    tvFptt.setText("发票抬头： " + jsonObject.optJSONObject("data").optString("INVOICE_TITLE"));
                                    tvSh.setText("税号： " + jsonObject.optJSONObject("data").optString("DUTY_PARAGRAPH"));
                                    tvDz.setText("地址： " + jsonObject.optJSONObject("data").optString("ADDRESS"));
                                    tvDh.setText("电话： " + jsonObject.optJSONObject("data").optString("PHONE"));
                                    tvKhh.setText("开户行： " + jsonObject.optJSONObject("data").optString("BANK"));
                                    tvYhzh.setText("银行账号： " + jsonObject.optJSONObject("data").optString("BANK_ACCOUNT"));
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the screen stays as it
                    // was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same two form fields as GetInvoice, but to Config.DelInvoice. It is reached only
     * from the dialog's confirm button.
     */
    private void DelInvoice() {
        mOkHttpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID"));
        Request request = new Request.Builder()
                .url(Config.DelInvoice)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // Unlike GetInvoice, a failure here also tells the user that the delete did not go
                // through.
                showToast("删除失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //获取返回数据 可以是String，bytes , byteStream
                final String json = response.body().string();
                JsonFormat.i("DelInvoice", JsonFormat.format(json));

                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    // Handles 06 the same way as GetInvoice. Any code other than 06 or 01 is
                    // ignored without a message.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(InvoiceDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {
                        // Shows the server's message, then finishes from a Timer thread after 1000
                        // ms, so the message stays on screen for about a second before the screen
                        // closes.
                        showToast(jsonObject.optString("message"));
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                finish();
                                // Cancelling the timer after its single run lets its background
                                // thread end.
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
