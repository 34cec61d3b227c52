/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list of shops with their goods. The
 * user can select goods, change quantities, delete goods or move them to favorites, and go on to
 * SureOrderActivity with the selection. `GetShoppingCarList` posts the session id and page, then
 * merges the parsed rows into `mDataList_all` on the UI thread. The adapter shares that list and
 * calls back `addNum`, `loseNum`, `checked` and `checkedAll`. A `gl_tv` tap switches between
 * checkout mode, which shows a total through `setAllPrice`, and manage mode (`isgl`), which shows
 * the delete and favorite bar instead. Any response whose `resultCode` is "06" shows a re-login
 * toast, opens LoginActivity and finishes this screen.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bratevex.jkrgyl.Bean.DelScBean;
import com.bratevex.jkrgyl.Bean.DelScInfoBean;
import com.bratevex.jkrgyl.Bean.GetOrderbean;
import com.bratevex.jkrgyl.Bean.OrderFragmentBean;
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.OrderFragmentGoodAdapter;
import com.bratevex.jkrgyl.adapter.OrderFragmentListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.Serializable;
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

public class OrderListActivity extends BaseActivity implements OrderFragmentGoodAdapter.OnTfCallBack, OrderFragmentListAdapter.OnTfCallBack {
    private Context mContext;
    private OrderFragmentListAdapter fragmentListAdapter;
    /**
     * Next page to request. It starts at 1 and moves forward only when a response for that page
     * brings back at least one shop.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One flag shared by both select-all icons. The mode toggle resets it to false, so the next
     * select-all tap always selects.
     */
    private boolean checkall = false;
    /**
     * The adapter receives this list at construction, and all selection and quantity state lives
     * in its beans. The adapter callbacks and the loops in this class therefore read and write the
     * same objects.
     */
    private List<OrderFragmentBean> mDataList_all = new ArrayList();
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.ll_allneny)
    RelativeLayout llAllneny;
    @InjectView(R.id.tv_allmeny)
    TextView tvAllmeny;
    @InjectView(R.id.count_tv)
    TextView count_tv;
    @InjectView(R.id.gl_tv)
    TextView gl_tv;
    @InjectView(R.id.ll_gl)
    RelativeLayout ll_gl;
    @InjectView(R.id.iv_jsselectall)
    ImageView iv_jsselectall;
    @InjectView(R.id.iv_glselectall)
    ImageView iv_glselectall;
    @InjectView(R.id.tv_scj)
    TextView tv_scj;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * True in manage mode. It blocks quantity changes and stops selection changes from recomputing
     * the total.
     */
    private boolean isgl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.inject(this);
        mContext = OrderListActivity.this;
        linearLayoutManager = new LinearLayoutManager(OrderListActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
//        设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        fragmentListAdapter = new OrderFragmentListAdapter(mContext, mDataList_all, this, this);
        fragmentListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(fragmentListAdapter);
        fragmentListAdapter.setOnItemClickListener(new OrderFragmentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {


            }
        });
        // Pull-to-refresh restarts at page 1 and empties the list before reloading.
        // `finishRefresh` runs right after the request is queued, so the indicator closes before
        // the response arrives.
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mDataList_all.clear();
                fragmentListAdapter.notifyDataSetChanged();
                GetShoppingCarList();
                refreshLayout.finishRefresh();
            }
        });
        // Load-more requests the current `page`, which the last non-empty response advanced. If
        // the last page came back empty, `page` is unchanged and the same page is asked for again.
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                GetShoppingCarList();
                refreshLayout.finishLoadMore();
            }
        });

//        结算全选
        iv_jsselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout select-all. Deselecting writes a zero total directly instead of
                // summing; selecting checks everything and then sums.
                if (checkall) {
                    iv_jsselectall.setImageResource(R.drawable.ic_minitick_no);
                    nocheckAllll();
                    checkall = false;
                    tvAllmeny.setText("¥ 0.00");
                } else {
                    checkall = true;
                    iv_jsselectall.setImageResource(R.drawable.jhd_xuanzhong);
                    checkAllll();
                    setAllPrice();
                }
            }
        });
//        收藏夹
        tv_scj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelSc();
            }
        });
//        删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect();
            }
        });
//        管理全选
        iv_glselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage-mode select-all flips the same `checkall` flag but leaves the total
                // alone, because the total row is hidden in this mode.
                if (checkall) {
                    iv_glselectall.setImageResource(R.drawable.ic_minitick_no);
                    nocheckAllll();
                    checkall = false;
                } else {
                    checkall = true;
                    iv_glselectall.setImageResource(R.drawable.jhd_xuanzhong);
                    checkAllll();
                }
            }
        });

//        管理
        gl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkall=false;
                // The current button text decides the mode. "管理" enters manage mode, where every
                // selection is cleared. Any other text returns to checkout mode, where every good
                // is selected and the total is recomputed.
                if("管理".equals(gl_tv.getText().toString())){
                    isgl=true;
                    gl_tv.setText("完成");
                    ll_gl.setVisibility(View.VISIBLE);
                    llAllneny.setVisibility(View.GONE);
                    nocheckAllll();
                }else{
                    isgl=false;
                    gl_tv.setText("管理");
                    ll_gl.setVisibility(View.GONE);
                    llAllneny.setVisibility(View.VISIBLE);
                    checkAllll();
                    setAllPrice();
                }
            }
        });
        // First load, for page 1.
        GetShoppingCarList();
    }

    /**
     * Marks every shop and each of its goods as checked, then redraws the whole list. It does not
     * update the total, so checkout-mode callers follow it with `setAllPrice`.
     */
    private void checkAllll() {
        for (int i = 0; i < mDataList_all.size(); i++) {
            mDataList_all.get(i).setChecked(true);
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                mDataList_all.get(i).getGoodsList().get(j).setCHECK(true);
            }
        }
        fragmentListAdapter.notifyDataSetChanged();
    }

    private void nocheckAllll() {
        nocheckAllll(0);
    }

    /** Unchecks the shops from start on, and their goods. */
    private void nocheckAllll(int start) {
        // When called after an append, `start` is the list size before the append. For example,
        // with 3 shops shown and 2 loaded, `start` is 3, so only indices 3 and 4 are cleared.
        for (int i = start; i < mDataList_all.size(); i++) {
            mDataList_all.get(i).setChecked(false);
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                mDataList_all.get(i).getGoodsList().get(j).setCHECK(false);
            }

        }
        fragmentListAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the SHOPPINGCAR_IDs of checked goods across all shops with commas; checked ids "12"
     * then "15" give "12,15". With nothing checked, `DelSku` is still called, with an empty
     * string.
     */
    private void delect() {

        String ids="";
        for (int i = 0; i < mDataList_all.size(); i++) {
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()) {
                   if(!StringUtil.isEmpty(ids)){
                       ids=ids+","+mDataList_all.get(i).getGoodsList().get(j).getSHOPPINGCAR_ID();
                   }else{
                       ids=mDataList_all.get(i).getGoodsList().get(j).getSHOPPINGCAR_ID();
                   }
                }
            }
        }
        DelSku(ids);
    }


    private void GetShoppingCarList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // Captured when the request is sent, so the response is applied to the page it asked for
        // even if `page` changes meanwhile.
        final int reqPage = page;
        builder.add("currentPage", page + "");
        Request request = new Request.Builder()
                .url(Config.GetShoppingCarList)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on OkHttp's worker thread. `mDataList_all` and the views are
                // touched only inside `runOnUiThread`.
                final String string = response.body().string();
                JsonFormat.i("GetShoppingCarList", JsonFormat.format(string));
                try {
                    JSONObject object = new JSONObject(string);
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A page-1 response replaces the list. This also covers the
                                // reloads after a delete or a quantity change, which set `page` to
                                // 1 without clearing the list.
                                if (reqPage == 1) {
                                    mDataList_all.clear();
                                }
                                // For example, reqPage 2 returning 10 shops sets `page` to 3,
                                // while an empty result leaves it at 2.
                                if (!ToolUtil.isEmpty(parserResponse(string)))
                                    page = reqPage + 1;
                                int start = mDataList_all.size();
                                mDataList_all.addAll(parserResponse(string));
                                // In manage mode freshly loaded rows start unchecked, while
                                // rows already shown keep their selection.
                                if(isgl){
                                    nocheckAllll(start);
                                }

                                // Passes the same list object the adapter already holds and
                                // refreshes the adapter.
                                fragmentListAdapter.updateList(mDataList_all);
                                // An empty cart shows the empty view and hides the total row. This
                                // happens in either mode.
                                if (mDataList_all.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                    llAllneny.setVisibility(View.GONE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                    llAllneny.setVisibility(View.VISIBLE);
                                }
                                // The total is refreshed only in checkout mode. In manage mode the
                                // total row stays as it was.
                                if(!isgl){
                                    setAllPrice();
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
     * Builds one OrderFragmentBean per element of the response's "data" array with Gson. It
     * returns an empty list for empty input, for a missing or empty array, or when the JSON cannot
     * be parsed. If an element fails partway through, the exception is caught and the shops parsed
     * before it are returned.
     */
    public List<OrderFragmentBean> parserResponse(String jsonData) {
        List<OrderFragmentBean> mlist = new ArrayList();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(jsonData)) {
            return mlist;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            JSONArray data = jsonObject.optJSONArray("data");
            if (null == data || data.length() == 0) {
                return mlist;
            }
            for (int i = 0; i < data.length(); i++) {
                OrderFragmentBean bean = mGson.fromJson(data.optJSONObject(i).toString(), OrderFragmentBean.class);
                mlist.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mlist;
    }

    @Override
    public void addNum(int posi, int fposi) {
        if (isgl) {
            return;
        }
        if (!mDataList_all.get(fposi).getGoodsList().get(posi).isCHECK()) {
            return;
        }
        // The local count changes first so the list and total update at once. The `SetNum`
        // response then reloads page 1 from the server.
        int num = mDataList_all.get(fposi).getGoodsList().get(posi).getNUM() + 1;
        mDataList_all.get(fposi).getGoodsList().get(posi).setNUM(num);
        SetNum(mDataList_all.get(fposi).getGoodsList().get(posi).getSKU_ID(), num + "");
        if (mDataList_all.get(fposi).getGoodsList().get(posi).isCHECK()) {
            setAllPrice();
        }
        fragmentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loseNum(int posi, int fposi) {
        if (isgl) {
            return;
        }
        int num = mDataList_all.get(fposi).getGoodsList().get(posi).getNUM();
        if (num > 1) {
            num = num - 1;

        } else {
            return;
        }
        mDataList_all.get(fposi).getGoodsList().get(posi).setNUM(num);
        SetNum(mDataList_all.get(fposi).getGoodsList().get(posi).getSKU_ID(), num + "");
        if (mDataList_all.get(fposi).getGoodsList().get(posi).isCHECK()) {
            setAllPrice();
        }
        fragmentListAdapter.notifyDataSetChanged();


    }

    @Override
    public void checked(int posi, int fposi) {
        // Flips one good's check. Unchecking a good also clears its shop's flag, but checking the
        // last unchecked good does not set the shop's flag. `onViewClicked` relies on that flag to
        // decide whether a shop is passed whole.
        boolean check = mDataList_all.get(fposi).getGoodsList().get(posi).isCHECK();
        mDataList_all.get(fposi).getGoodsList().get(posi).setCHECK(!check);
        if (check) {
            if (mDataList_all.get(fposi).isChecked()) {
                mDataList_all.get(fposi).setChecked(false);
            }
        }
        fragmentListAdapter.notifyDataSetChanged();
        if (isgl) {
            return;
        }
        setAllPrice();

    }

    @Override
    public void checkedAll(int fposi) {
        boolean check = mDataList_all.get(fposi).isChecked();
        mDataList_all.get(fposi).setChecked(!check);
        for (int j = 0; j < mDataList_all.get(fposi).getGoodsList().size(); j++) {
            mDataList_all.get(fposi).getGoodsList().get(j).setCHECK(!check);
        }
        fragmentListAdapter.notifyDataSetChanged();
        if (isgl) {
            return;
        }
        setAllPrice();
    }

    /**
     * Reused across checkout taps and cleared at the start of each one.
     */
    private List<GetOrderbean> getOrderbeanList = new ArrayList<GetOrderbean>();

    @OnClick(R.id.tv_jiesuan)
    public void onViewClicked() {
        getOrderbeanList.clear();
        for (int i = 0; i < mDataList_all.size(); i++) {
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()) {
                    getOrderbeanList.add(new GetOrderbean(mDataList_all.get(i).getGoodsList().get(j).getSKU_ID(), mDataList_all.get(i).getGoodsList().get(j).getNUM()));
                }

            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(getOrderbeanList);

        List<OrderFragmentBean> allString = new ArrayList<OrderFragmentBean>();
        for (int i = 0; i < mDataList_all.size(); i++) {
            List<OrderGoodbean> goodslist = new ArrayList<OrderGoodbean>();
            OrderFragmentBean orderFragmentBean = new OrderFragmentBean();
            if (mDataList_all.get(i).isChecked()) {
                allString.add(mDataList_all.get(i));
            } else {
                for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                    if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()) {
                        goodslist.add(mDataList_all.get(i).getGoodsList().get(j));
                    }
                }
                if (goodslist.size() > 0) {
                    orderFragmentBean.setAPPUSER_ID(mDataList_all.get(i).getAPPUSER_ID());
                    orderFragmentBean.setLONG_LOGO(mDataList_all.get(i).getLONG_LOGO());
                    orderFragmentBean.setPOSITION(mDataList_all.get(i).getPOSITION());
                    orderFragmentBean.setSHOP_NAME(mDataList_all.get(i).getSHOP_NAME());
                    orderFragmentBean.setUSER_ID(mDataList_all.get(i).getUSER_ID());
                    orderFragmentBean.setPAYMENT_METHOD(mDataList_all.get(i).getPAYMENT_METHOD());
                    orderFragmentBean.setGoodsList(goodslist);
                    allString.add(orderFragmentBean);
                }
            }


        }
        Intent intent = new Intent(mContext, SureOrderActivity.class);
        // The next screen starts only if at least one good is checked; otherwise the tap does
        // nothing.
        if (getOrderbeanList.size() > 0) {
            intent.putExtra("SKUS", "" + json);
            // ArrayList is Serializable, and its OrderFragmentBean elements must also be
            // serializable for the extra to be written.
            intent.putExtra("allString", (Serializable) allString);
            startActivity(intent);
        }
    }

    /**
     * Posts the comma-joined cart ids as "Ids". The value sent under APPUSER_ID is the session id.
     * Any parseable response that is not "06" reloads page 1, without checking the result code.
     */
    private void DelSku(String sku) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        Log.e("DelSku=================", sku);
        builder.add("APPUSER_ID", AppDataCache.getInstance().getSessionId());
        builder.add("Ids", sku);
        Request request = new Request.Builder()
                .url(Config.delUserAllCarGoods)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(string));
                try {
                    JSONObject object = new JSONObject(string);
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {

                        page = 1;
                        GetShoppingCarList();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps each checked good's GOODS_ID and SKU_ID, together with the current user's APPUSER_ID,
     * in a DelScInfoBean. That bean is sent as JSON in the "mapkey" form field.
     */
    private void DelSc() {
        DelScInfoBean delScInfoBean = new DelScInfoBean();
        List<DelScBean> skuid = new ArrayList<>();
        for (int i = 0; i < mDataList_all.size(); i++) {
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()) {
                    DelScBean delScBean = new DelScBean();
                    delScBean.setGOODS_ID(mDataList_all.get(i).getGoodsList().get(j).getGOODS_ID());
                    delScBean.setUSER_ID(AppDataCache.getInstance().getAPPUSER_ID());
                    delScBean.setSKU_ID(mDataList_all.get(i).getGoodsList().get(j).getSKU_ID());
                    skuid.add(delScBean);
                }
            }

        }
        delScInfoBean.setDatalist(skuid);
        Gson gson = new Gson();
        String string = gson.toJson(delScInfoBean);
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        Log.e("DelSc=================", string);
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("mapkey", string);
        Request request = new Request.Builder()
                .url(Config.moveToFavorites)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                JsonFormat.i("DelSc", JsonFormat.format(string));
                try {
                    JSONObject object = new JSONObject(string);
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        // Only "01" triggers a reload from page 1. Any other code leaves the list
                        // untouched and shows the server's "message".
                        if (object.optString("resultCode").equals("01")) {
                            page = 1;
                            GetShoppingCarList();
                        } else {
                            showToast(object.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts one good's new count. Any parseable response that is not "06" reloads page 1, so
     * server values replace local edits and rows from later pages drop out until they are loaded
     * again.
     */
    private void SetNum(String sku, String num) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("SKU_ID", sku);
        builder.add("NUM", num);
        Request request = new Request.Builder()
                .url(Config.SetNum)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(string));
                try {
                    JSONObject object = new JSONObject(string);
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {

                        page = 1;
                        GetShoppingCarList();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sums NUM × PRICE over checked goods and formats the sum with at most two fraction digits in
     * the default locale. For example, 2 × 3.5 + 1 × 4.25 = 11.25 gives "¥ 11.25", and 3 × 1.0
     * gives "¥ 3", because the minimum fraction digits stay at 0.
     */
    private void setAllPrice() {
        double num_all = 0;
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        boolean haveZiranzhongliang = false;
        for (int i = 0; i < mDataList_all.size(); i++) {
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()) {
                    // A checked good with IS_NATURAL_WEIGHT 1 replaces the whole total with the
                    // "自然计重" label. The break leaves only the inner loop, so other shops are still
                    // summed, but that sum is discarded.
                    if (mDataList_all.get(i).getGoodsList().get(j).getIS_NATURAL_WEIGHT() == 1) {
                        haveZiranzhongliang = true;
                        break;
                    }
                    int num = mDataList_all.get(i).getGoodsList().get(j).getNUM();
                    double price = mDataList_all.get(i).getGoodsList().get(j).getPRICE();
                    num_all = num_all + num * price;
                }
            }
        }
        if (haveZiranzhongliang) {
            tvAllmeny.setText("自然计重");
        } else {
            tvAllmeny.setText("¥ " + numberFormat.format(num_all));
        }
    }


}
