/*
 * Shows a paged, sortable list of goods fetched from a server and opens a detail screen when an
 * item is tapped. Loading is lazy: onViewCreated and setUserVisibleHint each set a flag and call
 * lazyLoad, which requests data only once the view exists and the page is visible. Sort labels,
 * pull-to-refresh and load-more all go through GetGoodsList, which posts the current page, orderby
 * and sort values on a background call. Replies are parsed into the shared datas list on the UI
 * thread. There a sequence counter drops replies to superseded requests, and page advances after
 * each non-empty result.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.adapter.GoodListAdapter;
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
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsNewFragment extends BaseFragment {

    @InjectView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @InjectView(R.id.tv_zhonghe_lin)
    TextView tvZhonghelin;

    @InjectView(R.id.tv_xingping)
    TextView tvXingping;
    @InjectView(R.id.tv_xingping_lin)
    TextView tvXingpinglin;

    @InjectView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @InjectView(R.id.tv_xiaoliang_lin)
    TextView tvXiaolianglin;

    @InjectView(R.id.tv_jiage)
    TextView tvJiage;
    @InjectView(R.id.tv_jiage_lin)
    TextView tvJiagelin;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    private GoodListAdapter listAdapter;
    /**
     * Backing list handed to the adapter; it is cleared on refresh or when a page-1 reply arrives,
     * and appended to otherwise.
     */
    private List<GoodListBean> datas;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Position passed through newInstance; it is read from the arguments and used here only in log
     * lines.
     */
    private int index;
    /**
     * Set once the view exists; together with isViewVisible it gates lazyLoad, so the first
     * request runs only when both are true.
     */
    private boolean isViewCreate;
    @InjectView(R.id.iv_jiage)
    ImageView ivJiage;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    /**
     * Follows the last setUserVisibleHint value; a page shown before its view is created waits for
     * onViewCreated to make the request.
     */
    private boolean isViewVisible;
    /**
     * Value sent as orderBy, where empty means the default order; refresh and load-more keep it,
     * so paging continues in the last chosen sort.
     */
    private String orderby = "";
    /**
     * Holds "asc" or "desc" only under price ordering; Reset empties it before any sort is
     * applied.
     */
    private String sort = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_new, null);
        ButterKnife.inject(this, view);
        // The arguments Bundle must be set, so instances should come from newInstance; a fragment
        // built without it fails here.
        index = getArguments().getInt("index");
        datas = new ArrayList<>();
        // initView needs the injected views and the datas list, so it must run after the two lines
        // above.
        initView();
        return view;
    }

    /**
     * Storing the index in the arguments Bundle lets the value survive when the system re-creates
     * the fragment.
     */
    public static GoodsNewFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        GoodsNewFragment fragment = new GoodsNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // The flag is set before lazyLoad so that a page which became visible earlier still gets
        // its first request now.
        isViewCreate = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        // Each time the page becomes visible again, lazyLoad requests again with whatever page and
        // sort are current.
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }

    private void lazyLoad() {
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            GetGoodsList("0");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a reply that arrives late sees llEnpty7 as null and is dropped.
        ButterKnife.reset(this);
    }

    /**
     * Turns the reply's "date" array into beans, one per element. Empty input or a missing or
     * empty array returns an empty list. A parse error returns the beans gathered so far instead
     * of throwing.
     */
    public List<GoodListBean> parserResponse(String json) {
        List<GoodListBean> list = new ArrayList<GoodListBean>();
        GoodListBean goodListBean;
        Gson gson = new Gson();

        if (StringUtil.isEmpty(json))
            return list;
        try {

            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.optJSONArray("date");

            if (jsonArray == null || jsonArray.length() == 0)
                return list;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.optJSONObject(i);
                // Each element is re-serialized to a string and mapped by Gson onto GoodListBean.
                goodListBean = gson.fromJson(dataObject.toString(), GoodListBean.class);
                list.add(goodListBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * The injector binds this to all five views; the price label and the price arrow share one
     * case.
     */
    @OnClick({R.id.tv_zhonghe, R.id.tv_xingping, R.id.tv_xiaoliang, R.id.tv_jiage, R.id.iv_jiage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jiage:
            case R.id.tv_jiage:
                // Reset must come before the direction is chosen because it empties sort. The
                // arrow's current drawable picks the direction: paixu switches to paixu_2 and
                // requests "desc", while paixu_2 switches back and requests "asc".
                orderby = "PRICE";
                Reset();
                tvJiagelin.setVisibility(View.VISIBLE);
                Drawable current = ivJiage.getDrawable().getCurrent();
                // Drawables are compared by constant state because getDrawable returns a new
                // object on each call.
                if (current.getConstantState().equals(getResources().getDrawable(R.drawable.paixu).getConstantState())) {
                    ivJiage.setImageResource(R.drawable.paixu_2);
                    sort = "desc";
                    // Every sort change starts again at page 1, so its reply clears datas instead
                    // of appending.
                    page = 1;
                    GetGoodsList("4");
                } else if (current.getConstantState().equals(getResources().getDrawable(R.drawable.paixu_2).getConstantState())) {
                    ivJiage.setImageResource(R.drawable.paixu);
                    page = 1;
                    sort = "asc";
                    GetGoodsList("3");
                }
                break;
            case R.id.tv_xiaoliang:
                orderby = "NUM";
                Reset();
                tvXiaolianglin.setVisibility(View.VISIBLE);
                page = 1;
                GetGoodsList("2");
                break;
            case R.id.tv_xingping:
                orderby = "UPDATE_TIME";
                Reset();
                tvXingpinglin.setVisibility(View.VISIBLE);
                page = 1;
                GetGoodsList("1");
                break;
            case R.id.tv_zhonghe:
                Reset();
                tvZhonghelin.setVisibility(View.VISIBLE);
                page = 1;
                // An empty orderBy asks for the server's default order.
                orderby = "";
                GetGoodsList("0");
                break;
        }
    }

    /**
     * Hides every underline and clears sort; each click case calls it before showing its own
     * underline, so only one stays visible.
     */
    private void Reset() {
        sort = "";
        tvZhonghelin.setVisibility(View.GONE);
        tvXingpinglin.setVisibility(View.GONE);
        tvXiaolianglin.setVisibility(View.GONE);
        tvJiagelin.setVisibility(View.GONE);
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new GoodListAdapter(getContext(), datas);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        // The click position is used as an index into datas, the list the adapter was built with.
        listAdapter.setOnItemClickListener(new GoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(postion).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(postion).getUSER_ID())
                        .putExtra("tv_name", datas.get(postion).getGOODS_NAME())
                        .putExtra("phone", "123456")
                );

            }
        });
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the list at once and reloads from page 1; finishRefresh runs
                // right away, not when the reply arrives.
                page = 1;
                datas.clear();
                listAdapter.notifyDataSetChanged();
                GetGoodsList("0");//刷新
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the page counter, which the last non-empty reply already
                // advanced, so it fetches the next page in the current sort.
                GetGoodsList("0");
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Page number sent as currentPage, starting at 1. Sort changes and refresh set it back to 1,
     * and each non-empty reply increments it on the UI thread.
     */
    int page = 1;
    /**
     * Counts requests so that only the newest reply is applied. Example: sorting by sales takes
     * seq 5, then sorting by price takes seq 6. If the sales reply lands last, it sees 5 != 6 and
     * is ignored.
     */
    private int requestSeq;

    private void GetGoodsList(String type) {
        final int seq = ++requestSeq;
        // A new client is built for each request and stored in mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("currentPage", page + "");
        // The filter fields are sent empty; only paging, ordering and the user id vary between
        // requests.
        builder.add("TYPE_ID", "");
        builder.add("SECOND_TYPE_ID", "");
        builder.add("GOODS_NAME", "");
        builder.add("IS_HEALTHMEAT", "");
        builder.add("orderBy", orderby);
        builder.add("USER_ID", AppDataCache.getInstance().getAPPUSER_ID());
        builder.add("sort", sort);

        final Request request = new Request.Builder().
                url(Config.getGoodsListByCondition).
                post(builder.build()).
                build();
        // enqueue runs the call off the main thread; onFailure only logs, so the list stays as it
        // was.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获得返回体
                ResponseBody body = response.body();
                final String str = body.string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(str));
                // A fragment that is no longer attached has no activity, and its reply is dropped.
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                try {
                    JSONObject object = new JSONObject(str);
                    // A resultCode of "06" sends the user to the login screen and finishes the
                    // activity instead of updating the list.
                    boolean hasResultCode = object.optString("resultCode") != null;
                    if (object.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        return;
                    }
                    // List state changes only on the UI thread, where page, datas and requestSeq
                    // are also changed by the click and refresh handlers.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != requestSeq || llEnpty7 == null)
                                return;
                            // A first-page reply replaces the list; replies for later pages append
                            // to it.
                            if (page == 1)
                                datas.clear();
                            // advance to the next page only once per non-empty result
                            if (!ToolUtil.isEmpty(parserResponse(str))) {
                                page++;
                            }
                            // Trace: a page-1 reply with 10 items clears datas, sets page to 2 and
                            // shows 10 rows; an empty page-3 reply leaves page at 3 and adds
                            // nothing.
                            datas.addAll(parserResponse(str));
                            listAdapter.updateList(datas);
                            // The empty placeholder shows only when nothing at all is loaded, not
                            // when a later page comes back empty.
                            if (datas.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else {
                                llEnpty7.setVisibility(View.GONE);
                            }

                        }
                    });
                } catch (JSONException e) {
                    // A reply that is not a JSON object is logged and leaves the list unchanged.
                    e.printStackTrace();
                }

            }
        });

    }

}
