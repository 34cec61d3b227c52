/*
 * Shows one order, identified by the ORDER_ID intent extra, and offers the actions its status
 * allows. GetOrderDetails posts the id with the session id and keeps the reply in the json field.
 * On the UI thread it hides eleven action buttons, shows those that match STATUS and CLASSES_ID,
 * then fills the texts and the goods list. onViewClicked either opens another screen or sends an
 * action request; the requests reload the details afterwards, and toQRSK and DeliverGoods do so
 * only on "01". A resultCode of "06" from any request opens LoginActivity and closes this screen.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.OrderDetailsGoodBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.ClosingClauseActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.PaymentActivity;
import com.bratevex.jkrgyl.activity.PaymentActivity2;
import com.bratevex.jkrgyl.activity.SetTheNoteActivity;
import com.bratevex.jkrgyl.adapter.OrderGoodListAdapter;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsNewActivity extends BaseActivity {
    @InjectView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @InjectView(R.id.tv_ordernumb)
    TextView tv_ordernumb;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_sh_name)
    TextView tv_sh_name;
    @InjectView(R.id.tv_sh_phone)
    TextView tv_sh_phone;
    @InjectView(R.id.tv_sh_address)
    TextView tv_sh_address;
    @InjectView(R.id.tv_shangjiaxinxi)
    TextView tvShangjiaxinxi;
    /**
     * Set to this in onCreate. Anonymous callbacks use it where a Context is needed, such as the
     * adapter and the Intent in toQRSK.
     */
    private Context mContext;
    /**
     * Vertical layout manager for the goods list, created once in onCreate.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter for the goods list. It is built over mDataList, and GetOrderDetails hands it the
     * refreshed list through updateList.
     */
    private OrderGoodListAdapter listAdapter;
    @InjectView(R.id.recycle)
    RecyclerView recyclerView;
    @InjectView(R.id.ordernumb)
    TextView ordernumb;
    @InjectView(R.id.tv_xiadanriqi)
    TextView tvXiadanriqi;
    @InjectView(R.id.tv_zonger)
    TextView tvZonger;
    @InjectView(R.id.tv_yifu)
    TextView tvYifu;
    @InjectView(R.id.tv_weifu)
    TextView tvWeifu;
    @InjectView(R.id.tv_fh)
    TextView tvFh;
    @InjectView(R.id.tv_fukuan)
    TextView tvFukuan;
    @InjectView(R.id.tv_qxdd)
    TextView tvQxdd;
    @InjectView(R.id.tv_lxsj)
    TextView tvLxsj;
    @InjectView(R.id.tv_szbz)
    TextView tvSzbz;
    @InjectView(R.id.tv_qdsh)
    TextView tvQdsh;
    @InjectView(R.id.tv_lianxishangji)
    TextView tvLianxishangji;
    @InjectView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @InjectView(R.id.tv_lianxishangji2)
    TextView tvLianxishangji2;
    @InjectView(R.id.tv_szswk)
    TextView tvSzswk;
    @InjectView(R.id.tv_zfwk)
    TextView tvZfwk;
    /**
     * Contact number taken from COMPANY_TEL on each details load. The three contact dialogs list
     * it, and callPhone dials it. It stays empty until the first reply is applied.
     */
    private String phone = "";
    @InjectView(R.id.iv_status)
    ImageView iv_status;
    /**
     * Filled from PAYMENT_METHOD in the details reply. It is only compared with "1", together with
     * the tag extra, to decide whether tv_qrsk shows for status 0.
     */
    private String PAYMENT_METHOD;
    /**
     * The same list object is passed to the adapter's constructor and to updateList.
     * GetOrderDetails clears and refills it in place instead of replacing it.
     */
    private List<OrderDetailsGoodBean> mDataList = new ArrayList<>();
    @InjectView(R.id.tv_qrsk)
    TextView tv_qrsk;

    /**
     * ButterKnife.inject has to follow setContentView, because the Finder looks the ids up in the
     * layout just set. The list and adapter are set up before the first request, so a reply always
     * finds them ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detailsnew);
        ButterKnife.inject(this);
        mContext = this;
        // Only DeliverGoods shows and dismisses this dialog.
        mLoadingDialog = new LoadingDialog(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new OrderGoodListAdapter(mContext, mDataList);
        // With stable ids, RecyclerView matches rows across updates by the adapter's getItemId.
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        // onResume runs right after onCreate, so a fresh start sends this request and a second
        // one.
        GetOrderDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in changes made on the payment, note or closing screens
        // opened from here, such as a new REMARK or STATUS.
        GetOrderDetails();
    }

    /**
     * Handles all twelve ids that the injector wires up, choosing the action by view id. Screens
     * opened here take ORDER_ID from this activity's own intent. tv_szswk and tv_zfwk also read
     * amounts from the last reply stored in json.
     */
    @OnClick({R.id.tv_fukuan, R.id.iv_back, R.id.tv_szswk, R.id.tv_zfwk, R.id.tv_qxdd, R.id.tv_lxsj, R.id.tv_fh, R.id.tv_lianxishangji, R.id.tv_szbz, R.id.tv_lianxishangji2, R.id.tv_qdsh, R.id.tv_qrsk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // getDouble throws JSONException when data has no ORDER_PRICE or it is not numeric.
            // The catch then skips opening the screen. A price of 120 is passed on as "120.0".
            case R.id.tv_szswk: {
                try {
                    Intent intent = new Intent(this, ClosingClauseActivity.class);
                    intent.putExtra("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
                    intent.putExtra("ORDER_PRICE", json.optJSONObject("data").getDouble("ORDER_PRICE") + "");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            break;
            case R.id.tv_zfwk: {
                try {
                    Intent intent = new Intent(this, PaymentActivity2.class);
                    // The tail still to pay, as text, e.g. 35.5 becomes "35.5".
                    intent.putExtra("ORDER_PRICE", json.optJSONObject("data").getDouble("TAIL_PRICE") + "");
                    // The order id goes out under the ORDER_NO key. If the extra is missing, the
                    // concatenation sends the text "null".
                    intent.putExtra("ORDER_NO", getIntent().getStringExtra("ORDER_ID") + "");

                    startActivity(intent);
                    // Called right after startActivity, it replaces the default transition for
                    // that launch with the bottom_in animation; tv_fukuan does the same.
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.tv_qrsk:
                /**
                 * 确认收款
                 */
                toQRSK(getIntent().getStringExtra("ORDER_ID"));
                break;
            case R.id.tv_qxdd:

                // The listener only acts for dialog_btn_sure; any other button id falls through
                // the inner switch and does nothing. The order is cancelled only after the dialog
                // is confirmed.
                TipDialog qxdd = new TipDialog(OrderDetailsNewActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_btn_sure:
                                //取消订单
                                CancelOrder(getIntent().getStringExtra("ORDER_ID"));
                                break;
                        }
                    }
                });
                qxdd.setMessage("确定取消订单？");
                qxdd.setBtnSure("确定");
                qxdd.setBtnCancel("取消");
                qxdd.show();
                break;
            case R.id.tv_qdsh:
                // Same confirm pattern as cancelling, but the sure button calls ReceiveGoods.
                TipDialog qrsh = new TipDialog(OrderDetailsNewActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_btn_sure:
                                ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));

                                break;
                        }
                    }
                });
                qrsh.setMessage("确认收货？");
                qrsh.setBtnSure("确定");
                qrsh.setBtnCancel("取消");
                qrsh.show();

                break;
            case R.id.tv_lianxishangji:

                // The dialog lists a single entry, the phone field. Choosing position 0 dials that
                // number, and the item text passed back is not used. Position 1 calls
                // ReceiveGoods.
                SelectItemDialog dialog = new SelectItemDialog(OrderDetailsNewActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String item, int position) {
                        if (position == 0) {
                            callPhone(phone);
                        } else if (position == 1) {
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                });
                List<String> list = new ArrayList<String>();
                list.add(phone);
                dialog.setListItem(list);
                dialog.show();
                break;
            // Built the same way as the tv_lianxishangji dialog. It is also the 联系客户 button shown
            // for status 0.
            case R.id.tv_lianxishangji2:

                SelectItemDialog dialog2 = new SelectItemDialog(OrderDetailsNewActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String item, int position) {
                        if (position == 0) {
                            callPhone(phone);
                        } else if (position == 1) {
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                });
                List<String> list2 = new ArrayList<String>();
                list2.add(phone);
                dialog2.setListItem(list2);
                dialog2.show();

                break;
            // A third copy of the contact dialog. The status 1 and 3 layouts show this button.
            case R.id.tv_lxsj:

                SelectItemDialog dialog3 = new SelectItemDialog(OrderDetailsNewActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String item, int position) {
                        if (position == 0) {
                            callPhone(phone);
                        } else if (position == 1) {
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                });
                List<String> list3 = new ArrayList<String>();
                list3.add(phone);
                dialog3.setListItem(list3);
                dialog3.show();
                break;
            case R.id.tv_szbz:
                // The note screen gets only the order id. The new REMARK appears here through the
                // onResume reload.
                Intent intent = new Intent(this, SetTheNoteActivity.class);
                intent.putExtra("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
                startActivity(intent);
                break;
            case R.id.tv_fukuan:

                // Unlike tv_zfwk, this payment screen receives only ORDER_ID and no amount.
                Intent intent2 = new Intent(this, PaymentActivity.class);
                intent2.putExtra("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
                startActivity(intent2);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.tv_fh:
                TipDialog fh = new TipDialog(OrderDetailsNewActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_btn_sure:
                                DeliverGoods(getIntent().getStringExtra("ORDER_ID"));
                                break;
                        }
                    }
                });
                fh.setMessage("确认发货？");
                fh.setBtnSure("确定");
                fh.setBtnCancel("取消");
                fh.show();
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, so no call permission is needed and
     * the user still places the call. An empty phone gives the URI "tel:".
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Last GetOrderDetails reply. It is written on the OkHttp callback thread and read by the UI
     * Runnable and by the tv_szswk and tv_zfwk clicks. It stays null until the first reply parses.
     */
    JSONObject json;

    /**
     * A new OkHttpClient is created and stored in mOkHttpClient on every call. enqueue makes the
     * method return before any reply. A network failure is only logged, so the screen keeps its
     * previous content.
     */
    private void GetOrderDetails() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.GetOrderDetails)
                .post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);

        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // body().string() reads the whole reply, and a body can be read only once. The
                // same str feeds the log, json and parserResponse.
                String str = response.body().string();
                JsonFormat.i("GetOrderDetails", JsonFormat.format(str));

                try {
                    json = new JSONObject(str);
                    // A missing resultCode gives "" from optString, which is not "06", so such a
                    // reply goes on to be displayed.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsNewActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }

                    // Views may only be changed on the UI thread, so the update is posted with
                    // runOnUiThread. The Runnable reads the json field, and a newer reply written
                    // in the meantime would be the one shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A reply with no data object leaves the whole screen as it was,
                                // because this return comes before the buttons are hidden.
                                if (json.optJSONObject("data") == null) {
                                    return;
                                }
                                // These eleven are hidden before each rebuild so buttons from
                                // an earlier status do not stay visible. tvYifu and tvWeifu are
                                // not reset here.
                                tvQxdd.setVisibility(View.GONE);
                                tvQdsh.setVisibility(View.GONE);
                                tvLxsj.setVisibility(View.GONE);
                                tvZfwk.setVisibility(View.GONE);
                                tvSzswk.setVisibility(View.GONE);
                                tvFukuan.setVisibility(View.GONE);
                                tvLianxishangji.setVisibility(View.GONE);
                                tvLianxishangji2.setVisibility(View.GONE);
                                tvSzbz.setVisibility(View.GONE);
                                tvFh.setVisibility(View.GONE);
                                tv_qrsk.setVisibility(View.GONE);
                                // getString throws JSONException if COMPANY_TEL is absent. The
                                // catch at the end of this Runnable then skips every step below,
                                // including the goods list.
                                phone = json.optJSONObject("data").getString("COMPANY_TEL");
                                if (json.optJSONObject("data").getString("ORDER_NO") != null) {
                                    // The order number goes into three views; tvDingdanhao gets it
                                    // behind a 订单号 label.
                                    ordernumb.setText(json.optJSONObject("data").getString("ORDER_NO"));
                                    tv_ordernumb.setText(json.optJSONObject("data").getString("ORDER_NO"));
                                    tvDingdanhao.setText("订单号：  " + json.optJSONObject("data").getString("ORDER_NO"));
                                }
                                if (json.optJSONObject("data").getString("PAYMENT_METHOD") != null) {
                                    PAYMENT_METHOD = json.optJSONObject("data").getString("PAYMENT_METHOD");
                                } else {
                                    PAYMENT_METHOD = "";
                                }
                                // STATUS picks the status text and icon. Within each status,
                                // CLASSES_ID "CGS" or "JXS" picks the buttons, and any other class
                                // sees only the status-wide ones. For example, STATUS 0 with
                                // "JXS", PAYMENT_METHOD "1" and tag "jxs" shows tvLianxishangji2,
                                // tv_qrsk, tvQxdd and tvSzswk.
                                if (json.optJSONObject("data").getInt("STATUS") == 0) {//待付款
                                    tvStatus.setText("待付款");
                                    tvLianxishangji2.setVisibility(View.VISIBLE);
                                    tvLianxishangji2.setText("联系客户");
                                    if ("1".equals(PAYMENT_METHOD) && "jxs".equals(getIntent().getStringExtra("tag"))) {  //支付方式为 1 且 tag 为 jxs 时显示确认收款按钮
                                        tv_qrsk.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_qrsk.setVisibility(View.GONE);

                                    }
                                    tvQxdd.setVisibility(View.VISIBLE);
                                    iv_status.setImageResource(R.drawable.dd_fukuan);
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvFukuan.setVisibility(View.VISIBLE);
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvSzswk.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 1) {//待收货
                                    tvStatus.setText("待收货");
                                    iv_status.setImageResource(R.drawable.dd_daishouhuo);

                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {

                                        tvLxsj.setVisibility(View.VISIBLE);
                                        tvQdsh.setVisibility(View.VISIBLE);
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvLxsj.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 2) {//待发货
                                    tvStatus.setText("待发货");
                                    iv_status.setImageResource(R.drawable.dd_daishouhuo);

                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {

                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        // The amounts are shown as sent with 元 appended, so an
                                        // ALREADY_PRICE of "20" reads "20元".
                                        tvYifu.setText(json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText(json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvFh.setVisibility(View.VISIBLE);
                                        tvSzbz.setVisibility(View.VISIBLE);
                                        tvLianxishangji2.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText(json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText(json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 3) {//待结账
                                    iv_status.setImageResource(R.drawable.dd_fukuan);
                                    tvStatus.setText("待结账");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvZfwk.setVisibility(View.VISIBLE);
                                        tvLxsj.setVisibility(View.VISIBLE);
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvLxsj.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 4) {//已取消
                                    iv_status.setImageResource(R.drawable.dd_shouhuo);
                                    tvStatus.setText("已取消");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText(json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText(json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 5) {//已完成
                                    tvStatus.setText("已完成");
                                    iv_status.setImageResource(R.drawable.dd_shouhuo);

                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText(json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText(json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {

                                    }
                                }
                                // Receiver name and phone are only written together; if either key
                                // is absent, getString throws and the rest of the update is
                                // skipped.
                                if (json.optJSONObject("data").getString("RECEIVE_NAME") != null && json.optJSONObject("data").getString("RECEIVE_TEL") != null) {
                                    tv_sh_name.setText(json.optJSONObject("data").getString("RECEIVE_NAME"));
                                    tv_sh_phone.setText(json.optJSONObject("data").getString("RECEIVE_TEL"));
                                }
                                if (json.optJSONObject("data").getString("RECEIVE_ADDRESS") != null) {
                                    tv_sh_address.setText(json.optJSONObject("data").getString("RECEIVE_ADDRESS"));

                                }


                                if (json.optJSONObject("data").getString("SALES_SHOP_NAME") != null) {
                                    // Shop name and INVOICE_TEL are joined by three spaces on one
                                    // line.
                                    tvShangjiaxinxi.setText(json.optJSONObject("data").getString("SALES_SHOP_NAME") + "   " + json.optJSONObject("data").getString("INVOICE_TEL"));

                                }
                                if (json.optJSONObject("data").getString("CREATE_TIME") != null) {
                                    tvXiadanriqi.setText(json.optJSONObject("data").getString("CREATE_TIME"));

                                }
                                // optString returns "" for a missing REMARK, so an old note is
                                // cleared rather than left on screen.
                                tvBeizhu.setText(json.optJSONObject("data").optString("REMARK"));
                                // When the data text does not mention ORDER_PRICE, or its value is
                                // empty, the total shows 待计重. Otherwise getDouble formats it, so
                                // "88" becomes "88.0元".
                                if (json.optJSONObject("data").toString().contains("ORDER_PRICE")) {
                                    if (!StringUtil.isEmpty(json.optJSONObject("data").optString("ORDER_PRICE"))) {
                                        tvZonger.setText(json.optJSONObject("data").getDouble("ORDER_PRICE") + "元");
                                    } else {
                                        tvZonger.setText("待计重");
                                    }
                                } else {
                                    tvZonger.setText("待计重");
                                }

                                parserResponse(str).size();

                                // The list is cleared and refilled from the same str, then the
                                // same list object is passed to the adapter.
                                mDataList.clear();
                                mDataList.addAll(parserResponse(str));
                                listAdapter.updateList(mDataList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A body that is not JSON is only logged, and the screen does not change.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 确认收款
     */
    private void toQRSK(String ORDER_ID) {
        // Posts ORDER_ID to confirmPayOffLine. Unlike GetOrderDetails, a network failure shows a
        // toast on the UI thread. On "01" it waits 1.5 s, then toasts and reloads the details; any
        // other code except "06" changes nothing.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("ORDER_ID", ORDER_ID);
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.confirmPayOffLine)
                .post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                String str = response.body().string();
                JsonFormat.i("DeliverGoods", JsonFormat.format(str));
                try {
                    final JSONObject json = new JSONObject(str);
                    // "06" is handled on the callback thread before anything is posted to the UI
                    // thread.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                                // Each success creates its own Timer. The task cancels it after
                                // running, which ends that Timer's thread.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        showToast("确认成功");
                                        GetOrderDetails();
                                        timer.cancel();
                                    }
                                };
                                // 添加一个定时器任务，1.5 秒后执行
                                // TimerTask runs on the Timer's own thread, not the UI thread.
                                // GetOrderDetails only queues a request, so it can be called from
                                // there.
                                timer.schedule(timerTask, 1500);


                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps data.DETAILS to beans with Gson, one per element, in array order. Empty input, or a
     * missing or empty array, returns an empty list. Any exception, including a reply without
     * data, is printed, and the beans parsed so far are returned.
     */
    public List<OrderDetailsGoodBean> parserResponse(String response) {
        List<OrderDetailsGoodBean> listdata = new ArrayList<OrderDetailsGoodBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listdata;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONObject jsonobj = json.optJSONObject("data");
            JSONArray array = jsonobj.optJSONArray("DETAILS");
            if (array == null || array.length() == 0) {
                return listdata;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject result = array.optJSONObject(i);
                // Each element is serialized back to text and matched by Gson onto
                // OrderDetailsGoodBean's fields.
                OrderDetailsGoodBean bean = gson.fromJson(result.toString(), OrderDetailsGoodBean.class);
                listdata.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listdata;
    }

    /**
     * 确认收货
     */
    private void ReceiveGoods(String ORDER_ID) {

        // Posts ORDER_ID to the ReceiveGoods endpoint. It is reached from the tvQdsh confirm and
        // from position 1 of the contact dialogs. Every reply other than "06" reloads the details
        // without checking for success, so the screen shows whatever STATUS the server now
        // reports.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("ORDER_ID", ORDER_ID);
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.ReceiveGoods)
                .post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("ReceiveGoods", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsNewActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reload goes through runOnUiThread, but GetOrderDetails only
                            // queues a new request.
                            GetOrderDetails();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void CancelOrder(String ORDER_ID) {
        // Posts ORDER_ID to CancelOrder after the tvQxdd dialog is confirmed. As in ReceiveGoods,
        // any non-"06" reply triggers a reload; a network error gives a toast.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("ORDER_ID", ORDER_ID);
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.CancelOrder)
                .post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                String str = response.body().string();
                JsonFormat.i("CancelOrder", JsonFormat.format(str));
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsNewActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetOrderDetails();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks the order as shipped. On "01" the loading dialog closes 1.5 s after the reply;
     * otherwise it closes at once.
     */
    private void DeliverGoods(String ORDER_ID) {
        // Shown before the request starts. The "01" path below dismisses it after a delay;
        // failures and other codes dismiss it at once.
        mLoadingDialog.show();

        // The new client replaces mOkHttpClient. A call already queued keeps the client that
        // created it.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("ORDER_ID", ORDER_ID);
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.DeliverGoods)
                .post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                String str = response.body().string();
                JsonFormat.i("DeliverGoods", JsonFormat.format(str));
                try {
                    final JSONObject json = new JSONObject(str);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsNewActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only "01" counts as success; other codes close the dialog and leave
                            // the screen as it is.
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                                // The loading dialog stays up for the 1.5 s delay, then the task
                                // toasts, reloads the details and cancels its Timer.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                        showToast("发货成功");
                                        GetOrderDetails();
                                        timer.cancel();
                                    }
                                };
                                // 添加一个定时器任务，1.5 秒后执行
                                timer.schedule(timerTask, 1500);
                            } else {
                                mLoadingDialog.dismiss();


                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
