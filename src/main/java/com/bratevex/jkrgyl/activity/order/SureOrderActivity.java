/*
 * Shows an order confirmation screen for the shop groups passed in the launching intent and
 * submits them as one order. On creation it starts two asynchronous POSTs that fill the default
 * delivery address and default invoice, totals the checked goods and binds the groups to a list.
 * If either lookup returns no data, the user is asked to pick one or leave. Address and invoice
 * can be replaced later through screens started for request codes 4 and 3, whose results
 * onActivityResult copies into the same text views and INVOICE_* fields. Submitting reads those
 * views and fields, plus the payment choice in zffsInt, into an AddOrderBean sent as JSON, and a
 * broadcast receiver closes the screen when an order-paid broadcast arrives.
 */
package com.bratevex.jkrgyl.activity.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.AddOrderBean;
import com.bratevex.jkrgyl.Bean.OrderFragmentBean;
import com.bratevex.jkrgyl.Bean.SureOrderBean;
import com.bratevex.jkrgyl.Bean.SureOrderGoodBean;
import com.bratevex.jkrgyl.Bean.SureorderRouTypeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.AddressListActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MyAddressActivity;
import com.bratevex.jkrgyl.activity.ReceiptFragment;
import com.bratevex.jkrgyl.activity.invoice.InvoiceListActivity;
import com.bratevex.jkrgyl.adapter.OrderSureListAdapter;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.CommonDialog2;

import java.io.IOException;
import java.text.NumberFormat;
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

public class SureOrderActivity extends BaseActivity {
    @InjectView(R.id.tv_xingming)
    TextView tvXingming;
    @InjectView(R.id.tv_dianhua)
    TextView tvDianhua;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_fapiaoname)
    TextView tvFapiaoname;
    @InjectView(R.id.tv_fapiaohaoma)
    TextView tvFapiaohaoma;
    @InjectView(R.id.view_all)
    LinearLayout viewAll;
    @InjectView(R.id.tv_zonger)
    TextView tvZonger;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shop groups received in the intent; the adapter is given this same list object, so the
     * adapter, setAllPrice and AddOrder all read the same elements.
     */
    private List<OrderFragmentBean> mDataList = new ArrayList<>();
    private OrderSureListAdapter listAdapter;
    /**
     * Invoice details with no text view of their own: set from the default-invoice response or
     * from an invoice-picker result, and read only when the order is submitted, so they stay null
     * until one of those runs.
     */
    String INVOICE_ADDRESS;
    String INVOICE_TEL;
    String INVOICE_BANK;
    String INVOICE_BANK_NO;
    @InjectView(R.id.ll_zffs)
    LinearLayout ll_zffs;
    @InjectView(R.id.tv_zffs)
    TextView tv_zffs;
    /**
     * Index of the payment mode tapped in the dialog (0, 1 or 2, matching the payModes array), or
     * -1 when none is chosen.
     */
    private int zffsInt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        ButterKnife.inject(this);
        mContext = this;
        // The receiver closes this screen on an "order_paid" broadcast. It is registered here and must
        // stay paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter("order_paid");
        registerReceiver(receiver, filter);
        // Both lookups answer on background threads in any order; they write separate views and
        // fields, so their relative order does not affect the result.
        DefAddress();
        DefaultInvoice();

        mDataList.clear();
        // addAll throws if the "allString" extra is absent, so the launching screen must supply a
        // serializable List<OrderFragmentBean>; the cast is unchecked, so a wrong element type
        // only fails later when an element is read.
        mDataList.addAll((List<OrderFragmentBean>) getIntent()
                .getSerializableExtra("allString"));
        setAllPrice();
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new OrderSureListAdapter(mContext, mDataList);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        
        ll_zffs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择支付方式：");
                // The position in this array is the code later sent as PAYMENT_METHOD, so
                // reordering the entries changes what the server receives.
                final String[] payModes = {"立即支付","货到付款","分期"};
                // 单选支付方式，默认选中第一项
                builder.setSingleChoiceItems(payModes, 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Tapping a row updates both the label and zffsInt at once; the first row
                        // being highlighted on open does not, so zffsInt stays -1 until a row is
                        // actually tapped.
                        tv_zffs.setText(payModes[which]);
                        zffsInt = which;
                    }
                });
                // The button labelled as confirm is the negative button and only closes the
                // dialog, keeping whatever row was tapped.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The positive button, labelled as cancel, clears the label and resets zffsInt to
                // -1, so groups without their own choice are then submitted with code "0".
                builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_zffs.setText("");
                        zffsInt = -1;
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Requests the user's default delivery address with the cached session id. The callback runs
     * on OkHttp's worker thread, so view changes are posted through runOnUiThread. A failed
     * request is only logged, leaving the address views as they were.
     */
    private void DefAddress() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.DefAddress)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("netcall", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseText = response.body().string();
                        JsonFormat.i("DefAddress", JsonFormat.format(responseText));
                        final JSONObject json;
                        try {
                            json = new JSONObject(responseText);
                            // A resultCode of "06" sends the user to the login screen and closes
                            // this one; this branch runs directly on the callback thread.
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                                showToast("请重新登录");
                                startActivity(new Intent(SureOrderActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A missing or empty data object hides the address block
                                        // and shows a prompt. The sure button opens the address
                                        // list in select mode for request code 4, and any other
                                        // button finishes the screen.
                                        if (json.optJSONObject("data") == null || json.optJSONObject("data").length() == 0) {
                                            viewAll.setVisibility(View.GONE);
                                            TipDialog dialog = new TipDialog(SureOrderActivity.this, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == R.id.dialog_btn_sure) {
                                                        startActivityForResult(new Intent(SureOrderActivity.this, AddressListActivity.class).putExtra("select_address", "select_address"), 4);
                                                    } else {
                                                        finish();
                                                    }
                                                }
                                            });
                                            dialog.setMessage("请先设置收货地址");
                                            dialog.setBtnSure("确定");
                                            dialog.setBtnCancel("取消");
                                            dialog.show();

                                        } else {
                                            viewAll.setVisibility(View.VISIBLE);
                                            tvXingming.setText(json.optJSONObject("data").optString("RECIPIENT"));
                                            tvDianhua.setText(json.optJSONObject("data").optString("PHONE"));
                                            // Province, city, area and street are joined without
                                            // separators, and this joined string is what AddOrder
                                            // later sends as RECEIVE_ADDRESS.
                                            tvAddress.setText(json.optJSONObject("data").optString("PROVINCE") +
                                                    json.optJSONObject("data").optString("CITY") +
                                                    json.optJSONObject("data").optString("AREA") +
                                                    json.optJSONObject("data").optString("ADDRESS"));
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
     * Fetches the default invoice with the same session parameter, "06" handling and failure
     * logging as DefAddress.
     */
    private void DefaultInvoice() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.DefaultInvoice)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("netcall", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseText = response.body().string();
                        JsonFormat.i("DefaultInvoice", JsonFormat.format(responseText));
                        final JSONObject json;
                        try {
                            json = new JSONObject(responseText);
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                                showToast("请重新登录");
                                startActivity(new Intent(SureOrderActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no default invoice the user must choose one: the
                                        // sure button opens the invoice list in select mode for
                                        // request code 3, and any other button closes the screen.
                                        if (json.optJSONObject("data") == null || json.optJSONObject("data").length() == 0) {
                                            TipDialog dialog = new TipDialog(SureOrderActivity.this, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == R.id.dialog_btn_sure) {
                                                        Intent intent = new Intent(SureOrderActivity.this, InvoiceListActivity.class);
                                                        intent.putExtra("SELECT", "SELECT");
                                                        startActivityForResult(intent, 3);
                                                    } else {
                                                        finish();
                                                    }
                                                }
                                            });
                                            dialog.setMessage("请先设置发票内容");
                                            dialog.setBtnSure("确定");
                                            dialog.setBtnCancel("取消");
                                            dialog.show();

                                        } else {
                                            // Title and tax number go to visible views, while
                                            // address, phone, bank and account only go to fields;
                                            // AddOrder reads both sets, so a later invoice choice
                                            // must overwrite all six, as onActivityResult does.
                                            tvFapiaoname.setText(json.optJSONObject("data")
                                                    .optString("INVOICE_TITLE"));
                                            tvFapiaohaoma.setText(json.optJSONObject("data")
                                                    .optString("DUTY_PARAGRAPH"));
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
     * Builds one SureOrderBean per shop group and wraps them, with receiver and invoice data, in
     * an AddOrderBean. Gson serializes it into the "json" form field next to SESSION_ID. Every
     * good of each group is included; the CHECK flag that setAllPrice filters on is not read here.
     */
    private void AddOrder() {
        List<SureOrderBean> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            SureOrderBean bean = new SureOrderBean();
            bean.setUSER_ID(mDataList.get(i).getUSER_ID());
            bean.setAPPUSER_ID(AppDataCache.getInstance().getAPPUSER_ID());
            // An empty or null choosePaymode is sent as the method picked for the whole order
            // (zffsInt, whose index is its code), or as "0" when none is picked.
            if(StringUtil.isEmpty(mDataList.get(i).getChoosePaymode())){
                // For example, with the third row tapped zffsInt is 2 and the group is sent "2";
                // after the dialog's clearing button it is -1 and the group is sent "0".
                bean.setPAYMENT_METHOD(zffsInt == -1 ? "0" : "" + zffsInt);
            }else{
                bean.setPAYMENT_METHOD(mDataList.get(i).getChoosePaymode());
            }
            List<SureorderRouTypeBean> routeTypeList = new ArrayList<>();
            List<SureOrderGoodBean> healthMeatList = new ArrayList<>();
            List<SureOrderGoodBean> normalMeatList = new ArrayList<>();
            // Goods are split by IS_HEALTHMEAT: a value of 1 goes to the health-meat list and any
            // other value to the ordinary list, keeping goodsList order within each.
            for (int j = 0; j < mDataList.get(i).getGoodsList().size(); j++) {
                SureOrderGoodBean goodBean = new SureOrderGoodBean();
                goodBean.setGOODS_ID(mDataList.get(i).getGoodsList().get(j).getGOODS_ID());
                goodBean.setGOODS_IMG(mDataList.get(i).getGoodsList().get(j).getGOODS_IMG());
                goodBean.setGOODS_NAME(mDataList.get(i).getGoodsList().get(j).getGOODS_NAME());
                goodBean.setPRICE(mDataList.get(i).getGoodsList().get(j).getPRICE());

                goodBean.setSKU_NAME(mDataList.get(i).getGoodsList().get(j).getNAME());
                goodBean.setSKU_ID(mDataList.get(i).getGoodsList().get(j).getSKU_ID());
                goodBean.setNUM(mDataList.get(i).getGoodsList().get(j).getNUM());
                goodBean.setIS_NATURAL_WEIGHT(mDataList.get(i).getGoodsList().get(j).getIS_NATURAL_WEIGHT());
                if (mDataList.get(i).getGoodsList().get(j).getIS_HEALTHMEAT() == 1) {
                    healthMeatList.add(goodBean);
                } else {
                    normalMeatList.add(goodBean);
                }
            }
            // Only non-empty lists become route types, health meat first; a group holding only
            // ordinary goods sends a single entry, and a group with no goods sends an empty
            // routeTypeList.
            if (!ToolUtil.isEmpty(healthMeatList)) {
                SureorderRouTypeBean routeTypeBean = new SureorderRouTypeBean();
                routeTypeBean.setRouType("健康肉");
                routeTypeBean.setDetailList(healthMeatList);
                routeTypeList.add(routeTypeBean);
            }
            if (!ToolUtil.isEmpty(normalMeatList)) {
                SureorderRouTypeBean routeTypeBean = new SureorderRouTypeBean();
                routeTypeBean.setRouType("普通肉");
                routeTypeBean.setDetailList(normalMeatList);
                routeTypeList.add(routeTypeBean);
            }
            bean.setRouTypeList(routeTypeList);
            list.add(bean);
        }
        AddOrderBean bean = new AddOrderBean();
        bean.setDatalist(list);
        bean.setINVOICE_ADDRESS(INVOICE_ADDRESS);
        bean.setINVOICE_BANK(INVOICE_BANK);
        bean.setINVOICE_BANK_NO(INVOICE_BANK_NO);
        // Receiver and invoice title or number are read back from the text views, so they carry
        // whatever the default lookups or picker results last wrote. The INVOICE_* fields may
        // still be null here, and Gson leaves null fields out of the JSON by default.
        bean.setINVOICE_NO(tvFapiaohaoma.getText().toString().trim());
        bean.setINVOICE_PAYABLE(tvFapiaoname.getText().toString().trim());
        bean.setINVOICE_TEL(INVOICE_TEL);
        bean.setRECEIVE_ADDRESS(tvAddress.getText().toString());
        bean.setRECEIVE_NAME(tvXingming.getText().toString());
        bean.setRECEIVE_TEL(tvDianhua.getText().toString());
        String strin = new Gson().toJson(bean);
        Log.e("AddOrder", "submitBean====" + strin);
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("json", strin);
        final Request request = new Request.Builder()
                .url(Config.addOrderlist)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("netcall", e.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseText = response.body().string();
                        JsonFormat.i("DefaultInvoice", JsonFormat.format(responseText));
                        final JSONObject json;
                        try {
                            json = new JSONObject(responseText);
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                                showToast("请重新登录");
                                startActivity(new Intent(SureOrderActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // resultCode "01" means the order was accepted: a "TJDD"
                                        // broadcast is sent and a single-button dialog shows the
                                        // confirmation; any other code shows the server's message
                                        // as a toast.
                                        if (json.optString("resultCode").equals("01")) {
                                            Intent i = new Intent("TJDD");
                                            sendBroadcast(i);
                                            showDialog("订单已提交，请联系财务付款\n" +
                                                    "http://www.shop.example/");
                                        } else {
                                            showToast(json.optString("message"));
                                        }
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // An unparsable body is reported to the user as a failed submission,
                            // whereas the two lookups only print the stack trace.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("提交失败，请稍后重试");
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Shows msg in a single-button CommonDialog2; the positive click closes both the dialog and
     * this screen, the negative click only the dialog.
     */
    public void showDialog(String msg) {
        CommonDialog2 dialog = new CommonDialog2(mContext);
        dialog.setMessage(msg).setSingle(true).setOnClickBottomListener(new  CommonDialog2.OnClickBottomListener() {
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

    /**
     * Sums PRICE × NUM over checked goods and shows the total with at most two decimals, formatted
     * for the default locale. If any checked good is sold by natural weight, a label replaces the
     * total. Example: checked goods at 12.5 × 2 and 3.25 × 1 give 28.25, shown as "¥ 28.25".
     */
    private void setAllPrice() {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        double count = 0;
        boolean haveZiranzhongliang = false;
        for (int i = 0; i < mDataList.size(); i++) {
            for (int j = 0; j < mDataList.get(i).getGoodsList().size(); j++) {
                if (mDataList.get(i).getGoodsList().get(j).isCHECK()) {
                    if (mDataList.get(i).getGoodsList().get(j).getIS_NATURAL_WEIGHT() == 1) {
                        haveZiranzhongliang = true;
                        // break leaves only the inner loop, so later groups are still summed, but
                        // once the flag is set the total is never shown.
                        break;
                    }else{
                        int shuliang = mDataList.get(i).getGoodsList().get(j).getNUM();
                        count = count + (mDataList.get(i).getGoodsList().get(j).getPRICE() * shuliang);
                    }
                }
            }


        }
        if (haveZiranzhongliang) {
            tvZonger.setText("自然计重");
        } else {
            tvZonger.setText("¥ " + nf.format(count));
        }
    }

    /**
     * Closes this screen when an "order_paid" broadcast arrives; the filter registered in onCreate
     * admits only that action, so as registered the action check always passes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("order_paid")) {
                finish();
            }
        }
    };

    /**
     * Parses a body whose "data" array holds message objects into ReceiptFragment.MessageEntity
     * instances with Gson. Empty input, or a missing or empty array, yields an empty list. Any
     * exception is printed and the messages collected so far are returned, so the result is never
     * null.
     */
    public List<ReceiptFragment.MessageEntity> parserResponse(String result) {
        List<ReceiptFragment.MessageEntity> messages = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(result)) {
            return messages;
        }
        try {
            JSONObject jsonObj = new JSONObject(result);
            JSONArray jsonArray = jsonObj.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return messages;
            }
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsObj = jsonArray.optJSONObject(i);
                ReceiptFragment.MessageEntity message = gson.fromJson(jsObj.toString(), ReceiptFragment.MessageEntity.class);
                messages.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;

    }

    /**
     * Handles the four views bound by the injector. Both pickers are started for a result with a
     * select extra, and their request codes, 4 for address and 3 for invoice, must match the
     * branches in onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.ll_selectadress, R.id.ll_xuanzefapiao, R.id.tv_tjdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_selectadress:
                // Here the address picker is MyAddressActivity, while the empty-address prompt
                // opens AddressListActivity; both use code 4, so both must return the NAME, PHONE
                // and ADDRESS extras read below.
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("select_address", "select_address");
                startActivityForResult(intent, 4);
                break;
            case R.id.ll_xuanzefapiao:
                Intent intent2 = new Intent(this, InvoiceListActivity.class);
                intent2.putExtra("SELECT", "SELECT");
                startActivityForResult(intent2, 3);
                break;
            case R.id.tv_tjdd:
                AddOrder();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                tvFapiaoname.setText(data.getStringExtra("TITLE"));
                tvFapiaohaoma.setText(data.getStringExtra("NUMBER"));
                INVOICE_ADDRESS = data.getStringExtra("INVOICE_ADDRESS");
                INVOICE_TEL = data.getStringExtra("INVOICE_TEL");
                INVOICE_BANK = data.getStringExtra("INVOICE_BANK");
                INVOICE_BANK_NO = data.getStringExtra("INVOICE_BANK_NO");
            }
        }
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // A chosen address shows the block again in case DefAddress hid it for lack of a
                // default address.
                viewAll.setVisibility(View.VISIBLE);
                tvXingming.setText(data.getStringExtra("NAME"));
                tvDianhua.setText(data.getStringExtra("PHONE"));
                tvAddress.setText(data.getStringExtra("ADDRESS"));
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
