/*
 * Shows one order list in a pull-to-refresh RecyclerView, optionally filtered by a status, and
 * lets the user cancel, phone about, pay for or confirm receipt of an order. GetOrderList posts
 * the session id, page and status, and on the UI thread fills the shared mDataList that the
 * adapter displays; a page 1 reply always replaces the list. The adapter reports row actions
 * through OrderList2Adapter.OnTfCallBack with a position, which each handler resolves against
 * mDataList. CancelOrder then reloads page 1 on any parsed reply other than "06", and ReceiveGoods
 * only on "01". A resultCode of "06" from any of the three requests opens LoginActivity and
 * finishes the host activity.
 */
package com.bratevex.jkrgyl.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.OrderList2Adapter;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.bratevex.jkrgyl.dialog.CommonDialog2;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

public class MyOrderNewFragment extends BaseFragment implements OrderList2Adapter.OnTfCallBack {
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    private LinearLayoutManager linearLayoutManager;
    private OrderList2Adapter listAdapter;
    /**
     * Shared by the adapter, the click handlers and every network callback; it is only changed in
     * UI listeners or inside runOnUiThread, and adapter positions index into it.
     */
    private List<OrderListBean> mDataList = new ArrayList<>();
    /**
     * Next page to request; it is set back to 1 before each reload and advances only when a
     * response yields at least one order.
     */
    int page = 1;
    /**
     * An empty status means no STATUS field is posted. Only getInstance sets it, and it is kept
     * in the arguments so onCreateView restores it.
     */
    private String status = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder_new, container, false);
        // Binds the three @InjectView fields through the generated injector; every view access
        // below needs this to run first.
        ButterKnife.inject(this, view);
        if (getArguments() != null) {
            status = getArguments().getString("STATUS", "");
        }
        // Created for each new view; only ReceiveGoods shows it.
        mLoadingDialog = new LoadingDialog(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new OrderList2Adapter(getContext(), mDataList,this);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OrderList2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the details screen only when Utils.isFastClick() returns true, passing the
                // clicked row's ORDER_ID.
                if (Utils.isFastClick()) {
                    startActivity(new Intent(getActivity(), OrderDetailsNewActivity.class).putExtra("ORDER_ID", mDataList.get(position).getORDER_ID()));
                }
            }
        });

        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page and clearing the list before the request makes the refresh start
                // empty; the response handler clears again because page is 1.
                page = 1;
                mDataList.clear();
                listAdapter.notifyDataSetChanged();
                GetOrderList();
                // finishRefresh runs right after the request is queued, so the indicator stops
                // before the response arrives.
                refreshLayout.finishRefresh();
            }
        });
        //加载更多
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more does not request another page; it ends the gesture and marks that
                // there is no more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // Starts a load whenever the view is created; page is a field, so it holds whatever
        // earlier responses left it at, 1 for a new instance.
        GetOrderList();
        return view;
    }

    /**
     * Use this instead of the constructor so status also lands in the arguments Bundle under
     * "STATUS".
     */
    public static MyOrderNewFragment getInstance(String status) {
        MyOrderNewFragment myOrderFragment = new MyOrderNewFragment();
        myOrderFragment.status = status;
        Bundle args = new Bundle();
        args.putString("STATUS", status);
        myOrderFragment.setArguments(args);
        return myOrderFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is gone, which is why the load callback null-checks
        // llEnpty.
        ButterKnife.reset(this);
    }


    /**
     * Returns a new list, separate from the field of the same name. An empty response or a missing
     * or empty "data" array yields an empty list; otherwise Gson converts each array element to an
     * OrderListBean. Any exception, such as a non-object element leaving obj null, is printed, and
     * the items parsed before it are still returned.
     */
    public List<OrderListBean> parserResponse(String response) {
        List<OrderListBean> mDataList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return mDataList;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return mDataList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                mDataList.add(gson.fromJson(obj.toString(), OrderListBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDataList;
    }

    @Override
    public void cancelOrder(int position) {
        // Only the sure button sends the cancellation; other clicks do nothing here. position is
        // read when the button is pressed, so it must still index the same order in mDataList.
        TipDialog dialog = new TipDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_btn_sure:
                        CancelOrder(mDataList.get(position).getORDER_ID());
                        break;

                }
            }
        });
        dialog.setMessage("确认取消该订单");
        dialog.setBtnSure("确定");
        dialog.setBtnCancel("取消");
        dialog.show();
    }

    @Override
    public void dianhuacuidan(int position) {
        // Lists the order's COMPANY_TEL as the only choice; picking index 0 opens the dialer with
        // it, and any other index does nothing.
        SelectItemDialog dialog = new SelectItemDialog(getActivity(), new SelectItemDialog.ISelectItemListener() {
            @Override
            public void onSelectItem(String content, int position2) {
                switch (position2) {
                    case 0:
                        callPhone(mDataList.get(position).getCOMPANY_TEL());
                        break;
                }
            }
        });
        List<String> list = new ArrayList<>();
        list.add(mDataList.get(position).getCOMPANY_TEL());

        dialog.setListItem(list);
        dialog.show();
    }

    @Override
    public void toPayment(int position) {
        // position is not used; every order gets the same message, and its confirm button finishes
        // the host activity.
        showDialog("订单已提交，请联系财务付款\nhttp://www.store.example/");
    }

    public void showDialog(String string) {

        CommonDialog2 dialog = new CommonDialog2(getContext());
        // Single-button dialog: the positive click dismisses it and finishes the host activity,
        // and the negative click only dismisses it.
        dialog.setMessage(string).setSingle(true).setOnClickBottomListener(new CommonDialog2.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                getActivity().finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    @Override
    public void receiveGoods(int position) {
        // The row is resolved to its ORDER_ID at once, before the request is sent.
        ReceiveGoods(mDataList.get(position).getORDER_ID());
    }

    private void GetOrderList() {
        // Each call builds a new OkHttpClient and stores it in the mOkHttpClient field, replacing
        // the previous one.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // currentPage is sent as text; for example, page 1 posts currentPage=1.
        builder.add("currentPage", "" + page);
        if (status.length() != 0) {
            builder.add("STATUS", status);
        }

        Request request = new Request.Builder()
                .url(Config.GetOrderList)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // The callback runs off the UI thread and may arrive after the fragment is
                // detached; a null activity drops the error toast.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so its text is kept and reused by the UI
                // runnable.
                final String responseText = response.body().string();
                JsonFormat.i("GetOrderList", JsonFormat.format(responseText));
                try {
                    JSONObject dataJson = new JSONObject(responseText);
                    // optString returns an empty string, not null, for a missing key, so the first
                    // branch is never taken and a reply without resultCode goes on to update the
                    // list.
                    if (dataJson.optString("resultCode") == null) {
                    } else if (dataJson.optString("resultCode").equals("06")) {
                        // Code "06" asks the user to log in again, opens LoginActivity, finishes
                        // the host activity and skips the list update.
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: page 1 with three orders clears the list, adds three rows
                            // and moves page to 2; an empty "data" array leaves page at 1 and
                            // shows llEnpty. A later page appends instead of clearing.
                            if (page == 1) {
                                mDataList.clear();
                            }
                            mDataList.addAll(parserResponse(responseText));
                            listAdapter.notifyDataSetChanged();
                            // The response text is parsed a second time to decide whether the page
                            // counter advances.
                            if (parserResponse(responseText).size() != 0) {
                                page++;
                            }

                            // llEnpty may be null if the view was reset before this runnable ran.
                            if (mDataList.size() == 0) {
                                if (llEnpty != null) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                }
                            } else if (llEnpty != null) {
                                llEnpty.setVisibility(View.GONE);
                            }

                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void CancelOrder(final String orderId) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_ID", orderId);

        Request request = new Request.Builder()
                .url(Config.CancelOrder)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseText = response.body().string();
                JsonFormat.i("CancelOrder", JsonFormat.format(responseText));
                try {
                    JSONObject dataJson = new JSONObject(responseText);
                    if (dataJson.optString("resultCode") == null) {
                    } else if (dataJson.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Any parsed reply other than "06" reloads, whatever its resultCode; a reply
                    // that is not JSON is only printed.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // page is reset on the UI thread before reloading, so the reply
                            // replaces the list instead of appending to it.
                            page = 1;
                            GetOrderList();
                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 拨打电话
     */
    public void callPhone(String cpNumber) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        intent.setData(Uri.parse("tel:" + cpNumber));
        startActivity(intent);
    }


    private void ReceiveGoods(final String orderId) {
        // Shown before the request; each runOnUiThread branch below dismisses it before showing
        // its toast.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("ORDER_ID", orderId);
        Request request = new Request.Builder()
                .url(Config.ReceiveGoods)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        mLoadingDialog.dismiss();
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseText = response.body().string();
                JsonFormat.i("ReceiveGoods", JsonFormat.format(responseText));
                try {
                    final JSONObject json = new JSONObject(responseText);
                    if (json.optString("resultCode") == null) {
                    } else if (json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            // Only "01" counts as received: it shows the success toast and reloads
                            // from page 1. Any other code shows the server's message field.
                            if (json.optString("resultCode").equals("01")) {
                                showToast("收货成功");
                                page = 1;
                                GetOrderList();
                            } else {
                                showToast(json.optString("message"));
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A reply that is not JSON is handled like a network failure: the loading
                    // dialog is dismissed and the network error toast is shown.
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            mLoadingDialog.dismiss();
                            showToast("网络错误，请检查网络...");
                        }
                    });
                }
            }
        });
    }

}
