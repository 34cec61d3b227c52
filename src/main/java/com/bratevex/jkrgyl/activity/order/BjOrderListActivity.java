/*
 * Shows a paged list of quotations. Each onResume and each pull-to-refresh requests page 1, and
 * each load-more requests the page stored in page. GetList posts the session id and page number,
 * and parserResponseGood turns the reply into BjOrderBean items that are appended to mGoodList,
 * the list the adapter displays. A page-1 reply replaces the list, and page moves forward only
 * when a reply brings items. Tapping a row opens BJOrderDetailActivity with that row's quotation
 * id.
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BjOrderListActivity extends BaseActivity {


    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.back_img)
    ImageView back_img;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    private Context mContext;
    /**
     * Shared with the adapter by reference. It is changed only on the UI thread, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<BjOrderBean> mGoodList = new ArrayList<>();
    private String title,TOBUYGOODS_ID;
    /**
     * Next page to request, starting at 1. Refresh and onResume reset it to 1, and the reply
     * handler advances it.
     */
    private int page = 1;
    private BjOrderListAdapter infoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjorder_list);
        ButterKnife.inject(this);
        mContext = this;
        title = getIntent().getStringExtra("title");
        if (StringUtil.isEmpty(title)) {

        }
        initView();
        page = 1;
    }

    private void initView() {
        // A missing or empty extra is stored as an empty string instead of null.
        TOBUYGOODS_ID=getIntent().getStringExtra("TOBUYGOODS_ID");
        if (StringUtil.isEmpty(TOBUYGOODS_ID)){
            TOBUYGOODS_ID="";
        }
        infoAdapter = new BjOrderListAdapter(mContext,mGoodList);
        centerInfoList.setLayoutManager(new LinearLayoutManager(this));
        centerInfoList.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new BjOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mGoodList directly, since that list holds the rows in the
                // order the adapter shows them.
                startActivity(new Intent(mContext,BJOrderDetailActivity.class).putExtra("QUOTATION_ID",mGoodList.get(position).getQUOTATION_ID()));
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared and redrawn at once so old rows vanish before page 1
                // arrives. finishRefresh runs straight away rather than when the reply comes back.
                page = 1;
                mGoodList.clear();
                infoAdapter.notifyDataSetChanged();
                GetList();
                refreshlayout.finishRefresh();

            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests whatever page holds. After an empty reply page was not advanced, so the
                // same page is asked for again.
                GetList();
                refreshlayout.finishLoadMore();
            }
        });

    }





    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and whenever the user returns, for example from the detail screen, so
        // the list is reloaded from page 1 and replaced.
        page = 1;
        GetList();
    }

    private void GetList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The page is captured now because refresh or onResume may reset page before the reply
        // arrives. The handler uses this copy to decide whether to clear the list and which page
        // comes next.
        final int reqPage = page;
        builder.add("currentPage",""+page);


        Request request = new Request.Builder().url(Config.QuotationList).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(responseText));
                try {
                    JSONObject json = new JSONObject(responseText);
                    // optString gives an empty string for a missing key, so a reply without
                    // resultCode is treated as data.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        BjOrderListActivity.this.finish();
                    } else {
                        BjOrderListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A page-1 reply replaces the rows and later pages are appended,
                                // so two page-1 replies in flight do not stack.
                                if (reqPage == 1) {
                                    mGoodList.clear();
                                }
                                mGoodList.addAll(parserResponseGood(responseText));
                                infoAdapter.notifyDataSetChanged();
                                // The reply is parsed again to test for items. For example,
                                // reqPage 2 bringing 10 rows sets page to 3, while an empty reply
                                // leaves page at 2.
                                if (!ToolUtil.isEmpty(parserResponseGood(responseText))) {
                                    page = reqPage + 1;
                                }
                                // The empty placeholder is shown only when no rows remain after
                                // this reply.
                                if (mGoodList.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the list and page stay
                    // as they were.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns an empty list for an empty response, a missing or non-array "date", or an empty
     * array. Gson maps each element to a BjOrderBean. Any exception ends the loop, and the beans
     * parsed so far are returned.
     */
    public List<BjOrderBean> parserResponseGood(String response) {

        List<BjOrderBean> cartDataList = new ArrayList<>();


        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return cartDataList;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null) {
                return cartDataList;
            }
            if (jsonArray.length() == 0) {
                return cartDataList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                BjOrderBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), BjOrderBean.class);
                cartDataList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartDataList;
    }

    /**
     * Same parsing as parserResponseGood, but each element of "date" is mapped to a
     * ClassificationBean instead.
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> cartDataList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return cartDataList;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null) {
                return cartDataList;
            }
            if (jsonArray.length() == 0) {
                return cartDataList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                ClassificationBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), ClassificationBean.class);
                cartDataList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartDataList;
    }


    /**
     * Hides the soft keyboard for the window that holds view. The flag 0 requests no special
     * hiding conditions.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
