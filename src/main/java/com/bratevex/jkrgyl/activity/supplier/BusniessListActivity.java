/*
 * Shows a paged list of businesses of one type, fetched from a server endpoint, with
 * pull-to-refresh and load-more. onCreate binds the views, reads the title and TYPE extras, wires
 * the list and listeners in initView, then requests page 1 through GetSellList. Each request posts
 * the session, type and page number. Its response is parsed by parsermeetingResponse on the main
 * thread, where page 1 replaces the list and later pages are appended. All triggers share page and
 * requestSeq, and requestSeq lets only the latest request's response change the list.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.Businessbean;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.BusniessListAdapter;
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

public class BusniessListActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.back_img)
    ImageView back_img;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    private LinearLayoutManager linearLayoutManager;
    @InjectView(R.id.title)
    TextView title;
    /**
     * The adapter is given this same list instance in initView, so the list is changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private List<Businessbean> mDataListm = new ArrayList<>(); //用来存储列表数据

    private Context mContext;
    private BusniessListAdapter meetingListAdapter;
    /**
     * Next page to request, counted from 1. Refresh and resume reset it to 1, and it advances only
     * after a response that parsed to at least one item.
     */
    private int page = 1;
    // Only the response to the most recently sent request is applied to the list.
    private int requestSeq = 0;
    /**
     * Value of the TYPE extra from the starting intent, sent unchanged as the TYPE form field with
     * every request.
     */
    private String Type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busniess_list);
        ButterKnife.inject(this);
        mContext = this;
        // Type must be set before the first GetSellList below, which reads it.
        title.setText(getIntent().getStringExtra("title"));
        Type=getIntent().getStringExtra("TYPE");
        // initView must run before GetSellList so the adapter and empty view exist when the
        // response is applied.
        initView();
        page=1;
        GetSellList();
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator()); //设置增加或删除条目的动画
        recyclerView.setLayoutManager(linearLayoutManager);
        meetingListAdapter = new BusniessListAdapter(mContext, mDataListm);
        meetingListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(meetingListAdapter);
        meetingListAdapter.setOnItemClickListener(new BusniessListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                    // postion indexes mDataListm directly, which lines up with the adapter because
                    // both hold the same list.
                    startActivity(new Intent(mContext, SupplierMainActivity.class).putExtra("APPUSER_ID", mDataListm.get(postion).getAPPUSER_ID()));
            }
        });
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A refresh empties the list at once and asks for page 1. finishRefresh is called straight
        // away, so the refresh indicator stops before the response arrives.
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mDataListm.clear();
                meetingListAdapter.notifyDataSetChanged();
                GetSellList();
                refreshLayout.finishRefresh();
            }
        });        //上啦加载监听
        // Load-more asks for the current page, which the last non-empty response already advanced.
        // For example, after page 1 returned items, page is 2 here.
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                GetSellList();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Marks the first onResume, which follows onCreate's own load and so must not send a second
     * request.
     */
    private boolean isFIRST = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFIRST) {
            isFIRST = false;
        } else {
            page = 1;
            GetSellList();

        }

    }

    private void GetSellList() {
        mOkHttpClient = new OkHttpClient();
        // seq numbers this request. For example, if a resume sends request 3 and a pull-to-refresh
        // then sends 4, a late response to 3 sees requestSeq 4 and is dropped.
        final int seq = ++requestSeq;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("TYPE", Type);
        // page is read when the request is built, so changing page afterwards does not alter this
        // request.
        builder.add("currentPage", page + "");
        Request request2 = new Request.Builder()
                .url(Config.getAppBusiness)
                .post(builder.build())
                .build();
        // Callbacks run off the main thread. onFailure logs and shows a message, leaving the
        // list and page unchanged.
        mOkHttpClient.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("MainHomeFragment", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in body and reused for
                // the log, the result-code check and the parsing.
                final String body = response.body().string();
                String json = JsonFormat.format(body);
                JsonFormat.i("MainHomeFragment", json);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // Result code "06" sends the user to the login screen and closes this one
                    // without touching the list.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                        return;
                    }
                    //列表数据需要在主线程中更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale response is ignored entirely, including its page advance.
                            if (seq != requestSeq) {
                                return;
                            }
                            // page is 1 for refresh, resume and the first load, so those responses
                            // replace the list, while higher pages append to it.
                            if (page == 1) {
                                mDataListm.clear();
                            }
                            mDataListm.addAll(parsermeetingResponse(body));
                            meetingListAdapter.notifyDataSetChanged();
                            // The body is parsed a second time to test for items. An empty page
                            // leaves page unchanged, so the next load-more asks for the same page
                            // again.
                            if (!ToolUtil.isEmpty(parsermeetingResponse(body))) {
                                page++;
                            }
                            // The empty view shows only when the whole list has no items, not
                            // merely this page.
                            if (mDataListm.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else llEnpty7.setVisibility(View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON leaves the list and page as they were and only shows a
                    // message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据加载失败，请稍后重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns the "date" array of the response into Businessbean objects with Gson. An empty body,
     * or a missing or empty array, gives an empty list. Any exception during conversion stops the
     * loop and returns the items converted so far.
     */
    private List<Businessbean> parsermeetingResponse(String body) {
        List<Businessbean> orgBeanList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(body)) {
            return orgBeanList;
        }
        try {
            JSONObject dataJson = new JSONObject(body);
            JSONArray arrJson = dataJson.optJSONArray("date");
            if (arrJson == null || arrJson.length() == 0) {
                return orgBeanList;
            }
            for (int i = 0; i < arrJson.length(); i++) {
                String json = arrJson.optJSONObject(i).toString();
                orgBeanList.add(gson.fromJson(json, Businessbean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgBeanList;
    }

    /**
     * Works like parsermeetingResponse, but converts each element of "date" into a
     * ClassificationBean.
     */
    public List<ClassificationBean> parserResponse(String body) {
        List<ClassificationBean> orgBeanList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(body)) {
            return orgBeanList;
        }
        try {
            JSONObject dataJson = new JSONObject(body);
            JSONArray arrJson = dataJson.optJSONArray("date");
            if (arrJson == null || arrJson.length() == 0) {
                return orgBeanList;
            }
            for (int i = 0; i < arrJson.length(); i++) {
                String json = arrJson.optJSONObject(i).toString();
                orgBeanList.add(gson.fromJson(json, ClassificationBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgBeanList;
    }

    /**
     * Hides the soft keyboard for the window that holds view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
