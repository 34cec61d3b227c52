/*
 * Read-only view of one invoice, chosen by the INVOICE_ID string extra, with ways to edit or
 * delete it. GetInvoice posts the session id and that id to Config.GetInvoice and fills six
 * TextViews on the UI thread. It runs in onCreate and again in onRestart, so the screen shows the
 * server's current values after returning from EditInvoiceActivity. The tv_wancheng view opens
 * EditInvoiceActivity with the same id. The tv_shanchu view asks for confirmation in a TipDialog
 * before DelInvoice posts to Config.DelInvoice. A resultCode of 06 from either request leads to
 * LoginActivity, and 01 from the delete shows the server's message and closes the screen after one
 * second.
 */
package com.bratevex.jkrgyl.activity.invoice;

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
import com.bratevex.jkrgyl.activity.LoginActivity;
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

public class InvoiceDetailNewActivity extends BaseActivity {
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
        setContentView(R.layout.activity_invoice_detailnew);
        // Injection has to come before the first load, because the callback writes into these
        // TextViews.
        ButterKnife.inject(this);
        GetInvoice();
    }
    /**
     * onRestart runs when this screen comes back after being stopped, such as after the edit
     * screen finishes, so the shown values are fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        GetInvoice();
    }
    @OnClick({R.id.iv_back, R.id.tv_wancheng, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_wancheng:
                // The id is passed on unchanged, so the edit screen loads and saves the same
                // invoice that is shown here.
                startActivity(new Intent(InvoiceDetailNewActivity.this, EditInvoiceActivity.class)
                        .putExtra("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID")));
                break;
            case R.id.tv_shanchu:
                // The dialog's listener receives the clicked button. Only dialog_btn_sure starts
                // the delete; a click on any other button sends no request.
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
            default:
                break;
        }
    }
    //获取发票详细
    private void GetInvoice() {
        // Each call builds a new client into the inherited mOkHttpClient field. The request
        // carries only the session id and INVOICE_ID.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID"));
        Request request = new Request.Builder().url(Config.GetInvoice).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed load is only logged, so the views keep their earlier text, or stay
                // blank on the first load.
                Log.i("tester", e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("INVOICE_ID", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(InvoiceDetailNewActivity.this, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                        // The TextView updates are posted to the UI thread. Appending an empty
                        // string turns each value into a String without changing its text.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (json.optJSONObject("data").optString("BANK") != null) {
                                    tvFptt.setText(json.optJSONObject("data").optString("INVOICE_TITLE") + "");
                                    tvSh.setText(json.optJSONObject("data").optString("DUTY_PARAGRAPH") + "");
                                    tvDz.setText(json.optJSONObject("data").optString("ADDRESS") + "");
                                    tvDh.setText(json.optJSONObject("data").optString("PHONE") + "");
                                    tvKhh.setText(json.optJSONObject("data").optString("BANK") + "");
                                    tvYhzh.setText(json.optJSONObject("data").optString("BANK_ACCOUNT") + "");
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
    /**
     * Sends only the session id and INVOICE_ID to Config.DelInvoice. It is reached only through
     * the confirm button of the dialog.
     */
    private void DelInvoice() {
        /**
         * 删除发票
         */
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("INVOICE_ID", getIntent().getStringExtra("INVOICE_ID"));
        Request request = new Request.Builder().url(Config.DelInvoice).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed delete is logged without any message to the user, and the screen stays
                // open.
                Log.i("tester", e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("DelInvoice", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    // Any code other than 06 or 01, and any JSON parse failure, gives the user no
                    // feedback.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(InvoiceDetailNewActivity.this, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                        // On 01 the server's message is shown and the screen closes after 1000 ms,
                        // which is shorter than the 1500 ms used by the add and edit screens.
                        showToast(json.optString("message"));
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                finish();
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
