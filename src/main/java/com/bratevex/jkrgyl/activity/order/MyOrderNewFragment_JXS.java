/*
 * Shows a list of orders in a pull-to-refresh RecyclerView and carries out the per-order actions
 * that the adapter calls back into. Each request posts a form with the cached session ID to a
 * Config URL on an OkHttp background thread, and UI changes are posted back with runOnUiThread.
 * Replies to the cancel, deliver and confirm-payment requests can reset page to 1 and call
 * GetOrderList again, so the list is reloaded from the server after an action. mDataList is passed
 * to the adapter and changed in place, and each change is followed by notifyDataSetChanged. Views
 * are bound by ButterKnife in onCreateView and nulled in onDestroyView, and the list callback
 * checks for that before touching them.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.Utils;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.OrderListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.ClosingClauseActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.OrderListAdapter;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderNewFragment_JXS extends BaseFragment implements OrderListAdapter.OnTfCallBack {
    /**
     * Empty-state layout, made visible when mDataList holds no orders after a list reply; its null
     * check also tells callbacks that the view still exists.
     */
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;


    private OrderListAdapter listAdapter;
    /**
     * Backing list for the adapter and the source of the order IDs, phone numbers and prices read
     * by every per-position callback; it is only modified on the main thread.
     */
    private List<OrderListBean> mDataList = new ArrayList<>();
    private android.support.v7.widget.LinearLayoutManager linearLayoutManager;
    //筛选状态
    private String statusFilter="";
    //刷新
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    /**
     * Sent as currentPage; set to 1 before each reload and advanced by one after a list reply that
     * parses to at least one order.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder_new, container, false);
        ButterKnife.inject(this, view);
        // Reading the filter back from the arguments keeps it when Android recreates the fragment
        // with its no-argument constructor and saved arguments. The getString default turns a
        // missing or null value into an empty string.
        if (getArguments() != null) {
            statusFilter = getArguments().getString("STATUS", "");
        }

        // The inherited loading dialog is created for each view; the cancel and deliver requests
        // show it, and the response handlers dismiss it.
        mLoadingDialog=new LoadingDialog(getActivity());
        linearLayoutManager = new android.support.v7.widget.LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets this fragment as its OnTfCallBack, so its action callbacks arrive in
        // the overrides below with a row position.
        listAdapter = new OrderListAdapter(getContext(), mDataList,this);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen opens only when Utils.isFastClick() returns true, with the
                // clicked row's order ID and the tag "jxs" as extras.
                if (Utils.isFastClick()) {

                    startActivity(new Intent(getActivity(), OrderDetailsNewActivity.class)
                            .putExtra("ORDER_ID",mDataList.get(position).getORDER_ID())
                            .putExtra("tag","jxs")
                    );
                }
            }
        });

        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and empties the list at once, so the rows
                // disappear until the reply arrives.
                page=1;
                mDataList.clear();
                listAdapter.notifyDataSetChanged();
                GetOrderList();
                // finishRefresh runs right after the request is queued, so the indicator stops
                // before the reply comes back.
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more sends no request; it only tells the layout that there is no more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });


        // The first load uses the current page value, which starts at 1.
        GetOrderList();

        return view;
    }

    /**
     * The filter is set on the field and kept in the arguments, from which onCreateView restores
     * it. An empty string means the request carries no STATUS parameter.
     */
    public static MyOrderNewFragment_JXS getInstance(String statusFilter) {


        MyOrderNewFragment_JXS fragment = new MyOrderNewFragment_JXS();
        fragment.statusFilter = statusFilter;
        Bundle args = new Bundle();
        args.putString("STATUS", statusFilter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resetting after super nulls the three bound views, and the list reply handler checks for
     * that before updating them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Reads the "data" array of a list reply and maps each element to a bean with Gson. Empty
     * input or a missing or empty array gives an empty list. An exception stops the loop but keeps
     * what was parsed: if the second of three elements is not an object, optJSONObject returns
     * null, the toString call throws, and only the first bean is returned.
     */
    public List<OrderListBean> parserResponse(String response) {
        List<OrderListBean> orderListBeans = new ArrayList<>();
        Gson gson = new Gson();
        if (!StringUtil.isEmpty(response)) {
            try {
                JSONArray jsonArray = new JSONObject(response).optJSONArray("data");
                if (jsonArray == null || jsonArray.length() == 0)
                    return orderListBeans;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    OrderListBean orderListBean = gson.fromJson(jsonObject.toString(), OrderListBean.class);
                    orderListBeans.add(orderListBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return orderListBeans;
    }



    //取消
    @Override
    public void cancelOrder(int position){

        // The position indexes mDataList as the adapter currently shows it.
        CancelOrder(mDataList.get(position).getORDER_ID());
    }


    /**
     * 拨打客服电话
     */
    @Override
    public void callkfPhone(final int position) {

        // The listener reads mDataList when the user picks, so position must still point at the
        // same order then. The dialog lists one entry, the company phone, so index 0 is the only
        // choice and it dials that number.
        SelectItemDialog mDialog = new SelectItemDialog(getActivity(), new SelectItemDialog.ISelectItemListener() {
            @Override
            public void onSelectItem(String num, int index) {
                if (index == 0) {
                    callPhone(mDataList.get(position).getCOMPANY_TEL());
                }
            }
        });
        List<String> titles = new ArrayList<>();
        titles.add(mDataList.get(position).getCOMPANY_TEL());

        mDialog.setListItem(titles);
        mDialog.show();
    }

    /**
     * 电话催单
     */
    @Override
    public void dianhuacuidan(final int position) {
        // Same single-entry dialog as callkfPhone: picking index 0 dials the order's company
        // phone.
        SelectItemDialog mDialog = new SelectItemDialog(getActivity(), new SelectItemDialog.ISelectItemListener() {
            @Override
            public void onSelectItem(String num, int index) {
                if (index == 0) {
                    callPhone(mDataList.get(position).getCOMPANY_TEL());
                }
            }
        });
        List<String> titles = new ArrayList<>();
        titles.add(mDataList.get(position).getCOMPANY_TEL());

        mDialog.setListItem(titles);
        mDialog.show();
    }

    //点击QRSK
    @Override
    public void QRSK(int position){
        toQRSK(mDataList.get(position).getORDER_ID());
    }


    //点击发货
    @Override
    public void deliverGoods(int position){
        DeliverGoods(mDataList.get(position).getORDER_ID());
    }

    //设置付款条款

    @Override
    public void setfk(int position){
        // The price is turned into a String with +"", so ClosingClauseActivity receives it as a
        // String extra.
        getActivity().startActivity(new Intent(getActivity(), ClosingClauseActivity.class)
                .putExtra("ORDER_ID",mDataList.get(position).getORDER_ID())
                .putExtra("ORDER_PRICE",mDataList.get(position).getORDER_PRICE()+"")
        );
    }

    //获取订单列表
    private void GetOrderList() {
        // A new OkHttpClient is built for each request and stored in the inherited field,
        // replacing the previous one.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        // statusFilter must be non-null here; onCreateView restores it as an empty string when the
        // argument is missing.
        if(statusFilter.length()!=0){
            builder.add("STATUS", statusFilter);
        }
        RequestBody formBody = builder.build();
        Request request = new Request.Builder().url(Config.GetOrderList).post(formBody).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // The fragment may be detached by the time the request fails, so no UI work is
                // done then.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        mLoadingDialog.dismiss();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string; it is parsed here for the result code and
                // again by parserResponse on the main thread.
                final String data1 = response.body().string();
                JsonFormat.i("GetOrderList", JsonFormat.format(data1));
                JSONObject object;
                try {
                    object = new JSONObject(data1);
                    boolean hasResultCode = object.optString("resultCode") != null;
                    // A resultCode of "06" opens LoginActivity and finishes the host activity. Any
                    // other code is treated as list data.
                    if (hasResultCode & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ButterKnife.reset nulls the views in onDestroyView, so a reply
                                // that arrives after the view is gone is dropped.
                                if (llEnpty == null) {
                                    return;
                                }
                                // A page-1 reply replaces the list; any other page is appended to
                                // it.
                                if(page==1){
                                    mDataList.clear();
                                }
                                mLoadingDialog.dismiss();
                                mDataList.addAll(parserResponse(data1));
                                listAdapter.notifyDataSetChanged();
                                // The body is parsed a second time here. page advances only when
                                // that parse yields at least one order, so a reply with an empty
                                // data array leaves page unchanged.
                                if(parserResponse(data1).size()!=0){
                                    page++;
                                }
                                // The empty-state view follows the total list size, not the size
                                // of this page.
                                if(mDataList.size()==0){
                                    llEnpty.setVisibility(View.VISIBLE);
                                }else{
                                    llEnpty.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    // When the body is not valid JSON, the dialog is dismissed and an error toast
                    // shown, and the list is left as it was.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                showToast("数据异常，请稍后重试");
                            }
                        });
                    }
                }
            }
        });
    }

    //取消
    private void CancelOrder(String id) {
        // The dialog is shown before the request and dismissed on failure, or before the reload
        // once a reply arrives.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_ID", id);
        RequestBody formBody = builder.build();
        Request request = new Request.Builder().url(Config.CancelOrder).post(formBody).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        mLoadingDialog.dismiss();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data1 = response.body().string();
                JsonFormat.i("CancelOrder", JsonFormat.format(data1));
                JSONObject object;
                try {
                    object = new JSONObject(data1);
                    // Any parsed reply other than "06" reloads page 1, whatever its code; a body
                    // that is not JSON is only printed.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                page = 1;
                                GetOrderList();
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
     * 拨打电话
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    //发货
    private void DeliverGoods(final String id) {
        // The dialog stays up through a successful reply and is dismissed later by the reloaded
        // list's reply handler.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_ID", id);
        RequestBody formBody = builder.build();
        Request request = new Request.Builder().url(Config.DeliverGoods).post(formBody).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                        mLoadingDialog.dismiss();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data1 = response.body().string();
                JsonFormat.i("DeliverGoods", JsonFormat.format(data1));
                final JSONObject object;
                try {
                    object = new JSONObject(data1);
                    // A resultCode of "06" again leads to the login screen; any other code is
                    // handled on the main thread below.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a resultCode of "01" counts as success. After 1500 ms a
                                // Timer thread shows the toast and reloads page 1, and calling
                                // timer.cancel inside the task ends that thread after its single
                                // run. Any other code just dismisses the dialog.
                                if (object.optString("resultCode") != null & object.optString("resultCode").equals("01")) {
                                    final java.util.Timer timer = new java.util.Timer();
                                    TimerTask task = new TimerTask() {
                                        public void run() {
                                            showToast("发货成功");
                                            page = 1;
                                            GetOrderList();
                                            timer.cancel();
                                        }
                                    };
                                    timer.schedule(task, 1500);
                                } else {
                                    mLoadingDialog.dismiss();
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
    //点击确认收款
    private void toQRSK(final String id) {

        // No loading dialog is shown for this request, and a reply with a code other than "01" or
        // "06" changes nothing on screen.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_ID", id);
        RequestBody formBody = builder.build();
        Request request = new Request.Builder().url(Config.confirmPayOffLine).post(formBody).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data1 = response.body().string();
                JsonFormat.i("DeliverGoods", JsonFormat.format(data1));
                final JSONObject object;
                try {
                    object = new JSONObject(data1);
                    // A resultCode of "06" leads to the login screen, as in the other actions.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On "01", the same 1500 ms delayed toast and page-1 reload as in
                                // DeliverGoods run on a Timer thread, which ends itself after the
                                // single task.
                                if (object.optString("resultCode") != null & object.optString("resultCode").equals("01")) {
                                    final java.util.Timer timer = new java.util.Timer();
                                    TimerTask task = new TimerTask() {
                                        public void run() {
                                            showToast("确认成功");
                                            page = 1;
                                            GetOrderList();
                                            timer.cancel();
                                        }
                                    };
                                    timer.schedule(task, 1500);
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
}
