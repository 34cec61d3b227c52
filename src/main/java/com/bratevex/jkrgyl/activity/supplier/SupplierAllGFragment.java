/*
 * Shows one supplier's storefront inside a paged host: a header with the company's name, type,
 * scale and logo, a row of up to four category tabs plus an all tab, and a paged goods list with
 * pull to refresh and load more. Loading is lazy: onViewCreated and setUserVisibleHint each set a
 * flag and call lazyLoad, which starts the company, category and goods requests once both flags
 * are true. Each request posts a form with OkHttp, and its callback moves to the UI thread before
 * touching views or the shared lists. The goods request reads page and typeid, which the tab
 * handler, refresh and load more set before calling it.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.adapter.GridGoodListAdapter;
import com.bratevex.jkrgyl.adapter.Lin2GoodListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierAllGFragment extends BaseFragment implements GridGoodListAdapter.OnTfCallBack, Lin2GoodListAdapter.OnTfCallBack {
    @InjectView(R.id.tv_all_all)
    TextView tv_all_all;         ///< 全部
    @InjectView(R.id.tv_all_rou1)
    TextView tv_all_rou1;
    @InjectView(R.id.tv_all_rou2)
    TextView tv_all_rou2;
    @InjectView(R.id.tv_all_rou3)
    TextView tv_all_rou3;
    @InjectView(R.id.tv_all_rou4)
    TextView tv_all_rou4;
    @InjectView(R.id.icon_all_all)
    TextView icon_all_all;           ///< 全部
    @InjectView(R.id.icon_all_rou1)
    TextView icon_all_rou1;
    @InjectView(R.id.icon_all_rou2)
    TextView icon_all_rou2;
    @InjectView(R.id.icon_all_rou3)
    TextView icon_all_rou3;
    @InjectView(R.id.icon_all_rou4)
    TextView icon_all_rou4;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.qy_rel)
    RelativeLayout qy_rel;
    @InjectView(R.id.type_layout)
    LinearLayout type_layout;
    @InjectView(R.id.tv_name)
    TextView tvGsmc;
    @InjectView(R.id.item_type_tv)
    TextView item_type_tv;
    @InjectView(R.id.item_scgm_tv)
    TextView item_scgm_tv;
    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    private Lin2GoodListAdapter listAdapter;
    /**
     * Next page number to request. It starts at 1, is set back to 1 by lazyLoad, refresh and the
     * tabs, and grows by one only after a goods response that parsed at least one item.
     */
    private int page = 1;
    /**
     * Passed to the adapter when it is built and again through updateList after each change; it is
     * cleared and appended only inside UI-thread runnables.
     */
    private List<GoodListBean> datas = new ArrayList<>();            ///< 商品列表数据源
    private LinearLayoutManager linearLayoutManager;
    //商品列表头部类型
    private int rouType = 0;   ///< 选中的分类在typedatas中的下标
    private String orderby = "";
    /**
     * Replaced in full by each category response. The tab handler indexes it by tab position, so
     * tab n reads entry n-1.
     */
    private List<GoodTypeBean> typedatas = new ArrayList<>();//商品分类
    /**
     * Written from COMPANY_TEL when the company response succeeds.
     */
    private String phone;
    private Context mContext;
    //viewpage特有参数
    private int index;
    private boolean isViewVisible; //设置当前Fragment是否view可见
    private boolean isViewCreate; //设置当前Fragment是否view已经创建
    /**
     * Category id sent as TYPE_ID. The empty string is what the all tab sends, and it is also the
     * value before any tab is tapped.
     */
    private String typeid = "";
    /**
     * Stores index in the arguments bundle, which onCreateView reads back. A fragment built any
     * other way has no arguments, and getArguments() returns null there.
     */
    public static SupplierAllGFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        SupplierAllGFragment f = new SupplierAllGFragment();
        f.setArguments(bundle);
        return f;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // Marks the view as built, then tries to load. If the page is not yet visible, lazyLoad
        // returns and the later visibility call does the loading.
        isViewCreate = true; //设置监听标识true表示view已经创建完成
        lazyLoad(); //懒加载调用
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        // Visibility can be reported before the view exists. lazyLoad then returns early, and
        // onViewCreated does the load. Once the view is created, each time the page becomes
        // visible again the data is loaded again.
        if (isVisibleToUser) {
            isViewVisible = true; //设置监听标识true表示页面可见
            lazyLoad(); //在设置可见状态时调用, 防止双重调用
        } else {
            isViewVisible = false; //设置监听标识false表示页面不可见
        }
    }

    //在oncreate和setUserVisibleHint中两应该加载数据的调用此方法，防止两次调用
    private void lazyLoad() {
        if (!isViewCreate || !isViewVisible) { //当view创建完成和view可见时才去真正的请求数据
            return;
        }
        Log.d("test", "lazyLoad===================================" + index);
        // Reset before the requests: the goods list is cleared only when page is 1.
        page = 1;
        // Starts three independent requests. Their responses may arrive in any order, and each one
        // updates only its own part of the screen.
        getCommpanyInfo();
        GetGoodTypeList();
        GetGoodsList0();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then binds the annotated fields so that every view used below
        // is already set.
        View view = inflater.inflate(R.layout.fragment_supplier_allgood, null);
        ButterKnife.inject(this, view);
        mContext = getContext();
        // Reads the page index stored by newInstance; it is used only in the log lines.
        index = getArguments().getInt("index");
        IntentFilter intentFilter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        getActivity().registerReceiver(receiver, intentFilter);
        /** ******************************列表显示********************************/
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        /***********************列表*******************************************/
        listAdapter = new Lin2GoodListAdapter(mContext, datas, this);
        listAdapter.setOnItemClickListener(new Lin2GoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped row, passing that item's goods id, owner
                // user id and name. position indexes datas, the same list the adapter shows.
                startActivity(new Intent(getActivity(), GoodDetailActivity.class).putExtra("GOODS_ID", datas.get(position).getGOODS_ID()).putExtra("USER_ID", datas.get(position).getUSER_ID()).putExtra("tv_name", datas.get(position).getGOODS_NAME()).putExtra("phone", "123456").putExtra("Extra", "123456"));
            }
        });

        recyclerViewG.setLayoutManager(linearLayoutManager);
        recyclerViewG.setAdapter(listAdapter);
        qy_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the host activity's startActivityForResult, so the result for
                // request code 100 is delivered to the activity, not to this fragment. The
                // supplier id is passed on from the host's own intent.
                getActivity().startActivityForResult(new Intent(getActivity(), EnterpriseDetailActivity.class).putExtra("APPUSER_ID",  getActivity().getIntent().getStringExtra("APPUSER_ID")), 100);
            }
        });
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the list on screen at once, then requests page 1. The response's page 1
                // check clears the list again before adding to it.
                page = 1;
                datas.clear();
                listAdapter.updateList(datas);
                GetGoodsList0();
                // Ends the refresh animation right away rather than when the response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which already points past the last page that returned
                // items. For example, after pages 1 and 2 each returned items, page is 3.
                GetGoodsList0();
                refreshLayout.finishLoadMore();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onCreateView. A second unregister of the same receiver
        // would throw.
        getActivity().unregisterReceiver(receiver);
        // Nulls every bound view, so network callbacks that arrive later can see the view is gone.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_all_all, R.id.tv_all_rou1, R.id.tv_all_rou2, R.id.tv_all_rou3, R.id.tv_all_rou4})
    public void onViewClicked(View view) {
        // Every tab restarts paging, so the next response replaces the list instead of appending
        // to it.
        page = 1;
        switch (view.getId()) {
            case R.id.tv_all_all:
                // Hides all five indicators first, so only the tapped tab's indicator ends up
                // visible.
                Reset();
                // An empty TYPE_ID asks for goods of every category. rouType keeps its last value.
                typeid = "";
                icon_all_all.setVisibility(View.VISIBLE);
                GetGoodsList0();
                break;
            case R.id.tv_all_rou1:
                Reset();
                rouType = 0;
                icon_all_rou1.setVisibility(View.VISIBLE);
                // Tab n uses typedatas entry n-1. For example, tab 3 sets rouType to 2 and sends
                // the id of the third category.
                typeid = typedatas.get(rouType).getId();
                GetGoodsList0();
                break;
            case R.id.tv_all_rou2:
                Reset();
                rouType = 1;
                typeid = typedatas.get(rouType).getId();
                icon_all_rou2.setVisibility(View.VISIBLE);
                GetGoodsList0();
                break;
            case R.id.tv_all_rou3:
                Reset();
                rouType = 2;
                typeid = typedatas.get(rouType).getId();
                icon_all_rou3.setVisibility(View.VISIBLE);
                GetGoodsList0();
                break;
            case R.id.tv_all_rou4:
                Reset();
                rouType = 3;
                typeid = typedatas.get(rouType).getId();
                icon_all_rou4.setVisibility(View.VISIBLE);
                GetGoodsList0();
                break;
        }
    }

    //重置
    private void Reset() {
        // Restarts paging as well as clearing the indicators, so any caller gets a fresh first
        // page on its next request.
        page = 1;
        icon_all_all.setVisibility(View.GONE);
        icon_all_rou1.setVisibility(View.GONE);
        icon_all_rou2.setVisibility(View.GONE);
        icon_all_rou3.setVisibility(View.GONE);
        icon_all_rou4.setVisibility(View.GONE);
    }

    //解析商品列表
    private List<GoodListBean> parserGoodResponse(String response) {
        // Turns each element of the response's array into a GoodListBean with Gson. An empty body
        // or a missing or empty array gives an empty list. An exception stops parsing but keeps
        // the items parsed before it.
        List<GoodListBean> newtypeBeans = new ArrayList<>();
        Gson gson = new Gson();
        try {
            if (StringUtil.isEmpty(response)) {
                return newtypeBeans;
            }
            JSONObject jsonObject = new JSONObject(response);


            JSONArray infosArray = jsonObject.optJSONArray("date");
            if (infosArray == null || infosArray.length() == 0) {

                return newtypeBeans;
            }
            for (int i = 0; i < infosArray.length(); i++) {
                JSONObject itemObject = infosArray.optJSONObject(i);
                newtypeBeans.add(gson.fromJson(itemObject.toString(), GoodListBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newtypeBeans;
    }

    //查询商品列表
    private void GetGoodsList0() {
        // Builds a new client for each call and stores it in mOkHttpClient, replacing the client
        // of any earlier call.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Only TYPE_ID, currentPage and USER_ID vary. USER_ID is the supplier's APPUSER_ID from
        // the host's intent, and the other filters are always sent empty.
        formBuilder.add("TYPE_ID", typeid);
        formBuilder.add("currentPage", page + "");
        formBuilder.add("USER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));
        formBuilder.add("SECOND_TYPE_ID", "");
        formBuilder.add("GOODS_NAME", "");
        formBuilder.add("IS_HEALTHMEAT", "");
        formBuilder.add("orderBy", "");
        formBuilder.add("sort", "");
        Request request = new Request.Builder().url(Config.getGoodsListByCondition).post(formBuilder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetGoodsList0", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JsonFormat.i("GetGoodsList0", JsonFormat.format(body));
                try {
                    JSONObject json = new JSONObject(body);
                    // A resultCode of 06 sends the user to the login screen and closes the host
                    // activity.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // The fragment may have been detached while the request ran; the result is
                    // then dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // OkHttp runs enqueue callbacks off the main thread, so list and view changes
                    // are posted to it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // llEnpty is null after ButterKnife.reset, so this stops work on a
                            // destroyed view.
                            if (llEnpty == null) {
                                return;
                            }
                            // A first-page response replaces the list, and later pages append to
                            // it.
                            if (page == 1) {
                                datas.clear();
                            }
                            datas.addAll(parserGoodResponse(body));
                            listAdapter.updateList(datas);
                            // page advances only when this response parsed items, so an empty page
                            // is asked for again on the next load more. For example, if page 2
                            // returns 10 items, page becomes 3; if page 3 then returns none, page
                            // stays 3.
                            if (!ToolUtil.isEmpty(parserGoodResponse(body))) {
                                page++;
                            }
                            // The empty view depends on the whole list, so an empty later page
                            // leaves the earlier items shown.
                            if (datas.size() == 0) {
                                llEnpty.setVisibility(View.VISIBLE);
                            } else {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取公司信息
    private void getCommpanyInfo() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Sends the cached session id together with the supplier's APPUSER_ID from the host's
        // intent.
        formBuilder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBuilder.add("APPUSER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder().url(Config.GetUser).post(formBuilder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("CompanyInfo", e.toString());
                if (getActivity() == null) {
                    return;
                }
                // A failure here shows a network error toast on the main thread, while the other
                // two requests only log their failures.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JsonFormat.i("CommonProblem", JsonFormat.format(body));
                try {
                    final JSONObject json = new JSONObject(body);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // Only code 01 fills the header. Any other code except 06 shows a data error
                    // toast instead.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Header fields come from the response's data object: shop name,
                                // supplier type and scale, and the company phone is kept in a
                                // field.
                                tvGsmc.setText(json.optJSONObject("data").optString("SHOP_NAME"));
                                item_type_tv.setText(json.optJSONObject("data").optString("SUPPLIER_TYPE"));
                                item_scgm_tv.setText(json.optJSONObject("data").optString("SUPPLIER_SCALE"));
                                phone=json.optJSONObject("data").optString("COMPANY_TEL");
                                // Loads the logo with a corner radius of 10, using the same
                                // default drawable as the placeholder and on error.
                                Glide.with(mContext).load(json.optJSONObject("data").optString("LONG_LOGO")).apply(RequestOptions
                                        .bitmapTransform(new RoundedCorners(10))
                                        .placeholder(R.drawable.gys_touxiang)
                                        .error(R.drawable.gys_touxiang)).into(iv_icon);
                            }
                        });
                    } else {
                        showToast("数据异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //查看商品分类
    private void GetGoodTypeList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Posts an empty form, so the category list does not depend on which supplier is shown.
        Request request = new Request.Builder().url(Config.getGoodsType).post(formBuilder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetGoodTypeList", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(body));
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The full category list replaces the old one on every response.
                            typedatas.clear();
                            typedatas.addAll(parserGoodTypeResponse(body));
                            // With no categories the row is hidden but keeps its space, because
                            // INVISIBLE still takes part in layout.
                            if (typedatas.size() == 0) {
                                type_layout.setVisibility(View.INVISIBLE);
                            } else {
                                type_layout.setVisibility(View.VISIBLE);
                                // Tabs beyond the category count are hidden. For example, two
                                // categories name tabs 1 and 2 and hide tabs 3 and 4. With more
                                // than four categories, only the first four get tabs.
                                if (typedatas.size() == 1) {
                                    tv_all_rou1.setText(typedatas.get(0).getName());
                                    tv_all_rou2.setVisibility(View.GONE);
                                    tv_all_rou3.setVisibility(View.GONE);
                                    tv_all_rou4.setVisibility(View.GONE);
                                } else if (typedatas.size() == 2) {
                                    tv_all_rou1.setText(typedatas.get(0).getName());
                                    tv_all_rou2.setText(typedatas.get(1).getName());
                                    tv_all_rou3.setVisibility(View.GONE);
                                    tv_all_rou4.setVisibility(View.GONE);
                                } else if (typedatas.size() == 3) {
                                    tv_all_rou1.setText(typedatas.get(0).getName());
                                    tv_all_rou2.setText(typedatas.get(1).getName());
                                    tv_all_rou3.setText(typedatas.get(2).getName());
                                    tv_all_rou4.setVisibility(View.GONE);
                                } else if (typedatas.size() >= 4) {
                                    tv_all_rou1.setText(typedatas.get(0).getName());
                                    tv_all_rou2.setText(typedatas.get(1).getName());
                                    tv_all_rou3.setText(typedatas.get(2).getName());
                                    tv_all_rou4.setText(typedatas.get(3).getName());
                                }

                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //解析商品分类
    private List<GoodTypeBean> parserGoodTypeResponse(String response) {
        // Uses the same scheme as parserGoodResponse, reading the array under data into
        // GoodTypeBean items and returning an empty or partial list on bad input.
        List<GoodTypeBean> newtypeBeans = new ArrayList<>();
        Gson gson = new Gson();
        try {
            if (StringUtil.isEmpty(response)) {
                return newtypeBeans;
            }
            JSONObject jsonObject = new JSONObject(response);
            JSONArray infosArray = jsonObject.optJSONArray("data");
            if (infosArray == null || infosArray.length() == 0) {

                return newtypeBeans;
            }
            for (int i = 0; i < infosArray.length(); i++) {
                JSONObject itemObject = infosArray.optJSONObject(i);
                newtypeBeans.add(gson.fromJson(itemObject.toString(), GoodTypeBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newtypeBeans;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals("com.hmkcode.android.USER_ACTION");
        }
    };

    @Override
    public void onAddCar(int position) {
    }

    @Override
    public void onZan(int position) {

    }

}
