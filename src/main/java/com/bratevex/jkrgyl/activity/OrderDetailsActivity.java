/*
 * Shows one order's details, fetched by the ORDER_ID intent extra, and offers the actions that fit
 * the order's STATUS and the cached CLASSES_ID. GetOrderDetails posts the session id and the order
 * id, stores the parsed reply in the json field, and repaints the views on the UI thread. The
 * cancel, deliver and receive requests each post the same two fields to their own endpoint, then
 * refresh the screen or restart it. Clicks go through onViewClicked, which confirms with a dialog,
 * opens another activity, or dials the phone kept from the last reply. A resultCode of 06 from any
 * request opens LoginActivity and closes this screen.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mLoadingDialog, mOkHttpClient and showToast come from BaseActivity. The injected fields below
 * are package-private so that the injector class in this package can assign them directly.
 */
public class OrderDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_xinming_shoujihao)
    TextView tvXinmingShoujihao;
    @InjectView(R.id.tv_dingdanxiangqin)
    TextView tvDingdanxiangqin;
    @InjectView(R.id.tv_shangjiaxinxi)
    TextView tvShangjiaxinxi;
    @InjectView(R.id.tv_xiadanriqi)
    TextView tvXiadanriqi;
    @InjectView(R.id.tv_zonger)
    TextView tvZonger;
    /**
     * tvQxdd, tvFh and tvFukuan belong to the ten action views, along with tvLxsj, tvSzbz, tvQdsh,
     * both contact views, tvSzswk and tvZfwk. Each render hides all ten first, then shows only the
     * ones that fit the current status.
     */
    @InjectView(R.id.tv_qxdd)
    TextView tvQxdd;
    @InjectView(R.id.tv_fh)
    TextView tvFh;
    @InjectView(R.id.tv_fukuan)
    TextView tvFukuan;
    /**
     * Goods row 1 shows DETAILS index 0; rows 2 and 3 below show indexes 1 and 2.
     */
    @InjectView(R.id.iv_goods1)
    ImageView ivGoods1;
    @InjectView(R.id.tv_goods1)
    TextView tvGoods1;
    @InjectView(R.id.tv_num1)
    TextView tvNum1;
    @InjectView(R.id.ll_goods1)
    RelativeLayout llGoods1;
    @InjectView(R.id.tv_lxsj)
    TextView tvLxsj;
    @InjectView(R.id.tv_szbz)
    TextView tvSzbz;
    @InjectView(R.id.tv_price1)
    TextView tvPrice1;
    @InjectView(R.id.tv_qdsh)
    TextView tvQdsh;
    @InjectView(R.id.tv_lianxishangji)
    TextView tvLianxishangji;
    /**
     * tvYifu and tvWeifu are made visible only in the branches that also fill their text from
     * ALREADY_PRICE and TAIL_PRICE.
     */
    @InjectView(R.id.tv_yifu)
    TextView tvYifu;
    @InjectView(R.id.tv_weifu)
    TextView tvWeifu;
    @InjectView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @InjectView(R.id.tv_lianxishangji2)
    TextView tvLianxishangji2;
    @InjectView(R.id.tv_szswk)
    TextView tvSzswk;
    @InjectView(R.id.tv_zfwk)
    TextView tvZfwk;
    @InjectView(R.id.iv_goods2)
    ImageView ivGoods2;
    @InjectView(R.id.tv_goods2)
    TextView tvGoods2;
    @InjectView(R.id.tv_num2)
    TextView tvNum2;
    @InjectView(R.id.tv_price2)
    TextView tvPrice2;
    @InjectView(R.id.ll_goods2)
    RelativeLayout llGoods2;
    @InjectView(R.id.iv_goods3)
    ImageView ivGoods3;
    @InjectView(R.id.tv_goods3)
    TextView tvGoods3;
    @InjectView(R.id.tv_num3)
    TextView tvNum3;
    @InjectView(R.id.tv_price3)
    TextView tvPrice3;
    @InjectView(R.id.ll_goods3)
    RelativeLayout llGoods3;
    /**
     * Holds the company phone from the last details reply (COMPANY_TEL), and stays empty until a
     * reply arrives. It is the single entry in the contact dialogs and the number that callPhone
     * dials.
     */
    private String phone = "";
    /**
     * Holds the last parsed details reply. It is written on the network callback thread and read
     * on the UI thread, and it is null until the first reply has parsed. The two price actions in
     * onViewClicked read ORDER_PRICE from its data object.
     */
    JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.inject, because injection looks the
        // ids up in it. The loading dialog is created here because DeliverGoods shows and
        // dismisses it.
        setContentView(R.layout.activity_order_details);
        ButterKnife.inject(this);
        mLoadingDialog = new LoadingDialog(this); //加载框实现
        GetOrderDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the screen current after the user returns from the
        // note, payment or closing screens opened from here. On first start, onCreate has already
        // sent one request before this one.
        GetOrderDetails();
    }

    @OnClick({R.id.iv_back, R.id.tv_qxdd, R.id.tv_fh, R.id.tv_fukuan, R.id.tv_lxsj, R.id.tv_qdsh, R.id.tv_szbz, R.id.tv_lianxishangji, R.id.tv_lianxishangji2, R.id.tv_szswk, R.id.tv_zfwk})
    public void onViewClicked(View view) {
        // Every id in the annotation is also wired by OrderDetailsActivity$$ViewInjector. Each
        // case reads the order id from the intent at click time rather than from the reply.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qxdd:
                // The dialog reports each of its buttons to this listener. Only the sure button
                // sends the cancel request; any other button id does nothing here.
                TipDialog dialogQD = new TipDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_btn_sure) {
                            CancelOrder(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                });
                dialogQD.setMessage("确定取消订单？");
                dialogQD.setBtnSure("确定");
                dialogQD.setBtnCancel("取消");
                dialogQD.show();
                break;
            case R.id.tv_fh:
                // Same confirm pattern as the cancel case, but the sure button sends DeliverGoods.
                // That call shows the loading dialog until its reply is handled.
                TipDialog dialog1 = new TipDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_btn_sure) {
                            DeliverGoods(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                });
                dialog1.setMessage("确认发货？");
                dialog1.setBtnSure("确定");
                dialog1.setBtnCancel("取消");
                dialog1.show();
                break;
            case R.id.tv_fukuan:
                // Opens PaymentActivity with the same ORDER_ID. overridePendingTransition is
                // called right after startActivity so that the animation pair applies to this
                // transition.
                startActivity(new Intent(OrderDetailsActivity.this,PaymentActivity.class)
                        .putExtra("ORDER_ID",getIntent().getStringExtra("ORDER_ID")));
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.tv_lxsj:
                // The list built below holds one entry, the company phone, so picking index 0
                // dials it through callPhone. The tv_lianxishangji and tv_lianxishangji2 cases use
                // the same handler.
                SelectItemDialog lxsjdialog = new SelectItemDialog(this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String value, int index) {
                        if (index == 0) {
                            callPhone(phone);
                        } else if (index == 1) {
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }

                    }
                });
                List<String> listlxsj = new ArrayList<>();
                listlxsj.add(phone);
                lxsjdialog.setListItem(listlxsj);
                lxsjdialog.show();
                break;
            case R.id.tv_qdsh:
                TipDialog dialogJD = new TipDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_btn_sure) {
                            // On confirm, ReceiveGoods posts the request and, on any reply other
                            // than 06, reopens this screen for the same order.
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                });
                dialogJD.setMessage("确认收货？");
                dialogJD.setBtnSure("确定");
                dialogJD.setBtnCancel("取消");
                dialogJD.show();
                break;
            case R.id.tv_lianxishangji:
                // Same contact dialog as in the tv_lxsj case. This view is shown to CGS users in
                // statuses 2, 4 and 5, and to JXS users in status 4.
                SelectItemDialog dialog = new SelectItemDialog(this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String value, int index) {
                        if (index == 0) {
                            callPhone(phone);
                        } else if (index == 1) {
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }

                    }
                });
                List<String> list = new ArrayList<>();
                list.add(phone);
                dialog.setListItem(list);
                dialog.show();
                break;
            case R.id.tv_lianxishangji2:
                // Same contact dialog again. This view is shown in status 0 for every user class,
                // with its label replaced, and in status 2 for JXS users.
                SelectItemDialog dialog2 = new SelectItemDialog(this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String value, int index) {
                        if (index == 0) {
                            callPhone(phone);
                        } else if (index == 1) {
                            ReceiveGoods(getIntent().getStringExtra("ORDER_ID"));
                        }

                    }
                });
                List<String> list2 = new ArrayList<>();
                list2.add(phone);
                dialog2.setListItem(list2);
                dialog2.show();
                break;
            case R.id.tv_szbz:
                // Opens the note screen for this order. When it closes, onResume refetches the
                // details.
                startActivity(new Intent(OrderDetailsActivity.this, SetTheNoteActivity.class)
                        .putExtra("ORDER_ID", getIntent().getStringExtra("ORDER_ID")));
                break;
            case R.id.tv_szswk:
                try {
                    // ORDER_PRICE is passed as text built from the double, so a price of 250 in
                    // the reply arrives as "250.0". This needs json to hold a reply with a data
                    // object. A missing ORDER_PRICE raises a JSONException, which is caught below,
                    // and nothing opens.
                    startActivity(new Intent(OrderDetailsActivity.this, ClosingClauseActivity.class)
                            .putExtra("ORDER_ID", getIntent().getStringExtra("ORDER_ID"))
                            .putExtra("ORDER_PRICE", "" + json.optJSONObject("data").getDouble("ORDER_PRICE")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_zfwk:
                try {
                    // Opens PaymentActivity2 with the price text, for example "250.0", and passes
                    // the intent's ORDER_ID under the ORDER_NO key. If the extra is absent, the
                    // concatenation turns it into the text "null".
                    startActivity(new Intent(OrderDetailsActivity.this, PaymentActivity2.class)
                            .putExtra("ORDER_PRICE", "" + json.optJSONObject("data").getDouble("ORDER_PRICE"))
                            .putExtra("ORDER_NO", "" + getIntent().getStringExtra("ORDER_ID")));
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. No call permission is
        // needed, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Before any reply has arrived, phone is empty and the URI is just "tel:".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    //订单详情
    private void GetOrderDetails() {
        // Each request builds a new client into the inherited mOkHttpClient field. It posts
        // SESSION_ID from AppDataCache and the ORDER_ID extra as form fields.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder = builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder = builder.add("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetOrderDetails)
                .post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on a worker thread, which is why all view updates below are
        // posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed fetch only logs, so the screen keeps whatever the previous reply
                // painted.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The response body can be read only once, so res serves both the log line and the
                // parse.
                String res = response.body().string();
                JsonFormat.i("GetOrderDetails", JsonFormat.format(res));
                try {
                    // The reply is stored in the shared field before the UI work, so later clicks
                    // on the price actions see the newest reply. If the body is not JSON, this
                    // throws before the assignment and the field keeps the previous reply.
                    json = new JSONObject(res);
                    // A resultCode of 06 ends the flow here. It shows the re-login toast, opens
                    // LoginActivity and finishes, and the return skips rendering.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply can arrive after the activity has been destroyed; touching
                            // its views is skipped in that case.
                            if (isDestroyed()) {
                                return;
                            }
                            try {
                                // Without a data object nothing is repainted, not even the action
                                // view visibilities.
                                if (json.optJSONObject("data") == null) {
                                    return;
                                }
                                /**
                                 * 各个组件的初始化控制
                                 */
                                tvQxdd.setVisibility(View.GONE);
                                // Together with tvQxdd above, all ten action views are hidden
                                // first, so buttons from a previous status do not linger after a
                                // refresh. The branches below turn on only those that fit the
                                // current STATUS and user class.
                                tvLxsj.setVisibility(View.GONE);
                                tvZfwk.setVisibility(View.GONE);
                                tvSzswk.setVisibility(View.GONE);
                                tvFukuan.setVisibility(View.GONE);
                                tvLianxishangji.setVisibility(View.GONE);
                                tvLianxishangji2.setVisibility(View.GONE);
                                tvSzbz.setVisibility(View.GONE);
                                tvFh.setVisibility(View.GONE);
                                tvQdsh.setVisibility(View.GONE);
                                // getString throws JSONException for a missing key, which jumps to
                                // the catch and skips all rendering after that point. So
                                // COMPANY_TEL, ORDER_NO, STATUS and the other keys read with get
                                // methods must all be present for a full repaint.
                                phone = json.optJSONObject("data").getString("COMPANY_TEL");
                                if (json.optJSONObject("data").getString("ORDER_NO") != null) {
                                    tvDingdanhao.setText("订单号：  " + json.optJSONObject("data").getString("ORDER_NO"));
                                }
                                // A STATUS outside 0 to 5 leaves all ten action views hidden and
                                // the status text as it was. In status 0 the contact and cancel
                                // views show for every user class; the other branches show views
                                // only for CGS or JXS.
                                if (json.optJSONObject("data").getInt("STATUS") == 0) {//待付款
                                    tvStatus.setText("待付款");
                                    tvLianxishangji2.setVisibility(View.VISIBLE);
                                    tvLianxishangji2.setText("联系客户");
                                    tvQxdd.setVisibility(View.VISIBLE);
                                    // Example: status 0 for a CGS user shows the contact, cancel
                                    // and tvFukuan pay views, while a JXS user sees tvSzswk in
                                    // place of tvFukuan.
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvFukuan.setVisibility(View.VISIBLE);
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvSzswk.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 1) {//待收货
                                    tvStatus.setText("待收货");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvLxsj.setVisibility(View.VISIBLE);
                                        tvQdsh.setVisibility(View.VISIBLE);
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvLxsj.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 2) {//待发货
                                    tvStatus.setText("待发货");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText("已付：" + json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText("未付：" + json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvFh.setVisibility(View.VISIBLE);
                                        tvSzbz.setVisibility(View.VISIBLE);
                                        tvLianxishangji2.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText("已付：" + json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText("未付：" + json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 3) {//待结账
                                    tvStatus.setText("待结账");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvZfwk.setVisibility(View.VISIBLE);
                                        tvLxsj.setVisibility(View.VISIBLE);
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvLxsj.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 4) {//已取消
                                    tvStatus.setText("已取消");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText("已付：" + json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText("未付：" + json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                    }
                                } else if (json.optJSONObject("data").getInt("STATUS") == 5) {//已完成
                                    tvStatus.setText("已完成");
                                    if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                                        tvLianxishangji.setVisibility(View.VISIBLE);
                                        tvYifu.setVisibility(View.VISIBLE);
                                        tvWeifu.setVisibility(View.VISIBLE);
                                        tvYifu.setText("已付：" + json.optJSONObject("data").getString("ALREADY_PRICE") + "元");
                                        tvWeifu.setText("未付：" + json.optJSONObject("data").getString("TAIL_PRICE") + "元");
                                    } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {

                                    }
                                }
                                /***                                 * 联系人信息查看                                 */
                                if (json.optJSONObject("data").getString("RECEIVE_NAME") != null && json.optJSONObject("data").getString("RECEIVE_TEL") != null) {
                                    // Name and phone are joined with three spaces into one line.
                                    tvXinmingShoujihao.setText(json.optJSONObject("data").getString("RECEIVE_NAME") + "   " + json.optJSONObject("data").getString("RECEIVE_TEL"));
                                }
                                /**                                 * 送货地址                                 */
                                if ("下单时间： " + json.optJSONObject("data").getString("RECEIVE_ADDRESS") != null) {
                                    tvDingdanxiangqin.setText(json.optJSONObject("data").getString("RECEIVE_ADDRESS"));
                                }

                                /**                                 * 商家信息                                 */
                                if (json.optJSONObject("data").getString("SALES_SHOP_NAME") != null) {
                                    // The shop line joins SALES_SHOP_NAME and INVOICE_TEL with
                                    // three spaces. A missing INVOICE_TEL throws here and skips
                                    // the rest of the render.
                                    tvShangjiaxinxi.setText(json.optJSONObject("data").getString("SALES_SHOP_NAME") + "   " + json.optJSONObject("data").getString("INVOICE_TEL"));
                                }

                                /**                                 * 下单时间                                 */
                                if ("下单时间： " + json.optJSONObject("data").getString("CREATE_TIME") != null) {
                                    tvXiadanriqi.setText("下单时间：" + json.optJSONObject("data").getString("CREATE_TIME"));
                                }

                                // getDouble turns the total into a double, so an ORDER_PRICE of
                                // 100 shows as "总额：100.0元".
                                tvZonger.setText("总额：" + json.optJSONObject("data").getDouble("ORDER_PRICE") + "元");
                                // At most three DETAILS entries are shown, one per fixed row. With
                                // two entries, rows 1 and 2 become visible and row 3 stays as the
                                // layout or an earlier render left it. These reads use opt
                                // getters, so a missing image, name, count or price does not stop
                                // rendering.
                                if (json.optJSONObject("data").optJSONArray("DETAILS").length() > 0) {
                                    //存在商品
                                    llGoods1.setVisibility(View.VISIBLE);
                                    // Glide loads the GOODS_IMG URL into the row's image
                                    // asynchronously, tied to this activity's lifecycle.
                                    Glide.with(OrderDetailsActivity.this).load(json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(0).optString("GOODS_IMG")).into(ivGoods1);
                                    tvGoods1.setText(json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(0).optString("GOODS_NAME"));
                                    // optDouble gives NaN when PRICE is absent or not numeric,
                                    // which shows as "¥ NaN". A price of 12 shows as "¥ 12.0".
                                    tvPrice1.setText("\u00a5 " + json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(0).optDouble("PRICE"));
                                    tvNum1.setText("x " + json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(0).optString("NUM"));
                                }
                                if (json.optJSONObject("data").optJSONArray("DETAILS").length() > 1) {
                                    llGoods2.setVisibility(View.VISIBLE);
                                    Glide.with(OrderDetailsActivity.this).load(json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(1).optString("GOODS_IMG")).into(ivGoods2);
                                    tvGoods2.setText(json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(1).optString("GOODS_NAME"));
                                    tvPrice2.setText("\u00a5 " + json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(1).optDouble("PRICE"));
                                    tvNum2.setText("x " + json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(1).optString("NUM"));
                                }
                                if (json.optJSONObject("data").optJSONArray("DETAILS").length() > 2) {
                                    llGoods3.setVisibility(View.VISIBLE);
                                    Glide.with(OrderDetailsActivity.this).load(json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(2).optString("GOODS_IMG")).into(ivGoods3);
                                    tvGoods3.setText(json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(2).optString("GOODS_NAME"));
                                    tvPrice3.setText("\u00a5 " + json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(2).optDouble("PRICE"));
                                    tvNum3.setText("x " + json.optJSONObject("data").optJSONArray("DETAILS").optJSONObject(2).optString("NUM"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Reached when the body is not valid JSON; only the stack trace is printed,
                    // and the screen is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /* * 确认收货
     */
    private void ReceiveGoods(final String value) {
        // Posts the same two form fields to the receive endpoint. value is final because the UI
        // runnable below reuses it to reopen the screen.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder = builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder = builder.add("ORDER_ID", value);
        Request request = new Request.Builder()
                .url(Config.ReceiveGoods)
                .post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure logs and shows the network error toast on the UI thread, and the order
                // screen stays as it is.
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String res = response.body().string();
                JsonFormat.i("ReceiveGoods", JsonFormat.format(res));
                try {
                    // This local json shadows the field, so the receive reply does not replace the
                    // stored order details.
                    JSONObject json = new JSONObject(res);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any result code except 06 starts a new instance of this screen with
                            // the same order id and finishes the current one. The new instance
                            // fetches fresh details in its onCreate.
                            Intent intent = new Intent(OrderDetailsActivity.this, OrderDetailsActivity.class)
                                    .putExtra("ORDER_ID", value);
                            startActivity(intent);
                            finish();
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
    private void CancelOrder(String value) {
        // Posts the same form fields to the cancel endpoint. Unlike DeliverGoods, it shows no
        // loading dialog while waiting.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder = builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder = builder.add("ORDER_ID", value);
        Request request = new Request.Builder()
                .url(Config.CancelOrder)
                .post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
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
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String res = response.body().string();
                JsonFormat.i("CancelOrder", JsonFormat.format(res));
                try {
                    // The local json shadows the field, so the stored details change only through
                    // the refresh below.
                    JSONObject json = new JSONObject(res);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any result code except 06 leads to an in-place refresh, so the
                            // repaint shows whatever state the server reports after the cancel
                            // request.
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
     * 确认发货
     */
    private void DeliverGoods(String value) {
        // The loading dialog is shown before the request. Only resultCode 01 leads to the success
        // toast and the refresh, which come 1500 ms later with the dismiss. A network failure or
        // any result code other than 01 and 06 dismisses the dialog at once; 06 closes the screen.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder = builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder = builder.add("ORDER_ID", value);
        Request request = new Request.Builder()
                .url(Config.DeliverGoods)
                .post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No later callback runs for this call, so the loading dialog shown at the
                        // start has to be dismissed here.
                        mLoadingDialog.dismiss();
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String res = response.body().string();
                JsonFormat.i("DeliverGoods", JsonFormat.format(res));
                try {
                    // Declared final so the UI runnable can check the result code again.
                    final JSONObject json = new JSONObject(res);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                                // A new Timer runs the delayed task on its own thread. Cancelling
                                // the timer inside the task lets that thread end after this single
                                // run.
                                final Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        //等1500ms后执行
                                        timer.cancel();
                                        mLoadingDialog.dismiss();
                                        showToast("发货成功");
                                        GetOrderDetails();
                                    }
                                };
                                // The delay is in milliseconds.
                                timer.schedule(task, 1500);
                            } else {
                                // Any code other than 01 reaches this branch (06 has already
                                // returned above). It dismisses the dialog with no toast and no
                                // refresh.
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
