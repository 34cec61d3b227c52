/*
 * Shows a paged goods list for the APPUSER_ID and GOODSTYPE_ID intent extras. onCreate wires the
 * adapter over the shared datas list, turns off pull-to-refresh and loads the first page; each
 * load-more pull calls GetGoodsList again. GetGoodsList posts the current page to
 * Config.GetGoodsList. On a "01" reply it parses the "date" array on the UI thread, appends it to
 * datas, advances page only when the page had items, and shows or hides the empty view. The
 * loading flag allows one request in flight at a time.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.adapter.GoodListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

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

//分类商品列表
public class SearchResultsActivity extends BaseActivity {

    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    private Context mContext;
    private GoodListAdapter listAdapter;
    /**
     * The next page to request, starting at 1. It grows only after a page that had items, so a
     * pull after an empty page asks for the same page again.
     */
    private int page = 1;
    /**
     * volatile because the flag is set on the main thread and cleared from OkHttp's callback
     * thread in some branches and from the UI thread in others.
     */
    private volatile boolean loading = false;
    /**
     * Holds every item loaded so far and is shared with the adapter; the item click reads the
     * tapped item from here by position.
     */
    private List<GoodListBean> datas = new ArrayList<GoodListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ButterKnife.inject(this);
        mContext = this;
        recyclerViewG.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new GoodListAdapter(mContext, datas);
        listAdapter.setOnItemClickListener(new GoodListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID()));
            }
        });
        recyclerViewG.setAdapter(listAdapter);
        // Pull-to-refresh is off, and nothing resets page to 1; the list only grows through
        // load-more.
        refresh_Layout.setEnableRefresh(false);
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                GetGoodsList();
                // finishLoadMore is called right after the request is queued, so the footer stops
                // spinning before the data arrives.
                refreshlayout.finishLoadMore();
            }
        });
        GetGoodsList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void GetGoodsList() {
        // A pull made while a request is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("currentPage", page + "");
        formBody.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        formBody.add("GOODSTYPE_ID", getIntent().getStringExtra("GOODSTYPE_ID"));
        Request request = new Request.Builder()
                .url(Config.GetGoodsList)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                showToast("网络请求失败");
                // The UI update runs on the main thread. The empty view is shown only when nothing
                // has been loaded yet, so a failed later page keeps the items already shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (datas.size() == 0) {
                            llEnpty7.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(res));
                try {
                    JSONObject obj = new JSONObject(res);
                    if (obj.optString("resultCode").equals("06")) {
                        loading = false;
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else if (obj.optString("resultCode").equals("01")) {
                        // Parsing, the list update and the empty-view toggle all run on the UI
                        // thread, because they touch datas and the views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<GoodListBean> list = parserGoodResponse(res);
                                // For example, if page 3 returns ten items, page becomes 4; if it
                                // returns none, page stays 3.
                                if (!ToolUtil.isEmpty(list)) {
                                    page++;
                                }
                                loading = false;
                                datas.addAll(list);
                                listAdapter.updateList(datas);
                                if (datas.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        // Any other code shows the server message and leaves the list and page
                        // unchanged.
                        loading = false;
                        showToast(obj.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON clears the flag and shows a parse-failure toast.
                    e.printStackTrace();
                    loading = false;
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * Returns an empty list for an empty string or a missing or empty "date" array. If parsing
     * fails partway through, it returns the items parsed before the error. The local datas hides
     * the field of the same name.
     */
    private List<GoodListBean> parserGoodResponse(String response) {
        List<GoodListBean> datas = new ArrayList<GoodListBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return datas;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.optJSONArray("date");
            if (array == null || array.length() == 0) {
                return datas;
            }
            for (int i = 0; i < array.length(); i++) {
                datas.add(gson.fromJson(array.optJSONObject(i).toString(), GoodListBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
}
