/*
 * Shows an order confirmation screen and submits the order. onCreate starts two asynchronous
 * POSTs, DefAddress and DefaultInvoice, which fill the recipient and invoice views from the
 * server's defaults, or open a TipDialog when no default exists. The user can replace either by
 * picking on another screen, and the choice comes back through onActivityResult. Invoice details
 * that have no view live in the four INVOICE_* strings, written by both DefaultInvoice and
 * onActivityResult. AddOrder, run by the submit button, posts the current view text plus those
 * strings, so it sends whatever was loaded or picked last.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.invoice.AddInvoiceActivity;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.CommonDialog2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeSureOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_xingming)
    TextView tvXingming;
    @InjectView(R.id.tv_dianhua)
    TextView tvDianhua;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_goods)
    ImageView ivGoods;
    @InjectView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @InjectView(R.id.tv_danjia)
    TextView tvDanjia;
    @InjectView(R.id.tv_shuliang)
    TextView tvShuliang;
    @InjectView(R.id.tv_zongjia)
    TextView tvZongjia;
    @InjectView(R.id.tv_dianpomingcheng)
    TextView tvDianpomingcheng;
    @InjectView(R.id.tv_fapiaoname)
    TextView tvFapiaoname;
    @InjectView(R.id.tv_fapiaohaoma)
    TextView tvFapiaohaoma;
    @InjectView(R.id.tv_zonger)
    TextView tvZonger;

    /**
     * Hold the invoice details that AddOrder posts but the screen does not show. They start empty,
     * so AddOrder sends empty strings if neither the default invoice request nor an invoice pick
     * has filled them yet.
     */
    String INVOICE_ADDRESS = "", INVOICE_TEL = "", INVOICE_BANK = "", INVOICE_BANK_NO = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_order);
        // Injection must follow setContentView because the view lookup needs the inflated layout.
        ButterKnife.inject(this);

        // Both requests run asynchronously, so the views they fill may change after the Glide and
        // setText calls below have already run.
        DefAddress();
        DefaultInvoice();

        // The image URL, shop name and goods name come from extras set by the starting intent; the
        // shop name gets a fixed label prefix and the goods name a leading space.
        Glide.with(MakeSureOrderActivity.this).load(getIntent().getStringExtra("googsiv")).into(ivGoods);
        tvDianpomingcheng.setText("店铺： " + getIntent().getStringExtra("shopname"));
        tvGoodsname.setText(" " + getIntent().getStringExtra("string_mygoodsname"));


    }

    private void DefAddress() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());

        Request request = new Request.Builder().url(Config.DefAddress).post(builder.build()).build();
        // enqueue runs the callback on an OkHttp background thread, which is why the view updates
        // below are posted with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged: the address views keep their layout text and no
                // dialog appears.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("DefAddress", JsonFormat.format(str));
                try {
                    // The parsed object is final so that the Runnable below can capture it.
                    final JSONObject json = new JSONObject(str);
                    // A resultCode of "06" sends the user to LoginActivity and closes this screen.
                    // Every other code, including a missing one (optString gives ""), goes to the
                    // data branch.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrderActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing or empty data object means there is no default
                                // address. In the dialog's listener the sure button does nothing,
                                // and any other button id finishes the activity.
                                if (json.optJSONObject("data") == null || json.optJSONObject("data").length() == 0) {
                                    TipDialog tipDialog = new TipDialog(MakeSureOrderActivity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            switch (view.getId()) {
                                                case R.id.dialog_btn_sure:
                                                    //确定
                                                    break;
                                                default:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                                    tipDialog.setMessage("请先设置收货地址");
                                    tipDialog.setBtnSure("确定");
                                    tipDialog.setBtnCancel("取消");
                                    tipDialog.show();
                                } else {
                                    tvXingming.setText(json.optJSONObject("data").optString("RECIPIENT"));
                                    tvDianhua.setText(json.optJSONObject("data").optString("PHONE"));
                                    // Province, city, area and street are joined with no
                                    // separators. optString yields "" for absent keys, so a
                                    // missing part simply drops out: "A"+"B"+""+"C" gives "ABC".
                                    tvAddress.setText(json.optJSONObject("data").optString("PROVINCE")+json.optJSONObject("data").optString("CITY")+json.optJSONObject("data").optString("AREA")+json.optJSONObject("data").optString("ADDRESS"));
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

    private void DefaultInvoice() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());

        Request request = new Request.Builder().url(Config.DefaultInvoice).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("DefaultInvoice", JsonFormat.format(str));
                try {
                    final JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrderActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same flow as the address dialog, except that sure opens
                                // AddInvoiceActivity on top of this screen instead of doing
                                // nothing.
                                if (json.optJSONObject("data") == null || json.optJSONObject("data").length() == 0) {
                                    TipDialog tipDialog = new TipDialog(MakeSureOrderActivity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            switch (view.getId()) {
                                                case R.id.dialog_btn_sure:
                                                    startActivity(new Intent(MakeSureOrderActivity.this, AddInvoiceActivity.class));
                                                    break;
                                                default:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                                    tipDialog.setMessage("请先设置发票内容");
                                    tipDialog.setBtnSure("确定");
                                    tipDialog.setBtnCancel("取消");
                                    tipDialog.show();
                                } else {
                                    tvFapiaoname.setText(json.optJSONObject("data").optString("INVOICE_TITLE"));
                                    tvFapiaohaoma.setText(json.optJSONObject("data").optString("DUTY_PARAGRAPH"));
                                    // These four values are kept in fields rather than views
                                    // because only AddOrder needs them.
                                    INVOICE_ADDRESS = json.optJSONObject("data").optString("ADDRESS");
                                    INVOICE_TEL = json.optJSONObject("data").optString("PHONE");
                                    INVOICE_BANK = json.optJSONObject("data").optString("BANK");
                                    INVOICE_BANK_NO = json.optJSONObject("data").optString("BANK_ACCOUNT");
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
     * Builds the order from the current view text and invoice fields, so the result depends on
     * whether the defaults or the user's picks arrived last. SKUS and USER_ID are passed straight
     * through from the starting intent's extras.
     */
    private void AddOrder() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("SKUS", getIntent().getStringExtra("SKUS"));
        builder.add("RECEIVE_NAME", tvXingming.getText().toString());
        builder.add("RECEIVE_TEL", tvDianhua.getText().toString());
        builder.add("RECEIVE_ADDRESS", tvAddress.getText().toString());
        builder.add("USER_ID", getIntent().getStringExtra("USER_ID"));
        // Only the invoice title and number are trimmed; the recipient values are sent as
        // displayed.
        builder.add("INVOICE_PAYABLE", tvFapiaoname.getText().toString().trim());
        builder.add("INVOICE_NO", tvFapiaohaoma.getText().toString().trim());
        builder.add("INVOICE_ADDRESS", INVOICE_ADDRESS);
        builder.add("INVOICE_TEL", INVOICE_TEL);
        builder.add("INVOICE_BANK", INVOICE_BANK);
        builder.add("INVOICE_BANK_NO", INVOICE_BANK_NO);


        Request request = new Request.Builder().url(Config.AddOrder).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // Unlike the two loading requests, a failed submit is reported to the user, posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，订单未提交");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("AddOrderAddOrder", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    // Login expiry is checked first. After that only a resultCode of "01" counts
                    // as success, and any other code ends here with no feedback.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrderActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                            // The "TJDD" broadcast goes out before the dialog, so any registered
                            // receiver learns of the new order even if the user never closes the
                            // dialog.
                            Intent intent = new Intent("TJDD");
                            sendBroadcast(intent);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog's positive button closes this screen, as set up
                                    // in showDialog.
                                    showDialog("订单已提交，请联系财务付款");
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON ends in a retry toast instead of the success
                    // dialog.
                    showToast("提交失败，请稍后重试");
                }
            }
        });
    }

    /**
     * One handler serves the four ids wired up by the injector. The request codes used here, 4 for
     * address and 3 for invoice, must match the checks in onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.ll_selectadress, R.id.ll_xuanzefapiao, R.id.tv_tjdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_selectadress:
                Intent intent = new Intent(MakeSureOrderActivity.this, MyAddressActivity.class);
                // The extra marks this launch as a selection. onActivityResult reads NAME, PHONE
                // and ADDRESS from the returned intent when the result is RESULT_OK.
                intent.putExtra("select_address", "select_address");
                startActivityForResult(intent, 4);
                break;
            case R.id.ll_xuanzefapiao:
                Intent intent1 = new Intent(MakeSureOrderActivity.this, MyInvoiceActivity.class);
                // The extra marks this launch as a selection. The returned intent must carry
                // TITLE, NUMBER and the four INVOICE_* extras.
                intent1.putExtra("SELECT", "SELECT");
                startActivityForResult(intent1, 3);
                break;
            case R.id.tv_tjdd:
                AddOrder();
                break;
        }
    }

    /**
     * Shows a single-button CommonDialog2 with message s. The positive click dismisses the dialog
     * and finishes the activity; the negative click only dismisses it.
     */
    public void showDialog(String s) {
        final CommonDialog2 dialog = new CommonDialog2(MakeSureOrderActivity.this);
        dialog.setMessage(s).setSingle(true).setOnClickBottomListener(new CommonDialog2.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK, so leaving a picker without choosing keeps the
        // current values. An invoice pick replaces all six invoice values at once, and an address
        // pick replaces the three recipient views.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            tvFapiaoname.setText(data.getStringExtra("TITLE"));
            tvFapiaohaoma.setText(data.getStringExtra("NUMBER"));
            INVOICE_ADDRESS = data.getStringExtra("INVOICE_ADDRESS");
            INVOICE_TEL = data.getStringExtra("INVOICE_TEL");
            INVOICE_BANK = data.getStringExtra("INVOICE_BANK");
            INVOICE_BANK_NO = data.getStringExtra("INVOICE_BANK_NO");
        } else if (requestCode == 4 && resultCode == RESULT_OK){
            tvXingming.setText(data.getStringExtra("NAME"));
            tvDianhua.setText(data.getStringExtra("PHONE"));
            tvAddress.setText(data.getStringExtra("ADDRESS"));
        }
    }
}
