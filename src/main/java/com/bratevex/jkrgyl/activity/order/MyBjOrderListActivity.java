/*
 * Lists the quotations tied to one purchase request, identified by the TOBUYGOODS_ID extra, and
 * opens a quotation's detail screen on tap. onResume and pull-to-refresh reset page to 1 and call
 * GetList; load-more calls it with the current page. GetList posts the session id, the request id
 * and the page, and parses the reply off the main thread. On the UI thread it then replaces or
 * extends mGoodList, advances page and toggles the empty view. A resultCode of "06" sends the user
 * to LoginActivity and closes this screen.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.BjOrderBean;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.BjOrderListAdapter;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBjOrderListActivity extends BaseActivity {

    private Context mContext;
    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;
    private BjOrderListAdapter infoAdapter;
    /**
     * Backing list for infoAdapter. Item clicks index into it, so each change is followed by
     * notifyDataSetChanged to keep it in step with what the adapter shows.
     */
    private List<BjOrderBean> mGoodList = new ArrayList<>();
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.back_img)
    ImageView back_img;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    /**
     * Purchase request whose quotations are listed; it is sent with every list request.
     */
    private String TOBUYGOODS_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjorder_list);
        ButterKnife.inject(this);
        mContext = this;
        initView();
        page=1;
    }

    private void initView() {
        TOBUYGOODS_ID = getIntent().getStringExtra("TOBUYGOODS_ID");
        // An absent extra becomes an empty string, so the form field added in GetList is never
        // null; OkHttp's FormBody.Builder.add does not take null values.
        if (StringUtil.isEmpty(TOBUYGOODS_ID))
            TOBUYGOODS_ID = "";
        infoAdapter = new BjOrderListAdapter(mContext, mGoodList);
        centerInfoList.setLayoutManager(new LinearLayoutManager(this));
        centerInfoList.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new BjOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the quotation id of the tapped row is handed to the detail screen.
                startActivity(new Intent(mContext, BJOrderDetailActivity.class)
                        .putExtra("QUOTATION_ID", mGoodList.get(position).getQUOTATION_ID()));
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

        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing here empties the screen at once, and the page-1 reply clears again
                // before adding rows.
                mGoodList.clear();
                infoAdapter.notifyDataSetChanged();
                GetList();
                // Called right after the request is queued, so the spinner stops before the reply
                // comes back.
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the current page, which the last non-empty reply moved one past the
                // rows already shown.
                GetList();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list is replaced rather than
        // extended.
        page = 1;
        GetList();
    }

    private void GetList() {
        // A fresh client replaces mOkHttpClient on every call.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder
                .add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("TOBUYGOODS_ID", TOBUYGOODS_ID);
        // Captured so the callback works with the page this request asked for, even if page
        // changes before the reply arrives.
        final int requestPage = page;
        builder.add("currentPage", requestPage + "");

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(Config.myQuotationList)
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; the list, page and empty view are unchanged.
                Log.i("HttpLog", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs off the main thread. The body is read once into str, which the Runnable
                // below reuses.
                final String str = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optString returns an empty string for a missing key, so only an explicit
                    // "06" takes the login path.
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    boolean isExit = jsonObject.optString("resultCode").equals("06");
                    // "06": session expired, log in again
                    if (hasResultCode & isExit) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A reply for page 1 replaces the list; any later page appends to it.
                            if (requestPage == 1) {
                                mGoodList.clear();
                            }
                            mGoodList.addAll(parserResponseGood(str));
                            infoAdapter.notifyDataSetChanged();
                            // Parses the reply again only to see whether it had rows. A page-3
                            // request that returns rows moves page to 4; an empty reply leaves it
                            // at 3 for the next load-more.
                            if (!ToolUtil.isEmpty(parserResponseGood(str))) {
                                page = requestPage + 1;
                            }
                            // The placeholder follows the whole list, so an empty later page does
                            // not hide rows already loaded.
                            if (mGoodList.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else {
                                llEnpty7.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A body that is not JSON stops here without touching the UI.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Next page to request. It is reset to 1 by onCreate, onResume and refresh, and advanced only
     * by the response handler on the UI thread.
     */
    private int page = 1;

    /**
     * Maps each element of the reply's "date" array to a BjOrderBean with Gson. Empty input, or a
     * missing or empty array, yields an empty list. An exception ends the loop but returns what
     * was parsed before it; for example, one bean when the second of three elements cannot be
     * read.
     */
    public List<BjOrderBean> parserResponseGood(String response) {
        List<BjOrderBean> listData = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listData;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsondata = obj.optJSONArray("date");
            if (jsondata == null || jsondata.length() == 0) {
                return listData;
            }
            for (int i = 0; i < jsondata.length(); i++) {
                JSONObject rootObject = jsondata.optJSONObject(i);
                BjOrderBean exmlpe = gson.fromJson(rootObject.toString(), BjOrderBean.class);
                listData.add(exmlpe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }


    /**
     * Same steps and error handling as parserResponseGood, but it builds ClassificationBean items.
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> listData = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listData;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsondata = obj.optJSONArray("date");
            if (jsondata == null || jsondata.length() == 0) {
                return listData;
            }
            for (int i = 0; i < jsondata.length(); i++) {
                JSONObject rootObject = jsondata.optJSONObject(i);
                ClassificationBean exmlpe = gson.fromJson(rootObject.toString(), ClassificationBean.class);
                listData.add(exmlpe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }

    /**
     * Hides the soft keyboard attached to the window of v.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
