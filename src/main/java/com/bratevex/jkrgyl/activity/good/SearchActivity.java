/*
 * Searches goods by name and shows the results as a paged list that grows when the user pulls up
 * for more. Tapping the search button stores the trimmed text in keyword, resets page to 1 and
 * calls SearchGoods. SearchGoods posts the session, keyword, page and an optional APPUSER_ID extra
 * to the search endpoint. On the success code the callback moves to the UI thread, clears the list
 * only for page 1, appends the parsed goods, and advances page when anything came back. The
 * load-more listener reuses the same keyword and page, so it only fetches once a search has set
 * keyword.
 */
package com.bratevex.jkrgyl.activity.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.LinGoodListAdapter;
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

//搜索商品
public class SearchActivity extends BaseActivity {

    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    private Context mContext;
    private LinGoodListAdapter listAdapter;
    /**
     * Next page to request. Each new search resets it to 1, and it rises by one only after a page
     * returns at least one item, so an empty page is asked for again on the next pull.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; item clicks index into it, so it must stay in step
     * with what the adapter shows.
     */
    private List<GoodListBean> datas = new ArrayList<GoodListBean>();
    /**
     * Stays empty until the first search, which keeps load-more from sending a request with no
     * name.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        mContext = this;
        recyclerViewG.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new LinGoodListAdapter(mContext, datas);
        listAdapter.setOnItemClickListener(new LinGoodListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped row, passing the goods id and user id
                // taken from the same position in datas.
                startActivity(new Intent(mContext, GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID()));
            }
        });
        recyclerViewG.setAdapter(listAdapter);
        // Pull-down refresh is switched off; only pulling up to load more is offered, and a fresh
        // search comes from the button.
        refresh_Layout.setEnableRefresh(false);
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!StringUtil.isEmpty(keyword)) {
                    SearchGoods();
                }
                // The footer is closed at once, before the request returns; the list grows later,
                // when the callback appends the next page.
                refreshlayout.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Blank or whitespace-only input stops here with a prompt and leaves keyword, page
                // and the list unchanged.
                if (StringUtil.isEmpty(et_search.getText().toString().trim())) {
                    showToast("请输入商品名称");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                keyword = et_search.getText().toString().trim();
                // Resetting page makes the callback clear the old results instead of appending to
                // them.
                page = 1;
                SearchGoods();
                break;
        }
    }

    private void SearchGoods() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODS_NAME", keyword);
        builder.add("currentPage", page + "");
        // The APPUSER_ID filter is sent only when the starting intent carried a non-empty value
        // for it.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("APPUSER_ID"))) {
            builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        }
        Request request = new Request.Builder()
                .url(Config.searchGoods)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("SearchGoods", JsonFormat.format(res));
                try {
                    JSONObject obj = new JSONObject(res);
                    // Code 06 sends the user to log in and closes this screen; 01 fills the list;
                    // any other code shows the server's message.
                    if (obj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else if (obj.optString("resultCode").equals("01")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads page before it is raised below, so a fresh search (page 1)
                                // replaces the list and later pages append. Example: a search sets
                                // page to 1 and ten items arrive; the list is cleared and filled,
                                // and page becomes 2. The next pull asks for page 2 and appends to
                                // the list.
                                if (page == 1) {
                                    datas.clear();
                                }
                                List<GoodListBean> list = parserGoodResponse(res);
                                if (!ToolUtil.isEmpty(list)) {
                                    page++;
                                }
                                datas.addAll(list);
                                listAdapter.updateList(datas);
                                // The empty-state view shows only when nothing has been loaded at
                                // all, not when a later page comes back empty.
                                if (datas.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        showToast(obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns the response's "date" array into beans with Gson. It returns an empty list for an
     * empty response, a missing or empty array, or unparseable JSON; on an exception it keeps any
     * items parsed before it.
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
