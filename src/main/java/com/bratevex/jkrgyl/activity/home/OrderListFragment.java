/*
 * Shows the cart as shop groups with their goods, fetched page by page from the server into
 * mDataList_all, which the adapter displays and the selection, quantity, price and checkout
 * routines read. The first load waits in lazyLoad until the view exists and the fragment is
 * visible; pull-to-refresh, load-more and the cart_changed and TJDD broadcasts load again. Goods
 * can be checked per item, per shop or all at once, and checked goods can be deleted, moved to
 * favorites or sent to SureOrderActivity. isgl selects manage mode, which blocks quantity edits
 * and total updates.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseFragment;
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
import com.bratevex.jkrgyl.activity.order.SureOrderActivity;
import com.bratevex.jkrgyl.adapter.OrderFragmentGoodAdapter;
import com.bratevex.jkrgyl.adapter.OrderFragmentListAdapter;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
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

/**
 * Serves as the callback for both adapters; in each callback j indexes the shop in mDataList_all
 * and i the good within that shop's goods list.
 */
public class OrderListFragment extends BaseFragment implements OrderFragmentGoodAdapter.OnTfCallBack,OrderFragmentListAdapter.OnTfCallBack {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Shop groups on screen; cleared and refilled by loads, handed to the adapter at construction
     * and again via updateList after each response.
     */
    private List<OrderFragmentBean> mDataList_all=new ArrayList<>();
    /**
     * Refilled on each checkout click with one sku and quantity pair per checked good; its size
     * decides whether checkout proceeds.
     */
    private List<GetOrderbean> getOrderbeanList=new ArrayList<>();
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.ll_allneny)
    RelativeLayout llAllneny;
    /**
     * Shows either the formatted total of checked goods or the natural-weight text; setAllPrice
     * writes it, and the normal select-all writes a zero amount directly when unchecking.
     */
    @InjectView(R.id.tv_allmeny)
    TextView tvAllmeny;
    private OrderFragmentListAdapter fragmentListAdapter;
    /**
     * Taken from the arguments in onCreateView; in this class it only appears in log lines.
     */
    private int index;
    /**
     * Next page to request, starting at 1. A full reload resets it to 1 first; a response moves it
     * to the page after the one requested only when that page parsed to at least one shop, so
     * after an empty page load-more asks for the same page again. Example: page 2 returns shops,
     * page becomes 3; page 3 returns none, page stays 3.
     */
    private int page=1;
    /**
     * One flag shared by the normal and manage select-all icons; the gl_tv click resets it to
     * false on each mode switch.
     */
    private boolean checkall=false;
    @InjectView(R.id.count_tv)
    TextView count_tv;
    @InjectView(R.id.gl_tv)
    TextView gl_tv;
    /**
     * ll_gl and llAllneny are shown alternately: gl_tv swaps them, and a load shows llAllneny
     * whenever the list is not empty.
     */
    @InjectView(R.id.ll_gl)
    RelativeLayout ll_gl;


    /**
     * Stores index in the arguments, which onCreateView reads back.
     */
    public static OrderListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // Setting the flag before lazyLoad lets a fragment that is already visible load page 1
        // right away.
        isViewCreate = true;
        lazyLoad();



    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        // This hint can come before or after onViewCreated; whichever of the two sets its flag
        // second triggers the load, and each later return to visible reloads page 1.
        if(isVisibleToUser){
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }

    private boolean isViewCreate;
    private boolean isViewVisible;

    private void lazyLoad() {
        // Both conditions are needed: without the view, the adapter and views that the response
        // handler uses are not set up, and without visibility, pages not on screen would load too.
        if(isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            page=1;
            GetShoppingCarList();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation, since everything below uses the injected fields.
        View mView =inflater.inflate(R.layout.fragment_order_list,null);
        ButterKnife.inject(this,mView);
        index = getArguments().getInt("index");
        mLoadingDialog = new LoadingDialog(getActivity());

        // Both receivers are registered for each created view and unregistered in onDestroyView,
        // so the pair stays balanced across view recreation.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cart_changed");
        getActivity().registerReceiver(receiverorder,filter);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("TJDD");
        getActivity().registerReceiver(receiverorder2,filter2);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The fragment is passed twice, once for each adapter callback interface it implements.
        fragmentListAdapter = new OrderFragmentListAdapter(getContext(), mDataList_all,this,this);
        fragmentListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(fragmentListAdapter);
        fragmentListAdapter.setOnItemClickListener(new OrderFragmentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is emptied on screen at once; the page-1 response clears it again
                // before appending, and finishRefresh runs without waiting for that response.
                page=1;
                mDataList_all.clear();
                fragmentListAdapter.notifyDataSetChanged();
                GetShoppingCarList();
                refreshlayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the current page, which the last non-empty response advanced; the
                // spinner is closed immediately, not when data arrives.
                GetShoppingCarList();
                refreshlayout.finishLoadMore();
            }
        });
        iv_jsselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal-mode select-all: unchecking writes a zero amount straight into tvAllmeny,
                // checking recomputes it from the goods with setAllPrice.
                if (checkall){
                    iv_jsselectall.setImageResource(R.drawable.ic_minitick_no);
                    nocheckAllll();
                    checkall=false;
                    tvAllmeny.setText("¥ 0.00");
                }else {
                    checkall=true;
                    iv_jsselectall.setImageResource(R.drawable.jhd_xuanzhong);
                    checkAllll();
                    setAllPrice();
                }
            }
        });
        tv_scj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelSc();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect();
            }
        });
        iv_glselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage-mode select-all: the same toggle, but the total is left alone because
                // manage mode does not update it.
                if (checkall){
                    iv_glselectall.setImageResource(R.drawable.ic_minitick_no);
                    nocheckAllll();
                    checkall=false;
                }else {
                    checkall=true;
                    iv_glselectall.setImageResource(R.drawable.jhd_xuanzhong);
                    checkAllll();
                }
            }
        });

        gl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching into manage mode clears all checks so a delete or move starts from
                // nothing; switching back checks each shop and good and recomputes the total, so
                // the normal view returns fully selected. The current label text decides the
                // direction.
                checkall=false;
                if ("管理".equals(gl_tv.getText().toString())){
                    isgl=true;
                    gl_tv.setText("完成");
                    ll_gl.setVisibility(View.VISIBLE);
                    llAllneny.setVisibility(View.GONE);
                    nocheckAllll();
                }else {
                    isgl=false;
                    gl_tv.setText("管理");
                    ll_gl.setVisibility(View.GONE);
                    llAllneny.setVisibility(View.VISIBLE);
                    checkAllll();
                    setAllPrice();
                }
            }
        });

        return mView;
    }


    /**
     * Marks each shop and each of its goods as checked, then redraws the list.
     */
    private void checkAllll() {
        for (int i=0;i<mDataList_all.size();i++){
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
        // start 0 clears everything; a load in manage mode passes the old list size so only
        // appended shops are touched. Example: 3 shops shown, a page adds 2, start is 3, so shops
        // 3 and 4 are cleared.
        for (int i=start;i<mDataList_all.size();i++){
            mDataList_all.get(i).setChecked(false);
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                mDataList_all.get(i).getGoodsList().get(j).setCHECK(false);
            }
        }
        fragmentListAdapter.notifyDataSetChanged();
    }
    //删除
    private void delect() {
        // Joins the SHOPPINGCAR_ID of each checked good with commas, so ids 5, 8 and 9 give
        // "5,8,9". Only the goods' own flags count, not the shop flag, and DelSku is called even
        // when nothing is checked.
        String Ids="";
        for (int i=0;i<mDataList_all.size();i++){
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()){
                    if (!StringUtil.isEmpty(Ids)){
                        Ids=Ids+","+mDataList_all.get(i).getGoodsList().get(j).getSHOPPINGCAR_ID();
                    }else {
                        Ids=mDataList_all.get(i).getGoodsList().get(j).getSHOPPINGCAR_ID();
                    }
                }
            }
        }
        DelSku(Ids);

    }

    private void GetShoppingCarList() {
        // A new client is built and stored in the inherited mOkHttpClient on each call; the
        // request posts the session id and the page number as form fields.
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // reqPage fixes the page this request is for, so the response clears and advances based on
        // it even if page changed while the call was running.
        final int reqPage = page;
        builder.add("currentPage", page +"");
        final Request request = new Request.Builder()
                .url(Config.GetShoppingCarList)
                .post(builder.build())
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
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonData = response.body().string();
                JsonFormat.i("GetShoppingCarList", JsonFormat.format(jsonData));
                // The fragment may have been detached while the call ran; then getActivity returns
                // null and the response is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    boolean hasResultCode=jsonObject.optString("resultCode")!=null;
                    // Result code "06" sends the user to LoginActivity and finishes the host
                    // activity without touching the list.
                    if (jsonObject.optString("resultCode").equals("06")&hasResultCode){
                        showToast("请重新登录");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        return;
                    }
                    // OkHttp calls onResponse on a background thread, so the list and view changes
                    // are posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            // Page 1 replaces the list, any later page appends to it.
                            if (reqPage==1){
                               mDataList_all.clear();
                            }
                            // parserResponse parses the same JSON twice, once for this emptiness
                            // test and once for the items added below.
                            if (!ToolUtil.isEmpty(parserResponse(jsonData))){
                                page = reqPage + 1;
                            }
                            int start = mDataList_all.size();
                            mDataList_all.addAll(parserResponse(jsonData));
                            // In manage mode freshly loaded items start unchecked, while items
                            // already shown keep their selection. Outside it, the total is
                            // recomputed from the items' own check flags.
                            if (isgl){
                                nocheckAllll(start);
                            }
                            fragmentListAdapter.updateList(mDataList_all);

                            // An empty list shows llEnpty7 and hides the total bar.
                            if (mDataList_all.size()==0){
                                llEnpty7.setVisibility(View.VISIBLE);
                                llAllneny.setVisibility(View.GONE);
                            }else {
                                llEnpty7.setVisibility(View.GONE);
                                llAllneny.setVisibility(View.VISIBLE);
                            }
                            Log.e("setAllPrice","isgl============"+isgl);
                            if (!isgl){
                                setAllPrice();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are reset and both receivers removed, matching the registration in onCreateView.
        ButterKnife.reset(this);
        getActivity().unregisterReceiver(receiverorder);
        getActivity().unregisterReceiver(receiverorder2);
    }

    /**
     * Reloads from page 1 on cart_changed; the action is checked again inside onReceive even
     * though the filter holds only this one.
     */
    private BroadcastReceiver receiverorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("cart_changed")) {
                page=1;
                GetShoppingCarList();
            }
        }
    };
    /**
     * Same reload as receiverorder, for the TJDD action registered separately.
     */
    private BroadcastReceiver receiverorder2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("TJDD")) {
                page=1;
                GetShoppingCarList();
            }
        }
    };


    /**
     * Returns an empty list for empty input, invalid JSON or a missing or empty data array. Each
     * element of data is mapped to an OrderFragmentBean with Gson; an exception partway keeps the
     * shops parsed before it, since the catch falls through to return the list.
     */
    public List<OrderFragmentBean> parserResponse(String response) {
        List<OrderFragmentBean> list = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return list;
        }
        JSONArray value;
        try {
            JSONObject jo = new JSONObject(response);
            value = jo.optJSONArray("data");
            if (value == null || value.length() == 0) {
                return list;
            }
            for (int i = 0; i < value.length(); i++) {
                OrderFragmentBean cartInfo = gson.fromJson(value.optJSONObject(i).toString(), OrderFragmentBean.class);
                list.add(cartInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    //添加
    @Override
    public void addNum(int i, int j) {
        // Ignored in manage mode and for unchecked goods. Otherwise the quantity is raised
        // locally, sent with SetNum, and the total recomputed; e.g. NUM 2 becomes 3 and SetNum
        // posts "3".
        if (isgl){
            return;
        }
        if (!mDataList_all.get(j).getGoodsList().get(i).isCHECK()){
            return;
        }
        int nums=mDataList_all.get(j).getGoodsList().get(i).getNUM();
        nums++;
        mDataList_all.get(j).getGoodsList().get(i).setNUM(nums);
        SetNum(mDataList_all.get(j).getGoodsList().get(i).getSKU_ID(),nums+"");
        if (mDataList_all.get(j).getGoodsList().get(i).isCHECK()){
            setAllPrice();
        }
        fragmentListAdapter.notifyDataSetChanged();
    }
    //减少
    @Override
    public void loseNum(int i, int j) {
        // Ignored in manage mode; a quantity of 1 is the floor, so at NUM 1 nothing happens.
        // Unlike addNum it also applies to unchecked goods, recomputing the total only for checked
        // ones.
        if (isgl){
            return;
        }
        int nums=mDataList_all.get(j).getGoodsList().get(i).getNUM();
        if (nums>1){
            nums--;
            mDataList_all.get(j).getGoodsList().get(i).setNUM(nums);
            fragmentListAdapter.notifyDataSetChanged();
            SetNum(mDataList_all.get(j).getGoodsList().get(i).getSKU_ID(),nums+"");
            if (mDataList_all.get(j).getGoodsList().get(i).isCHECK()){
                setAllPrice();
            }
        }
    }
    //选中
    @Override
    public void checked(int i, int j) {
        // Toggles one good. Unchecking a good also clears its shop flag, which matters because
        // onViewClicked sends a flagged shop whole; checking the shop's last good does not set the
        // flag again.
        boolean check=mDataList_all.get(j).getGoodsList().get(i).isCHECK();
        mDataList_all.get(j).getGoodsList().get(i).setCHECK(!check);
        if (check){
            if (mDataList_all.get(j).isChecked()){
                mDataList_all.get(j).setChecked(false);
            }
        }
        fragmentListAdapter.notifyDataSetChanged();
        if (isgl){
            return;
        }
        setAllPrice();
    }
    //全选
    @Override
    public void checkedAll(int j) {
        // The shop flag decides the new state for all its goods, so a shop with some goods checked
        // becomes fully checked or fully unchecked according to the flag alone.
        boolean check=mDataList_all.get(j).isChecked();
        mDataList_all.get(j).setChecked(!check);
        for (int s = 0; s < mDataList_all.get(j).getGoodsList().size(); s++) {
            mDataList_all.get(j).getGoodsList().get(s).setCHECK(!check);
        }
        fragmentListAdapter.notifyDataSetChanged();
        if (isgl){
            return;
        }
        setAllPrice();
    }

    @OnClick(R.id.tv_jiesuan)
    public void onViewClicked() {
        // Builds two payloads from the same checks: SKUS, a Gson JSON array of sku id and quantity
        // for each checked good, and allString, the shops to display.
        getOrderbeanList.clear();
        for (int i=0;i<mDataList_all.size();i++){
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()){
                    getOrderbeanList.add(new GetOrderbean(mDataList_all.get(i).getGoodsList().get(j).getSKU_ID(),mDataList_all.get(i).getGoodsList().get(j).getNUM()));
                }
            }
        }
        String SKUS=new Gson().toJson(getOrderbeanList);
        List<OrderFragmentBean> oorderonlyitem=new ArrayList<>();
        List<OrderGoodbean> orderonlyitem;
        for (int j=0;j<mDataList_all.size();j++){
            orderonlyitem=new ArrayList<>();
            OrderFragmentBean  orderFragmentBean=new OrderFragmentBean();
            // A flagged shop is passed as the same object with all its goods; otherwise a new bean
            // copies the shop's fields and carries only its checked goods, and a shop with none
            // checked is left out.
            if (mDataList_all.get(j).isChecked()){
                oorderonlyitem.add(mDataList_all.get(j));
            }else{
                for (int d = 0; d < mDataList_all.get(j).getGoodsList().size(); d++) {
                    if (mDataList_all.get(j).getGoodsList().get(d).isCHECK()){
                        orderonlyitem.add(mDataList_all.get(j).getGoodsList().get(d));
                    }
                }
                if (orderonlyitem.size()>0){
                    orderFragmentBean.setAPPUSER_ID(mDataList_all.get(j).getAPPUSER_ID());
                    orderFragmentBean.setLONG_LOGO(mDataList_all.get(j).getLONG_LOGO());
                    orderFragmentBean.setPOSITION(mDataList_all.get(j).getPOSITION());
                    orderFragmentBean.setSHOP_NAME(mDataList_all.get(j).getSHOP_NAME());
                    orderFragmentBean.setUSER_ID(mDataList_all.get(j).getUSER_ID());
                    orderFragmentBean.setPAYMENT_METHOD(mDataList_all.get(j).getPAYMENT_METHOD());
                    orderFragmentBean.setGoodsList(orderonlyitem);
                    oorderonlyitem.add(orderFragmentBean);
                }
            }
        }
        Intent intent=new Intent(getActivity(),SureOrderActivity.class);
        // Navigates only when at least one good is checked; otherwise the click does nothing.
        if (getOrderbeanList.size()>0){
            intent.putExtra("SKUS",""+SKUS);
            intent.putExtra("allString", (Serializable) oorderonlyitem);
            startActivity(intent);
        }
    }

    private void DelSku(String Ids) {
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final FormBody.Builder builder = new FormBody.Builder();
        Log.e("DelSku=================",Ids);
        // The form carries the session id and the comma-joined ids built by delect.
        builder.add("APPUSER_ID", AppDataCache.getInstance().getSessionId());
        builder.add("Ids", Ids);
        final Request request = new Request.Builder()
                .url(Config.delUserAllCarGoods)
                .post(builder.build())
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
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonData = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(jsonData));
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.optString("resultCode")!=null&jsonObject.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }

                    // Any parsed response other than "06" reloads the list from page 1, regardless
                    // of its result code.
                    page=1;
                    GetShoppingCarList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @InjectView(R.id.tv_scj)
    TextView tv_scj;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    //移入收藏夹
    private void DelSc() {
        // Collects the goods id, sku id and the cached user id for each checked good into one
        // DelScInfoBean, sent as JSON in the mapkey form field.
        DelScInfoBean delScInfoBean=new DelScInfoBean();
        List<DelScBean> lsit=new ArrayList<>();
        for (int i=0;i<mDataList_all.size();i++){
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()){
                    DelScBean delScBean=new DelScBean();
                    delScBean.setGOODS_ID(mDataList_all.get(i).getGoodsList().get(j).getGOODS_ID());
                    delScBean.setUSER_ID(AppDataCache.getInstance().getAPPUSER_ID());
                    delScBean.setSKU_ID(mDataList_all.get(i).getGoodsList().get(j).getSKU_ID());
                    lsit.add(delScBean);
                }
            }
        }
        delScInfoBean.setDatalist(lsit);
        String dels=new Gson().toJson(delScInfoBean);
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final FormBody.Builder builder = new FormBody.Builder();
        Log.e("DelSc=================",dels);
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("mapkey", dels);
        final Request request = new Request.Builder()
                .url(Config.moveToFavorites)
                .post(builder.build())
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
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonData = response.body().string();
                JsonFormat.i("DelSc", JsonFormat.format(jsonData));
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.optString("resultCode")!=null&jsonObject.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Only result code "01" reloads the list from page 1; any other code shows the
                    // server's message and leaves the list as is.
                    if (jsonObject.optString("resultCode").equals("01")){
                        page=1;
                        GetShoppingCarList();
                    }else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @InjectView(R.id.iv_jsselectall)
    ImageView iv_jsselectall;
    @InjectView(R.id.iv_glselectall)
    ImageView iv_glselectall;

    /**
     * True while the manage panel ll_gl is shown; only the gl_tv click changes it. It blocks
     * addNum and loseNum, and skips total updates in the check callbacks and after loads.
     */
    private boolean isgl=false;

    /**
     * Quantity changes are sent without waiting: the local NUM is already changed, and the
     * response is only checked for the "06" login code, so a failed update is logged but not
     * undone.
     */
    private void SetNum(String SKU_ID,String NUM) {
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("SKU_ID", SKU_ID);
        builder.add("NUM", NUM);
        final Request request = new Request.Builder()
                .url(Config.SetNum)
                .post(builder.build())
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
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonData = response.body().string();
                JsonFormat.i("DelSkuDelSku", JsonFormat.format(jsonData));
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.optString("resultCode")!=null&jsonObject.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void setAllPrice(){
        // The default-locale number format with at most two fraction digits shows 28.25 as "28.25"
        // but 28.0 as "28", since the minimum fraction digits stay 0.
        NumberFormat numberInstance= NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);

        double num_all=0;
        boolean haveZiranzhongliang=false;
        // Sums NUM × PRICE over checked goods; e.g. NUM 3 at PRICE 2.5 plus NUM 1 at PRICE 4 gives
        // 11.5.
        for (int i=0;i<mDataList_all.size();i++){
            for (int j = 0; j < mDataList_all.get(i).getGoodsList().size(); j++) {
                if (mDataList_all.get(i).getGoodsList().get(j).isCHECK()){
                    if (mDataList_all.get(i).getGoodsList().get(j).getIS_NATURAL_WEIGHT()==1){
                        haveZiranzhongliang=true;
                        // This break leaves only the current group's loop. haveZiranzhongliang stays true, so the
                        // label is the same however many groups remain.
                        break;
                    }
                    int num=mDataList_all.get(i).getGoodsList().get(j).getNUM();
                    double price=num*mDataList_all.get(i).getGoodsList().get(j).getPRICE();
                    num_all=num_all+price;
                }
            }
        }
        // A natural-weight good anywhere in the selection replaces the amount with the fixed text,
        // so a partial sum is never shown.
        if (haveZiranzhongliang){
            tvAllmeny.setText("自然计重");
        }else {
            tvAllmeny.setText("¥ " + numberInstance.format(num_all));
        }
    }

}
