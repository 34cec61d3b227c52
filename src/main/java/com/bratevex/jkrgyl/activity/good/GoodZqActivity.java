/*
 * Shows a two-column grid of goods for one "zone" screen, filtered by a horizontal row of goods
 * types and loaded page by page from the server. onCreate reads the title extra to fix the
 * health-meat flag and sort order, binds views, and calls GetGoodTypeList. That reply selects the
 * first type and calls GetGoodsList, so goods load only once a non-empty type list arrives. Type
 * taps, health/common tab taps, pull-to-refresh and load-more all set page and typeid and then
 * call GetGoodsList. GetGoodsList tags each request with a sequence number, so only the latest
 * reply is written into the shared datas list.
 */
package com.bratevex.jkrgyl.activity.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.TitlePopup.TypeTitlePopup;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.HomeGoodListAdapter;
import com.bratevex.jkrgyl.adapter.RouTypeListAdapter;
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

public class GoodZqActivity extends BaseActivity implements HomeGoodListAdapter.OnTfCallBack {
    private Context mContext;
    /**
     * Holds the next page to request. It starts at 1 and goes up only after a reply for that page
     * contains items, so load-more keeps re-sending an empty page.
     */
    private int page = 1;//当前页
    /**
     * Counts goods requests sent. Only the reply to the latest one is applied to the list.
     */
    private int goodsRequestSeq = 0;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.iv_sous)
    ImageView search_img;
    @InjectView(R.id.iv_zhuanhuan)
    ImageView iv_zhuanhuan;
    private HomeGoodListAdapter goodListAdapter;
    private List<GoodListBean> datas = new ArrayList<>();
    private List<GoodTypeBean> typedatas = new ArrayList<>();

    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    /**
     * Sent as TYPE_ID. It stays empty until the type list reply selects its first entry.
     */
    private String typeid = "";

    @InjectView(R.id.tv_health_type)
    TextView tv_health_type;
    @InjectView(R.id.tv_common_type)
    TextView tv_common_type;
    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.iv_back)
    ImageView back_img;
    @InjectView(R.id.rtype0_layout)
    LinearLayout rtype0_layout;

    private TypeTitlePopup titlePopup;
    private String titleStr;
    /**
     * Sent as IS_HEALTHMEAT: "1" for the health tab, "2" for the common tab, and empty for any
     * other title until a tab is tapped.
     */
    private String ishealth="";
    private RouTypeListAdapter rouTypeListAdapter;
    /**
     * Sent as orderBy. Only the two hot-product titles set it, to "NUM". Other titles leave it
     * empty.
     */
    private String orderBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_jkzq);
        // Must run after setContentView and before any use of the annotated fields below, because
        // the fields are only assigned here.
        ButterKnife.inject(this);
        mContext = this;
        titleStr = getIntent().getStringExtra("title");
        title_tv.setText(titleStr);
        // The title extra chooses the fixed filter. For either meat-zone title, the flag is set
        // once, the matching tab is highlighted, and rtype0_layout is hidden. No tab click
        // listeners are added, so the flag cannot change later.
        if ("健康肉专区".equals(titleStr)) {
            ishealth = "1";
            tv_health_type.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_common_type.setTextColor(getResources().getColor(R.color.text_color3));
            rtype0_layout.setVisibility(View.GONE);

        } else if ("普通肉专区".equals(titleStr)) {
            ishealth = "2";
            rtype0_layout.setVisibility(View.GONE);
            tv_health_type.setTextColor(getResources().getColor(R.color.text_color3));
            tv_common_type.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if ("爆品专区".equals(titleStr) || "热销产品".equals(titleStr)) {
            orderBy = "NUM";
            tv_common_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    if (!"2".equals(ishealth)) {
                        ishealth = "2";
                        tv_common_type.setTextColor(getResources().getColor(R.color.colorAccent));
                        tv_health_type.setTextColor(getResources().getColor(R.color.text_color3));
                        GetGoodsList();
                    }
                }
            });
            tv_health_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    if (!"1".equals(ishealth)) {
                        ishealth = "1";
                        tv_health_type.setTextColor(getResources().getColor(R.color.colorAccent));
                        tv_common_type.setTextColor(getResources().getColor(R.color.text_color3));
                        GetGoodsList();
                    }
                }
            });
        }
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must come before GetGoodTypeList, because that reply notifies
        // rouTypeListAdapter and then fills goodListAdapter.
        initView();
        page = 1;
        GetGoodTypeList();
    }

    private void initView() {
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Two columns. The adapter is given the datas list itself, and later appends and clears go
        // through that same list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerViewG.setLayoutManager(manager);
        goodListAdapter = new HomeGoodListAdapter(mContext, datas, this);
        recyclerViewG.setAdapter(goodListAdapter);
        goodListAdapter.setOnItemClickListener(new HomeGoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the tapped item from datas by its position. Besides the item's id, user id
                // and name, it passes two fixed extra values.
                startActivity(new Intent(mContext, GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID())
                        .putExtra("tv_name", datas.get(position).getGOODS_NAME())
                        .putExtra("phone", "123456").putExtra("Extra", "123456"));
            }
        });

        //类型
        rouTypeListAdapter = new RouTypeListAdapter(mContext, typedatas);
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager2);
        recyclerView.setAdapter(rouTypeListAdapter);
        rouTypeListAdapter.setOnItemClickListener(new RouTypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection. A tap on the already-checked type does nothing.
                // Otherwise initList clears every check, the tapped entry is checked, and goods
                // reload from page 1 for its id.
                if (!typedatas.get(position).isIschecked()) {
                    initList();
                    typedatas.get(position).setIschecked(true);
                    rouTypeListAdapter.notifyDataSetChanged();
                    page = 1;
                    typeid = typedatas.get(position).getId();
                    GetGoodsList();
                }

            }
        });
        // Clears the grid at once, then requests page 1. finishRefresh is called right after the
        // request is queued, so the refresh indicator stops before the reply arrives.
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                datas.clear();
                goodListAdapter.notifyDataSetChanged();
                GetGoodsList();
                refreshlayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests whatever page currently holds. After page 1 has returned items, that is
                // page 2. The indicator is stopped at once, as in onRefresh.
                GetGoodsList();

                refreshlayout.finishLoadMore();
            }
        });

    }

    private void initList() {

        // Unchecks every type. The click handler then checks exactly one.
        for (int i = 0; i < typedatas.size(); i++) {
            typedatas.get(i).setIschecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * Parses the "date" array of a goods reply into ClassificationBean objects. GetGoodsList uses
     * only the size of this list, to decide whether to advance the page. It returns an empty list
     * for empty input or a missing or empty array. On any exception it returns the items parsed
     * before the failure.
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> listBean = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listBean;
        }
        try {
            JSONObject j = new JSONObject(response);
            JSONArray jar = j.optJSONArray("date");
            if (jar == null || jar.length() == 0) {
                return listBean;
            }

            for (int i = 0; i < jar.length(); i++) {
                ClassificationBean data = mGson.fromJson(jar.optJSONObject(i).toString(), ClassificationBean.class);
                listBean.add(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return listBean;
        }
        return listBean;
    }


    private void GetGoodsList() {
        mOkHttpClient = new OkHttpClient();
        // Every call bumps the shared counter. GetGoodsList is only invoked from UI-thread code,
        // and the reply is checked on the UI thread too. So if type A gets sequence 5 and type B
        // then gets sequence 6, A's late reply sees 5 != 6 and is dropped.
        final int reqSeq = ++goodsRequestSeq;
        // Captures the page at send time, because page may change before the reply arrives.
        final int reqPage = page;
        FormBody.Builder builder = new FormBody.Builder();
        // The form also carries the current typeid, ishealth and orderBy. SECOND_TYPE_ID,
        // GOODS_NAME and sort are always sent empty.
        builder.add("currentPage", reqPage + "");
        builder.add("TYPE_ID", typeid);
        builder.add("SECOND_TYPE_ID", "");
        builder.add("GOODS_NAME", "");
        builder.add("IS_HEALTHMEAT", ishealth);
        builder.add("orderBy", orderBy);
        builder.add("sort", "");

        Request request = new Request.Builder()
                .url(Config.getGoodsListByCondition)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.i("netlog", e.toString());

            }


            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(res));
                try {
                    JSONObject jb = new JSONObject(res);
                    boolean hasResultCode = jb.optString("resultCode") != null;
                    // A resultCode of "06" shows a toast, opens LoginActivity and closes this
                    // screen. This branch runs directly on the OkHttp callback thread, not through
                    // runOnUiThread.
                    if (jb.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A stale reply is discarded before it touches datas or page.
                                if (reqSeq != goodsRequestSeq) {
                                    return;
                                }
                                // A page-1 reply replaces the list, and a later page appends to
                                // it.
                                if (reqPage == 1) {
                                    datas.clear();
                                }
                                // page moves to reqPage + 1 only when the reply holds items. For
                                // example, page 2 returning 4 items sets page to 3, while an empty
                                // page 2 leaves page at 2.
                                if (parserResponse(res).size() > 0) {

                                    page = reqPage + 1;
                                }

                                // The same "date" array is parsed again, this time as
                                // GoodListBean, and those objects are what the grid shows.
                                datas.addAll(parserGoodResponse(res));
                                goodListAdapter.updateList(datas);

                                // The empty view shows whenever the combined list is empty, for
                                // example when page 1 of a type returns nothing.
                                if (datas.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private List<GoodListBean> parserGoodResponse(String response) {
        List<GoodListBean> listBean = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listBean;
        }
        try {
            JSONObject j = new JSONObject(response);
            JSONArray jar = j.optJSONArray("date");
            if (jar == null || jar.length() == 0) {
                return listBean;
            }

            for (int i = 0; i < jar.length(); i++) {
                GoodListBean data = mGson.fromJson(jar.optJSONObject(i).toString(), GoodListBean.class);
                listBean.add(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return listBean;
        }
        return listBean;
    }


    private void GetGoodTypeList() {
        // The type list request sends an empty form. Its reply is parsed from the "data" key,
        // while goods replies use "date".
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        Request request = new Request.Builder()
                .url(Config.getGoodsType)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.i("netlog", e.toString());

            }


            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(res));
                try {
                    JSONObject jb = new JSONObject(res);
                    boolean hasResultCode = jb.optString("resultCode") != null;
                    if (jb.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // Replaces the whole type list. When the reply holds at least one
                                // type, the first type is checked, its id becomes typeid and page
                                // 1 of goods is requested. When the list is empty, no goods
                                // request is made.
                                typedatas.clear();
                                typedatas.addAll(parserGoodTypeResponse(res));
                                if (typedatas.size() != 0) {
                                    typedatas.get(0).setIschecked(true);
                                    typeid = typedatas.get(0).getId();
                                    rouTypeListAdapter.notifyDataSetChanged();
                                    page = 1;
                                    GetGoodsList();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private List<GoodTypeBean> parserGoodTypeResponse(String response) {
        List<GoodTypeBean> listBean = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listBean;
        }
        try {
            JSONObject j = new JSONObject(response);
            // Same structure as the goods parsers, including the empty-list and partial-list
            // returns, but it reads the "data" array.
            JSONArray jar = j.optJSONArray("data");
            if (jar == null || jar.length() == 0) {
                return listBean;
            }

            for (int i = 0; i < jar.length(); i++) {
                GoodTypeBean data = mGson.fromJson(jar.optJSONObject(i).toString(), GoodTypeBean.class);
                listBean.add(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return listBean;
        }
        return listBean;
    }

    @Override
    public void onZan(int position) {

    }





    /**
     * Hides the soft keyboard for the window that v is attached to, using its window token with no
     * flags.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
