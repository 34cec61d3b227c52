/*
 * Shows a supplier's home page: a header with the company's name, type, scale and logo, and one
 * RecyclerView that switches between four tabs (grid goods, list goods, coupon goods and videos).
 * Loading is lazy: onViewCreated and setUserVisibleHint each set a flag and call lazyLoad, which
 * fetches only once the view exists and the fragment is visible. Each tab swaps the RecyclerView's
 * layout manager and adapter, then posts a form with OkHttp. Responses are parsed from the JSON
 * "date" array with Gson and applied on the UI thread, and a resultCode of "06" sends the user to
 * LoginActivity. The supplier is identified by the host activity's APPUSER_ID intent extra.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.bratevex.jkrgyl.Bean.Businessbean;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.Bean.VideoListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LiveDetailActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.adapter.MyVideoListAdapter;
import com.bratevex.jkrgyl.adapter.GridGoodListAdapter;
import com.bratevex.jkrgyl.adapter.Lin2GoodListAdapter;
import com.bratevex.jkrgyl.adapter.GoodListAdapter;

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

/**
 * 供应商首页
 */
public class SupplierMainFragment extends BaseFragment implements GridGoodListAdapter.OnTfCallBack, Lin2GoodListAdapter.OnTfCallBack{
    /**
     * These view fields are filled by SupplierMainFragment$$ViewInjector when onCreateView calls
     * ButterKnife.inject, and set back to null by ButterKnife.reset in onDestroyView. They are
     * usable only between those two calls.
     */
    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.xp_layout)
    LinearLayout xp_layout;
    @InjectView(R.id.yhq_rel)
    RelativeLayout yhq_rel;
    @InjectView(R.id.tv_main_tj)
    TextView tv_main_tj;
    @InjectView(R.id.tv_main_xp)
    TextView tv_main_xp;
    @InjectView(R.id.tv_main_yhhd)
    TextView tv_main_yhhd;
    @InjectView(R.id.tv_main_syzb)
    TextView tv_main_syzb;

    @InjectView(R.id.icon_main_tj)
    TextView icon_main_tj;
    @InjectView(R.id.icon_main_xp)
    TextView icon_main_xp;
    @InjectView(R.id.icon_main_yhhd)
    TextView icon_main_yhhd;
    @InjectView(R.id.icon_main_syzb)
    TextView icon_main_syzb;

    @InjectView(R.id.tv_zhonghe)
    TextView tv_zhonghe;
    @InjectView(R.id.tv_sale)
    TextView tv_sale;
    @InjectView(R.id.tv_news)
    TextView tv_news;
    @InjectView(R.id.tv_jiage)
    TextView tv_jiage;
    @InjectView(R.id.item_type_tv)
    TextView item_type_tv;
    @InjectView(R.id.item_scgm_tv)
    TextView item_scgm_tv;
    /**
     * Bound to R.id.tv_name; getCommpanyInfo writes the shop name here.
     */
    @InjectView(R.id.tv_name)
    TextView tvGsmc;
    @InjectView(R.id.qy_rel)
    RelativeLayout qy_rel;

    @InjectView(R.id.iv_jiage)
    ImageView ivJiage;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    /**
     * Taken from getContext() in onCreateView and used for the adapters, colour resources and
     * Glide.
     */
    private Context mContext;
    /**
     * Reset to 1 by Reset and by every tab click. GetGoodsList0, GetGoodsList1 and GetYhqList send
     * it as currentPage, and GetYhqList and GetVideoList replace their list when it is 1.
     */
    private int page = 1;
    /**
     * One list backs both goodListAdapter and listAdapter, so the grid and the vertical list show
     * the same items, and both click handlers index into it by position.
     */
    private List<GoodListBean> datas = new ArrayList<>();
    private List<GoodTypeBean> typedatas = new ArrayList<>();
    private GridGoodListAdapter goodListAdapter;
    private GridLayoutManager layoutManager;
    private LinearLayoutManager linearLayoutManager;
    private Lin2GoodListAdapter listAdapter;
    private int rouType = 0;
    /**
     * Sent as orderBy by GetGoodsList1 and GetYhqList; the tv_main_xp tab resets it to an empty
     * string.
     */
    private String orderby = "";

    private GoodListAdapter yhqlistAdapter;
    private int model = 0;
    private List<GoodListBean> yhqdatas = new ArrayList<>();
    private List<VideoListBean> videodatas = new ArrayList<>();
    private MyVideoListAdapter videoListAdapter;
    /**
     * Sent as sort by GetGoodsList1; Reset clears it.
     */
    private String sort = "";
    /**
     * Controls appending in GetGoodsList0 and GetGoodsList1. When it is 1, a response replaces
     * datas; it is raised by one after each non-empty response, so later responses are appended.
     * Reset and ResetGoodType set it back to 1.
     */
    private int goodpage = 1;
    /**
     * isViewVisible follows setUserVisibleHint, and isViewCreate is true from onViewCreated until
     * onDestroyView. lazyLoad fetches only when both are true.
     */
    private boolean isViewVisible;
    private boolean isViewCreate;
    /**
     * Read from the arguments in onCreateView and used only in log messages.
     */
    private int index;


    /**
     * Puts the position into the arguments bundle. onCreateView reads it with
     * getArguments().getInt("index"), so the fragment must be built through this factory or be
     * given an equivalent bundle.
     */
    public static SupplierMainFragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);

        SupplierMainFragment fragment = new SupplierMainFragment();
         fragment.setArguments(bundle);
         return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("test","onViewCreated===================================" + index);

        isViewCreate = true;	//setUserVisibleHint是在onViewCreated方法之前调用的（先setUserVisibleHint 后onViewCreated）
        // Covers the order where the fragment was marked visible before its view existed; lazyLoad
        // now runs with both flags set.
        lazyLoad();
     }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d("test","setUserVisibleHint===================================" + index);

        // A true hint after the view exists triggers lazyLoad again, so each return to this page
        // refetches from the first page.
        if (isVisibleToUser) {
            isViewVisible = true;	//Fragment对用户可见
            lazyLoad();             //设置用户可见并且Fragment创建完成后加载数据。
        }else{
            isViewVisible = false;
            //Fragment对用户不可见
        }
    }

    /**
     * Example: setUserVisibleHint(true) arrives first while isViewCreate is false, so nothing
     * loads; onViewCreated then sets isViewCreate, and this second call loads. Loading resets both
     * page counters and requests the company header. It then opens the video tab if the host
     * activity's "type" extra equals "video", and the grid goods tab otherwise.
     */
    private void lazyLoad(){
        if(isViewCreate && isViewVisible){
            //在这里实现Fragment数据的缓加载


            Log.d("test","lazyLoad===================================" + index);
            page = 1;
            goodpage = 1;
            getCommpanyInfo();

            // The literal comes first in the comparison, so a missing "type" extra (null) falls
            // through to the goods branch.
            if ("video".equals(getActivity().getIntent().getStringExtra("type"))){
                Reset();
                icon_main_syzb.setVisibility(View.VISIBLE);
                initrecycleview3();
                GetVideoList();
            }else {
                initrecycleview0();
                GetGoodsList0();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_main, null);
        // Must run before qy_rel is used below, because it assigns all the view fields.
        ButterKnife.inject(this, view);
        mContext = getContext();
        index = getArguments().getInt("index");


        // Registered on the host activity here and unregistered in onDestroyView, so registration
        // follows the view's lifetime and those two methods must stay paired.
        IntentFilter intentFilter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        getActivity().registerReceiver(receiver, intentFilter);

        // Two columns for the grid goods tab. The manager is built once and reattached whenever
        // the grid tab is chosen.
        layoutManager = new GridLayoutManager(mContext, 2);
        goodListAdapter = new GridGoodListAdapter(getContext(), datas, this);
        goodListAdapter.setOnItemClickListener(new GridGoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the goods detail page for the tapped item, passing its goods id, owner id
                // and name from datas at that position.
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID())
                        .putExtra("tv_name",datas.get(position).getGOODS_NAME())
                        .putExtra("phone", "123456")
                        .putExtra("Extra", "123456"));
            }
        });

        // Shared by the list, coupon and video tabs; only one adapter sits on the RecyclerView at
        // a time.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listAdapter = new Lin2GoodListAdapter(mContext, datas, this);
        listAdapter.setOnItemClickListener(new Lin2GoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID())
                        .putExtra("tv_name",datas.get(position).getGOODS_NAME())
                        .putExtra("phone", "123456").putExtra("Extra", "123456"));
            }
        });
        yhqlistAdapter = new GoodListAdapter(mContext, yhqdatas);
        videoListAdapter = new MyVideoListAdapter(mContext, videodatas);
        videoListAdapter.setOnItemClickListener(new MyVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Started from mContext, with the tapped item's video address passed as VIDEO_URL.
                mContext.startActivity(new Intent(mContext, LiveDetailActivity.class)
                        .putExtra("VIDEO_URL",videodatas.get(position).getVIDEO()));
            }
        });
        // The enterprise detail page is started through the activity with request code 100, so its
        // result goes to the host activity's onActivityResult, not to this fragment.
        qy_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivityForResult(new Intent(getActivity(),EnterpriseDetailActivity.class)
                        .putExtra("APPUSER_ID",
                                getActivity().getIntent().getStringExtra("APPUSER_ID")),100);
            }
        });
        return view;
    }

    /**
     * initrecycleview0 to 3 each put one layout manager and adapter on recyclerViewG: grid goods,
     * list goods, coupon goods and videos. Callers pick one before loading, because the load
     * callbacks update only that tab's adapter.
     */
    private void initrecycleview0() {
        recyclerViewG.setLayoutManager(layoutManager);//创建布局管理
        recyclerViewG.setAdapter(goodListAdapter);
    }

    private void initrecycleview1() {

        recyclerViewG.setLayoutManager(linearLayoutManager);//创建布局管理
        recyclerViewG.setAdapter(listAdapter);
    }

    private void initrecycleview2() {
        recyclerViewG.setLayoutManager(linearLayoutManager);//创建布局管理
        recyclerViewG.setAdapter(yhqlistAdapter);
    }

    private void initrecycleview3() {
        recyclerViewG.setLayoutManager(linearLayoutManager);//创建布局管理
        recyclerViewG.setAdapter(videoListAdapter);
    }


    /**
     * Required by the OnTfCallBack of both goods adapters; no action is taken for these callbacks
     * here.
     */
    @Override
    public void onZan(int position) {

    }

    @Override
    public void onAddCar(int position) {

    }

    /**
     * The receiver is unregistered to match onCreateView, and reset drops the view references.
     * Clearing isViewCreate stops lazyLoad, and the GetGoodsList1 UI callback, from touching views
     * until a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
        ButterKnife.reset(this);
        isViewCreate = false;
    }

    /**
     * 查询供应商
     */
    private List<Businessbean> parserBusResponse(String json) {
        // Turns the "date" array of the response into Businessbean objects with Gson. It returns
        // an empty list for empty input or a missing or empty array; on a parse error it prints
        // the error and keeps the items read before it.
        List<Businessbean> res = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(json)) {
            return res;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray arrays = jsonObject.optJSONArray("date");
            if (arrays == null || arrays.length() == 0) {
                return res;
            }
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.optJSONObject(i);
                res.add(mGson.fromJson(obj.toString(), Businessbean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @OnClick({R.id.tv_main_syzb, R.id.tv_main_xp, R.id.tv_main_yhhd, R.id.tv_main_tj})
    public void onViewClicked(View view) {
        // page is reset first so every tab starts from its first page. Each case then runs Reset,
        // shows only the chosen tab's indicator, attaches that tab's adapter and loads it.
        page = 1;
        switch (view.getId()) {
            case R.id.tv_main_tj:
                Reset();
                icon_main_tj.setVisibility(View.VISIBLE);
                initrecycleview0();
                GetGoodsList0();
                break;
            case R.id.tv_main_syzb:
                Reset();
                icon_main_syzb.setVisibility(View.VISIBLE);
                initrecycleview3();
                GetVideoList();
                break;
            case R.id.tv_main_xp:
                Reset();
                icon_main_xp.setVisibility(View.VISIBLE);
                // ResetGoodType greys all four sort labels, then tv_zhonghe is highlighted and
                // orderby is cleared, so the list tab always opens in its default order.
                ResetGoodType();
                initrecycleview1();
                tv_zhonghe.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                orderby = "";
                GetGoodsList1();
                break;
            case R.id.tv_main_yhhd:
                Reset();
                icon_main_yhhd.setVisibility(View.VISIBLE);
                // This tab shows its panel, swaps in the yhqdatas adapter and loads it.
                yhq_rel.setVisibility(View.VISIBLE);
                initrecycleview2();
                GetYhqList();
                break;
        }
    }

    /**
     * Clears sort, both page counters, all four tab indicators and the two sub-panels xp_layout
     * and yhq_rel. Callers then show only what their tab needs.
     */
    private void Reset() {
        sort = "";
        goodpage = 1;
        page = 1;
        icon_main_tj.setVisibility(View.GONE);
        icon_main_syzb.setVisibility(View.GONE);
        icon_main_xp.setVisibility(View.GONE);
        icon_main_yhhd.setVisibility(View.GONE);
        xp_layout.setVisibility(View.GONE);
        yhq_rel.setVisibility(View.GONE);
    }

    /**
     * Returns goodpage to 1 and sets the four sort labels to the unselected colour.
     */
    private void ResetGoodType() {
        goodpage = 1;
        tv_zhonghe.setTextColor(mContext.getResources().getColor(R.color.text_color3));
        tv_sale.setTextColor(mContext.getResources().getColor(R.color.text_color3));
        tv_news.setTextColor(mContext.getResources().getColor(R.color.text_color3));
        tv_jiage.setTextColor(mContext.getResources().getColor(R.color.text_color3));
    }

    /**
     * Loads the list goods tab. The form carries the supplier id, page as currentPage, empty
     * filters and the current orderby and sort, and is posted to Config.getGoodsListByCondition.
     * As in the other loaders, a new OkHttpClient is stored in mOkHttpClient for each request.
     */
    private void GetGoodsList1() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("USER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));
        formBody.add("currentPage",page+"");//第几页
        formBody.add("TYPE_ID","");
        formBody.add("SECOND_TYPE_ID","");
        formBody.add("GOODS_NAME","");
        formBody.add("IS_HEALTHMEAT","");
        formBody.add("orderBy",orderby);
        formBody.add("sort",sort);
        Request request = new Request.Builder().url(Config.getGoodsListByCondition).post(formBody.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("okhttp_log",e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body at once; result_s is final so the UI
                // runnable can parse it.
                final String result_s = response.body().string();
                JsonFormat.i("GetGoodsList1", JsonFormat.format(result_s));
                try {
                    JSONObject json = new JSONObject(result_s);
                    // optString returns an empty string when resultCode is missing, so this test
                    // comes down to whether the code equals "06".
                    boolean hasResultCode = json.optString("resultCode")!=null;
                    if (hasResultCode & json.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // getActivity() is null once the fragment is detached; the result is then
                    // dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed while the request was in flight, in
                            // which case ButterKnife.reset has nulled the views, so the update is
                            // skipped.
                            if (!isViewCreate) {
                                return;
                            }

                            // Example: with goodpage at 1, a response of 10 items clears datas,
                            // adds the 10 and moves goodpage to 2; a later response with goodpage
                            // at 2 appends to those 10. An empty response leaves goodpage
                            // unchanged.
                            if (goodpage == 1) {
                                datas.clear();
                            }
                            if (!ToolUtil.isEmpty(parserGoodResponse(result_s))){
                                goodpage++;
                            }
                            datas.addAll(parserGoodResponse(result_s));
                            listAdapter.updateList(datas);
                            // llEnpty is shown only when datas is empty after the merge.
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

    /**
     * Reads the "date" array into GoodListBean objects with Gson. It returns an empty list for
     * empty input or a missing or empty array; on a parse error it keeps the items read before it.
     */
    private List<GoodListBean> parserGoodResponse(String json) {
        List<GoodListBean> res = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(json)) {
            return res;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray arrays = jsonObject.optJSONArray("date");
            if (arrays == null || arrays.length() == 0) {
                return res;
            }
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.optJSONObject(i);
                res.add(mGson.fromJson(obj.toString(), GoodListBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Loads the grid goods tab, sending only currentPage and the supplier id. Results go into
     * datas through goodListAdapter, using the same goodpage merge rule as GetGoodsList1.
     */
    private void GetGoodsList0() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("currentPage", page + "");
        formBody.add("USER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder().url(Config.getGoodsListByCondition).post(formBody.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetGoodsList0", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result_s = response.body().string();
                JsonFormat.i("GetGoodsList0", JsonFormat.format(result_s));
                try {
                    JSONObject json = new JSONObject(result_s);
                    boolean hasResultCode = json.optString("resultCode")!=null;
                    if (hasResultCode & json.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (goodpage == 1) {
                                datas.clear();
                            }
                            if (!ToolUtil.isEmpty(parserGoodResponse(result_s))){
                                goodpage++;
                            }
                            datas.addAll(parserGoodResponse(result_s));
                            goodListAdapter.updateList(datas);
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

    /**
     * Loads the coupon tab into yhqdatas. The list is replaced when page is 1 and appended
     * otherwise. The form sends orderby but an empty sort.
     */
    private void GetYhqList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("currentPage", page + "");
        formBody.add("TYPE_ID","");
        formBody.add("SECOND_TYPE_ID","");
        formBody.add("GOODS_NAME","");
        formBody.add("IS_HEALTHMEAT","");
        formBody.add("orderBy",orderby );
        formBody.add("sort", "");
        Request request = new Request.Builder().url(Config.getGoodsListByCondition).post(formBody.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("okhttp_log",e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result_s = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(result_s));
                try {
                    JSONObject json = new JSONObject(result_s);
                    boolean hasResultCode = json.optString("resultCode")!=null;
                    if (hasResultCode & json.optString("resultCode").equals("06")){
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();

                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page == 1){
                                yhqdatas.clear();
                            }
                            yhqdatas.addAll(parserGoodResponse(result_s));
                            yhqlistAdapter.updateList(yhqdatas);
                            if (yhqdatas.size() == 0) {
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

    /**
     * Loads the video tab into videodatas from Config.getAppVideoby, sending the session id and
     * the supplier id. currentPage is always "1" here, and the list is replaced when page is 1.
     */
    private void GetVideoList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("currentPage","1");
        formBody.add("appuser_id",getActivity().getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder().url(Config.getAppVideoby).post(formBody.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("okhttp_log", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result_s = response.body().string();
                JsonFormat.i("GetVideoList", JsonFormat.format(result_s));
                try {
                    JSONObject json = new JSONObject(result_s);
                    boolean hasResultCode = json.optString("resultCode") != null;
                    if (hasResultCode & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();

                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page == 1) {
                                videodatas.clear();
                            }
                            if (ToolUtil.isEmpty(parserVideodResponse(result_s))){
                                page++;
                            }
                            videodatas.addAll(parserVideodResponse(result_s));
                            videoListAdapter.updateList(videodatas);
                            if (videodatas.size() == 0) {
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

    /**
     * Reads the "date" array into VideoListBean objects with Gson. It returns an empty list for
     * empty input or a missing or empty array; on a parse error it keeps the items read before it.
     */
    private List<VideoListBean> parserVideodResponse(String json) {
        List<VideoListBean> res = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(json)) {
            return res;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray arrays = jsonObject.optJSONArray("date");
            if (arrays == null || arrays.length() == 0) {
                return res;
            }
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.optJSONObject(i);
                res.add(mGson.fromJson(obj.toString(), VideoListBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set from COMPANY_TEL in getCommpanyInfo and copied into the static
     * SupplierMainActivity.phone.
     */
    private String phone;

    /**
     * Fetches the supplier profile from Config.GetUser, sending the session id and APPUSER_ID. A
     * network failure shows a toast on the UI thread, "06" sends the user to login, "01" fills the
     * header, and any other code shows a data-error toast. lazyLoad calls it every time, so the
     * header refreshes each time the page becomes visible.
     */
    private void getCommpanyInfo() {

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("APPUSER_ID", getActivity().getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder().url(Config.GetUser).post(formBody.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("getCommpanyInfo", e.toString());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result_s = response.body().string();
                JsonFormat.i("getCommpanyInfo", JsonFormat.format(result_s));
                try {
                    final JSONObject json = new JSONObject(result_s);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                        return;
                    } else if (json.optString("resultCode") != null && json.optString("resultCode").equals("01")) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // All header values come from the response's "data" object.
                                // optString gives an empty string for any missing field, so that
                                // label is cleared rather than left as it was.
                                tvGsmc.setText(json.optJSONObject("data").optString("SHOP_NAME"));
                                item_type_tv.setText(json.optJSONObject("data").optString("SUPPLIER_TYPE"));
                                item_scgm_tv.setText(json.optJSONObject("data").optString("SUPPLIER_SCALE"));
                                phone = json.optJSONObject("data").optString("COMPANY_TEL");
                                // Loads LONG_LOGO into iv_icon with corners rounded to a radius of
                                // 20 pixels; gys_touxiang shows while loading and when loading
                                // fails.
                                Glide.with(mContext)
                                        .load(json.optJSONObject("data").optString("LONG_LOGO"))
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                                        .placeholder(R.drawable.gys_touxiang)
                                        .error(R.drawable.gys_touxiang))
                                        .into(iv_icon);
                                // Copies the number into SupplierMainActivity's static phone
                                // field, where it is shared beyond this fragment.
                                SupplierMainActivity.phone = phone;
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
}
