/*
 * Shows the goods of one shop for confirmation, lets the user change the delivery address and
 * invoice, and submits the order. onCreate starts three independent POST requests: default
 * address, default invoice, and the price total for the SKUS extra. While they run, it parses the
 * allString extra and fills up to three goods rows for the entry chosen by the position extra.
 * Address and invoice can later be replaced through picker screens whose results arrive in
 * onActivityResult, and AddOrder sends whatever the views and invoice fields hold at the moment of
 * the tap. Every network callback treats a resultCode of "06" as a lost session and moves to
 * LoginActivity.
 */
package com.bratevex.jkrgyl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.invoice.AddInvoiceActivity;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.CommonDialog2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mOkHttpClient and showToast are not declared here and come from BaseActivity; each request
 * method assigns a new client to mOkHttpClient before enqueuing its call.
 */
public class MakeSureOrder2Activity extends BaseActivity {

    /**
     * Invoice details other than the title and number, which live only in tvFapiaoname and
     * tvFapiaohaoma. They stay null until DefaultInvoice succeeds or the invoice picker returns,
     * and AddOrder sends an empty string for any that are still null.
     */
    String INVOICE_ADDRESS,INVOICE_BANK,INVOICE_BANK_NO,INVOICE_TEL;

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
    @InjectView(R.id.view_all)
    LinearLayout viewAll;
    @InjectView(R.id.tv_zonger)
    TextView tvZonger;
    @InjectView(R.id.ll_goods2)
    RelativeLayout llGoods2;
    @InjectView(R.id.iv_goods2)
    ImageView ivGoods2;
    @InjectView(R.id.tv_goodsname2)
    TextView tvGoodsname2;
    @InjectView(R.id.tv_danjia2)
    TextView tvDanjia2;
    @InjectView(R.id.tv_shuliang2)
    TextView tvShuliang2;
    @InjectView(R.id.tv_zongjia2)
    TextView tvZongjia2;
    @InjectView(R.id.ll_goods3)
    RelativeLayout llGoods3;
    @InjectView(R.id.iv_goods3)
    ImageView ivGoods3;
    @InjectView(R.id.tv_goodsname3)
    TextView tvGoodsname3;
    @InjectView(R.id.tv_danjia3)
    TextView tvDanjia3;
    @InjectView(R.id.tv_shuliang3)
    TextView tvShuliang3;
    @InjectView(R.id.tv_zongjia3)
    TextView tvZongjia3;

    private Context mContext;
    /**
     * Shops parsed from the allString extra; only the entry at the position extra is displayed.
     */
    private List<ReceiptFragment.MessageEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_order2);
        ButterKnife.inject(this);
        mContext = this;

        // Any broadcast with action "order_paid" closes this screen. The registration is paired with
        // unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter("order_paid");
        registerReceiver(receiver, intentFilter);

        // The three requests are enqueued back to back, and their callbacks run on OkHttp threads
        // in whatever order the responses arrive. Each callback updates a different set of views.
        DefAddress();
        DefaultInvoice();
        // Appending an empty string makes a missing SKUS extra arrive as the text "null" rather
        // than as null.
        ConfirmPrice(getIntent().getStringExtra("SKUS") + "");

        mDataList.clear();
        // parserResponse yields an empty list for an empty extra, a missing or empty data array,
        // or unparsable JSON.
        mDataList.addAll(parserResponse(getIntent().getStringExtra("allString")));
        Log.v("LogLog", JsonFormat.format(getIntent().getStringExtra("allString")));
        // Index into mDataList of the shop to show; 0 when the extra is absent.
        int option = getIntent().getIntExtra("position", 0);

        tvDianpomingcheng.setText("店铺： " + mDataList.get(option).getSHOP_NAME());

        // Each goods row shows only the first SKU of its goods item: PRICE and NAME as the unit
        // price, NUM as the quantity, and PRICE times NUM as the row total. For example, a PRICE
        // of 12 with a NUM of 3 puts 36 after the total prefix. The overall total in tvZonger is
        // filled separately by ConfirmPrice.
        if (mDataList.get(option).getGoodsList().size() > 0) {
            //商品图片
            Glide.with(this)
                    .load(mDataList.get(option).getGoodsList().get(0).getGOODS_IMG())
                    .into(ivGoods);
            //商品名称
            tvGoodsname.setText(mDataList.get(option).getGoodsList().get(0).getGOODS_NAME());
            //商品单价
            tvDanjia.setText("单价：¥" + mDataList.get(option).getGoodsList().get(0).getSKUList().get(0).getPRICE() + "/" + mDataList.get(option).getGoodsList().get(0).getSKUList().get(0).getNAME());
            //商品数量
            tvShuliang.setText("x " + mDataList.get(option).getGoodsList().get(0).getSKUList().get(0).getNUM());
            //商品总价
            tvZongjia.setText("合计：¥ " + mDataList.get(option).getGoodsList().get(0).getSKUList().get(0).getPRICE()* mDataList.get(option).getGoodsList().get(0).getSKUList().get(0).getNUM());
        }

        // Repeats the first row's steps for the goods at index 1 and makes its container visible.
        // With a list of exactly two goods only llGoods2 appears, and goods from index 3 on get no
        // row.
        if (mDataList.get(option).getGoodsList().size() > 1) {
            llGoods2.setVisibility(View.VISIBLE);
            //商品图片
            Glide.with(this)
                    .load(mDataList.get(option).getGoodsList().get(1).getGOODS_IMG())
                    .into(ivGoods2);
            //商品名称
            tvGoodsname2.setText(mDataList.get(option).getGoodsList().get(1).getGOODS_NAME());
            //商品单价
            tvDanjia2.setText("单价：¥" + mDataList.get(option).getGoodsList().get(1).getSKUList().get(0).getPRICE() + "/" + mDataList.get(option).getGoodsList().get(1).getSKUList().get(0).getNAME());
            //商品数量
            tvShuliang2.setText("x " + mDataList.get(option).getGoodsList().get(1).getSKUList().get(0).getNUM());
            //商品总价
            tvZongjia2.setText("合计：¥ " + mDataList.get(option).getGoodsList().get(1).getSKUList().get(0).getPRICE()* mDataList.get(option).getGoodsList().get(1).getSKUList().get(0).getNUM());
        }

        // Third row: the same steps for index 2.
        if (mDataList.get(option).getGoodsList().size() > 2) {
            llGoods3.setVisibility(View.VISIBLE);
            //商品图片
            Glide.with(this)
                    .load(mDataList.get(option).getGoodsList().get(2).getGOODS_IMG())
                    .into(ivGoods3);
            //商品名称
            tvGoodsname3.setText(mDataList.get(option).getGoodsList().get(2).getGOODS_NAME());
            //商品单价
            tvDanjia3.setText("单价：¥" + mDataList.get(option).getGoodsList().get(2).getSKUList().get(0).getPRICE() + "/" + mDataList.get(option).getGoodsList().get(2).getSKUList().get(0).getNAME());
            //商品数量
            tvShuliang3.setText("x " + mDataList.get(option).getGoodsList().get(2).getSKUList().get(0).getNUM());
            //商品总价
            tvZongjia3.setText("合计：¥ " + mDataList.get(option).getGoodsList().get(2).getSKUList().get(0).getPRICE()* mDataList.get(option).getGoodsList().get(2).getSKUList().get(0).getNUM());
        }

    }


    /**
     * Dispatches the four click targets bound in the injector by view id. Request code 3 opens the
     * invoice list and 4 the address list, and onActivityResult branches on the same numbers, so
     * changing one side means changing the other.
     */
    @OnClick({R.id.iv_back, R.id.ll_selectadress, R.id.ll_xuanzefapiao, R.id.tv_tjdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_xuanzefapiao:
                Intent intent = new Intent(mContext, MyInvoiceActivity.class);
                // The SELECT extra is passed to the invoice list. The result read back under code
                // 3 carries TITLE, NUMBER and the four INVOICE_* extras.
                intent.putExtra("SELECT", "SELECT");
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_selectadress:
                Intent intent2 = new Intent(mContext, MyAddressActivity.class);
                // The address list is opened with the extra "select_address". A result under request code
                // 4 is expected to carry NAME, PHONE and ADDRESS.
                intent2.putExtra("select_address", "select_address");
                startActivityForResult(intent2, 4);
                break;
            case R.id.tv_tjdd:
                // No field is checked here before sending: whatever the address and invoice views
                // show at this moment is submitted, including empty text if the default requests
                // have not filled them yet.
                AddOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked results are applied only on RESULT_OK, so backing out keeps the current values. A picked
        // invoice overwrites the fields set by DefaultInvoice, so AddOrder sends the latest
        // choice.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            tvFapiaoname.setText(data.getStringExtra("TITLE"));
            tvFapiaohaoma.setText(data.getStringExtra("NUMBER"));

            INVOICE_ADDRESS = data.getStringExtra("INVOICE_ADDRESS");
            INVOICE_TEL = data.getStringExtra("INVOICE_TEL");
            INVOICE_BANK = data.getStringExtra("INVOICE_BANK");
            INVOICE_BANK_NO = data.getStringExtra("INVOICE_BANK_NO");

        }else if (requestCode == 4 && resultCode == RESULT_OK) {
            tvXingming.setText(data.getStringExtra("NAME"));
            tvDianhua.setText(data.getStringExtra("PHONE"));
            tvAddress.setText(data.getStringExtra("ADDRESS"));
        } else if (requestCode == 5) {
            DefAddress();
        }
    }


    /**
     * Fetches the user's default delivery address with the session id. Outside the "06" case, the
     * UI-thread block either hides viewAll and asks the user to add an address, or shows viewAll
     * and fills the name, phone and address views.
     */
    private void DefAddress() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.DefAddress)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; view changes are wrapped in
                // runOnUiThread because only the main thread may touch views.
                final String json = response.body().string();
                JsonFormat.i("DefAddress", JsonFormat.format(json));
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrder2Activity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optJSONObject gives null when data is absent or not an object,
                                // and a length of 0 covers an empty object; both count as having
                                // no default address.
                                if (jsonObject.optJSONObject("data") == null || jsonObject.optJSONObject("data").length() == 0) {
                                    viewAll.setVisibility(View.GONE);

                                    // The dialog's confirm button opens AddAddressActivity under
                                    // request code 5, which onActivityResult answers by fetching
                                    // the address again; any other button finishes this screen.
                                    TipDialog tipDialog = new TipDialog(MakeSureOrder2Activity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getId() == R.id.dialog_btn_sure) {
                                                startActivityForResult(new Intent(MakeSureOrder2Activity.this, AddAddressActivity.class), 5);
                                            } else {
                                                finish();
                                            }
                                        }
                                    });
                                    tipDialog.setMessage("请先设置收货地址");
                                    tipDialog.setBtnSure("确定");
                                    tipDialog.setBtnCancel("取消");
                                    tipDialog.show();
                                } else {
                                    viewAll.setVisibility(View.VISIBLE);

                                    tvXingming.setText(jsonObject.optJSONObject("data").optString("RECIPIENT"));
                                    tvDianhua.setText(jsonObject.optJSONObject("data").optString("PHONE"));
                                    // The four address parts are joined with no separator, so
                                    // PROVINCE "P", CITY "C", AREA "A" and ADDRESS "X" display as
                                    // "PCAX". AddOrder later sends this joined text as
                                    // RECEIVE_ADDRESS.
                                    tvAddress.setText(jsonObject.optJSONObject("data").optString("PROVINCE")
                                            + jsonObject.optJSONObject("data").optString("CITY")
                                            + jsonObject.optJSONObject("data").optString("AREA")
                                            + jsonObject.optJSONObject("data").optString("ADDRESS"));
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
     * Fetches the user's default invoice and mirrors DefAddress. Its dialog opens
     * AddInvoiceActivity with a plain startActivity, so nothing comes back through
     * onActivityResult and the default invoice is not fetched again after the user adds one.
     */
    private void DefaultInvoice() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.DefaultInvoice)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("DefaultInvoice", JsonFormat.format(json));
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrder2Activity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonObject.optJSONObject("data") == null || jsonObject.optJSONObject("data").length() == 0) {
                                    TipDialog tipDialog = new TipDialog(MakeSureOrder2Activity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getId() == R.id.dialog_btn_sure) {
                                                startActivity(new Intent(MakeSureOrder2Activity.this, AddInvoiceActivity.class));
                                            } else {
                                                finish();
                                            }
                                        }
                                    });
                                    tipDialog.setMessage("请先设置发票内容");
                                    tipDialog.setBtnSure("确定");
                                    tipDialog.setBtnCancel("取消");
                                    tipDialog.show();
                                } else {
                                    // The title and tax number go to the two visible views, and
                                    // the other four values go to the invoice fields. optString
                                    // yields an empty string for a missing key, so after this
                                    // branch those fields are never null.
                                    tvFapiaoname.setText(jsonObject.optJSONObject("data").optString("INVOICE_TITLE"));
                                    tvFapiaohaoma.setText(jsonObject.optJSONObject("data").optString("DUTY_PARAGRAPH"));

                                    INVOICE_ADDRESS = jsonObject.optJSONObject("data").optString("ADDRESS");
                                    INVOICE_TEL = jsonObject.optJSONObject("data").optString("PHONE");
                                    INVOICE_BANK = jsonObject.optJSONObject("data").optString("BANK");
                                    INVOICE_BANK_NO = jsonObject.optJSONObject("data").optString("BANK_ACCOUNT");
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
     * Submits the order. The session id comes from AppDataCache and SKUS and USER_ID from the
     * intent. Receiver details come from the address views, the invoice title and number are
     * trimmed view text, and the other invoice values come from the fields filled by
     * DefaultInvoice or the invoice picker.
     */
    private void AddOrder() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("SKUS", getIntent().getStringExtra("SKUS"));
        formBody.add("RECEIVE_NAME", tvXingming.getText().toString());
        formBody.add("RECEIVE_TEL", tvDianhua.getText().toString());
        formBody.add("RECEIVE_ADDRESS", tvAddress.getText().toString());
        formBody.add("USER_ID", getIntent().getStringExtra("USER_ID"));
        formBody.add("INVOICE_PAYABLE", tvFapiaoname.getText().toString().trim());
        formBody.add("INVOICE_NO", tvFapiaohaoma.getText().toString().trim());
        // A null becomes an empty string here because these fields stay null when neither a
        // default invoice nor a picked invoice has arrived.
        formBody.add("INVOICE_ADDRESS", INVOICE_ADDRESS == null ? "" : INVOICE_ADDRESS);
        formBody.add("INVOICE_TEL", INVOICE_TEL == null ? "" : INVOICE_TEL);
        formBody.add("INVOICE_BANK", INVOICE_BANK == null ? "" : INVOICE_BANK);
        formBody.add("INVOICE_BANK_NO", INVOICE_BANK_NO == null ? "" : INVOICE_BANK_NO);

        final Request request = new Request.Builder()
                .url(Config.AddOrder)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // Unlike the other requests, a failure here is shown to the user, because the
                // order was not sent.
                showToast("网络错误，订单未提交");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("DefaultInvoice", JsonFormat.format(json));
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    // Three outcomes: "06" sends the user to log in, "01" means the order was
                    // accepted, and any other code shows the server's message text.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrder2Activity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObject.optString("resultCode").equals("01")) {
                        // Only a resultCode of "01" reaches this branch. That
                        // branch sends the "TJDD" broadcast and shows the confirmation dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("TJDD");
                                sendBroadcast(intent);
                                showDialog("订单已提交，请联系财务付款");
                            }
                        });

                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON ends up here and is reported as a failed
                    // submission.
                    showToast("提交失败，请稍后重试");
                }
            }
        });
    }


    /**
     * Shows a single-button CommonDialog2 with the given text. The positive callback dismisses the
     * dialog and finishes the activity, so after a successful order the user leaves this screen;
     * the negative callback only dismisses it.
     */
    public void showDialog(String content) {
        final CommonDialog2 dialog = new CommonDialog2(mContext);
        dialog.setMessage(content)
                .setSingle(true)
                .setOnClickBottomListener(new CommonDialog2.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Asks the server for the total price of the given SKUS string and shows it in tvZonger. Only
     * resultCode "01" updates the view. Other codes, failures and unparsable bodies leave it
     * unchanged, apart from "06", which goes to login.
     */
    private void ConfirmPrice(String SKUS) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("SKUS", SKUS);

        final Request request = new Request.Builder()
                .url(Config.ConfirmPrice)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("ConfirmPrice", JsonFormat.format(json));
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MakeSureOrder2Activity.this, LoginActivity.class));
                        finish();
                    } else {
                        if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // PRICE is read as a double and cast to float before
                                    // concatenation, so a PRICE of 36.5 appears as 36.5 after the
                                    // prefix. optDouble yields NaN for a missing or non-numeric
                                    // PRICE, and that NaN is then shown as text.
                                    tvZonger.setText("共计：¥ " + (float) jsonObject.optJSONObject("data").optDouble("PRICE"));
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 需要做处理的数据
     */
    public List<ReceiptFragment.MessageEntity> parserResponse(String response) {
        // Turns the JSON text into a list with one MessageEntity per element of its data array,
        // each mapped by Gson. An empty string or a missing or empty array returns an empty list.
        // On an exception, the entries parsed before it are kept and returned.
        List<ReceiptFragment.MessageEntity> messageEntities = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return messageEntities;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.optJSONArray("data");
            if (array == null || array.length() == 0) {
                return messageEntities;
            }
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject(i) returns null for an element that is not an object; the
                // exception from calling toString on it is caught below and ends the loop at that
                // element.
                messageEntities.add(gson.fromJson(array.optJSONObject(i).toString(),
                        ReceiptFragment.MessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messageEntities;
    }


    /**
     * Finishes the activity on the "order_paid" action, the only action its filter in onCreate
     * admits.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("order_paid")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registerReceiver call in onCreate; leaving the receiver
        // registered past onDestroy makes Android report a leaked receiver.
        unregisterReceiver(receiver);
    }

}
