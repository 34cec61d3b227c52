/*
 * Shows the goods of a category and subcategory given in the launching Intent, fetched page by
 * page from a server and shown in one RecyclerView that switches between a two-column grid and a
 * vertical list. onCreate reads the extras, initView builds both adapters over the shared datas
 * list and hooks up pull-to-refresh and load-more, and GetGoodsList posts the page number,
 * categories, sort field and direction. The response is parsed on the OkHttp thread and applied on
 * the UI thread only if no newer request has been issued since. page, orderby, sort, model and
 * requestGen are shared by the tab handler, the refresh listeners and the response handler.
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
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.TitlePopup.TypeTitlePopup;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.GridGoodListAdapter;
import com.bratevex.jkrgyl.adapter.LinGoodListAdapter;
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

/**
 * OnTfCallBack lets the grid adapter call onZan back on this activity.
 */
public class SupplierGoodListActivity extends BaseActivity implements GridGoodListAdapter.OnTfCallBack {

    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.iv_sous)
    ImageView search_img;
    @InjectView(R.id.iv_zhuanhuan)
    ImageView iv_zhuanhuan;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.tv_zhonghe)
    TextView tv_zhonghe;
    @InjectView(R.id.tv_sale)
    TextView tv_sale;
    @InjectView(R.id.tv_news)
    TextView tv_news;
    @InjectView(R.id.tv_jiage)
    TextView tv_jiage;
    @InjectView(R.id.iv_back)
    ImageView back_img;
    @InjectView(R.id.icon_zhonghe)
    TextView icon_zhonghe;
    @InjectView(R.id.icon_sale)
    TextView icon_sale;
    @InjectView(R.id.icon_news)
    TextView icon_news;
    @InjectView(R.id.icon_jiage)
    TextView icon_jiage;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.tv_health_type)
    TextView tv_health_type;
    @InjectView(R.id.tv_common_type)
    TextView tv_common_type;
    @InjectView(R.id.iv_jiage)
    ImageView iv_jiage;
    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.type_layout)
    LinearLayout type_layout;
    private Context mContext;
    /**
     * typeid and twoid come from the Intent and are sent as TYPE_ID and SECOND_TYPE_ID; titleStr
     * joins the two names as typename/twoname.
     */
    private String typeid, twoid, titleStr;
    private TypeTitlePopup titlePopup;
    private GridLayoutManager layoutManager;
    private GridGoodListAdapter goodListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinGoodListAdapter listAdapter;
    /**
     * Taken from the Intent with default 0 and sent as IS_HEALTHMEAT.
     */
    private int ishealth;
    /**
     * The next page to request. While it is 1, the response replaces the list instead of appending
     * to it.
     */
    private int page = 1;
    /**
     * Shared by both adapters; the item click handlers index into it by adapter position.
     */
    private List<GoodListBean> datas = new ArrayList<>();
    /**
     * Counts issued list requests on the UI thread. Only the response of the latest one is applied.
     */
    private int requestGen = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
        // Has to follow setContentView, because the views are looked up in the content view it
        // sets.
        ButterKnife.inject(this);
        mContext = this;
        typeid = getIntent().getStringExtra("typeid");
        twoid = getIntent().getStringExtra("twoid");
        // A missing extra is concatenated as the text null, for example "null/Fruit".
        titleStr = getIntent().getStringExtra("typename") + "/" + getIntent().getStringExtra("twoname");
        title_tv.setText(titleStr);
        ishealth = getIntent().getIntExtra("ishealth", 0);
        // Starting at desc means the first tap on the price tab switches to ascending order.
        sort = "desc";

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        GetGoodsList();
    }

    private void initView() {
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Grid mode uses two columns.
        layoutManager = new GridLayoutManager(mContext, 2);//创建布局管理
        goodListAdapter = new GridGoodListAdapter(mContext, datas, this);
        goodListAdapter.setOnItemClickListener(new GridGoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives the goods id, owner id and name of the tapped row in
                // datas.
                startActivity(new Intent(mContext, GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID())
                        .putExtra("tv_name", datas.get(position).getGOODS_NAME())
                        .putExtra("phone", "123456")
                        .putExtra("Extra", "123456"));
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listAdapter = new LinGoodListAdapter(mContext, datas);
        listAdapter.setOnItemClickListener(new LinGoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, GoodDetailActivity.class)
                        .putExtra("GOODS_ID", datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID", datas.get(position).getUSER_ID())
                        .putExtra("tv_name", datas.get(position).getGOODS_NAME())
                        .putExtra("phone", "123456")
                        .putExtra("Extra", "123456"));
            }
        });
        // Starts in grid mode, which matches model = 0.
        initrecycleview0();

        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1, clears the rows and tells whichever adapter is attached, so
                // old rows vanish before the new page arrives. finishRefresh then closes the
                // indicator at once, without waiting for the response.
                page = 1;
                datas.clear();
                recyclerViewG.getAdapter().notifyDataSetChanged();
                GetGoodsList();
                refreshLayout.finishRefresh();
            }
        });

        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which the response handler advanced after the last
                // non-empty page; after loading page 1, for example, this asks for currentPage=2.
                GetGoodsList();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Returns the paging and sort field to defaults and hides every tab marker. sort is left
     * unchanged, so each caller sets it itself.
     */
    private void Reset() {
        page = 1;
        orderby = "";
        icon_jiage.setVisibility(View.GONE);
        icon_news.setVisibility(View.GONE);
        icon_sale.setVisibility(View.GONE);
        icon_zhonghe.setVisibility(View.GONE);
    }


    /**
     * 0 means grid and 1 means list; the response handler reads it to choose which adapter gets
     * the new list.
     */
    private int model = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Parses the date array of a JSON response into ClassificationBean items. Empty input, or a
     * missing or empty array, gives an empty list; a parse error is printed and returns the items
     * read before it.
     */
    public List<ClassificationBean> parserResponse(String sb) {
        List<ClassificationBean> list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(sb)) {
            return list;
        }
        try {
            JSONObject obj = new JSONObject(sb);
            JSONArray jsonarray = obj.optJSONArray("date");
            if (jsonarray == null || jsonarray.length() == 0) {
                return list;
            }
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.optJSONObject(i);
                list.add(gson.fromJson(jsonobject.toString(), ClassificationBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * sort is asc or desc and is sent as sort. orderby is empty for the default tab, or NUM,
     * UPDATE_TIME or PRICE, and is sent as orderBy.
     */
    private String sort, orderby = "";

    @OnClick({R.id.iv_zhuanhuan, R.id.tv_zhonghe, R.id.tv_sale, R.id.tv_news, R.id.tv_jiage, R.id.jiage_rel})
    public void onViewClicked(View view) {
        // Every tab starts from the first page, and the response handler clears datas when page is
        // 1. The mode toggle keeps the current page.
        int lastPage = page;
        page = 1;
        switch (view.getId()) {
            case R.id.iv_zhuanhuan:
                // Switching the view mode keeps paging; with page 3, the next load-more still asks
                // for page 3.
                page = lastPage;
                // Only swaps the layout manager and adapter; no request is made.
                if (model == 0) {
                    model = 1;
                    initrecycleview1();
                } else if (model == 1) {
                    model = 0;
                    initrecycleview0();
                }
                break;
            case R.id.tv_zhonghe:
                Reset();
                // The non-price tabs always reset the direction to desc, so a later price tap
                // starts again at asc.
                sort = "desc";
                icon_zhonghe.setVisibility(View.VISIBLE);
                orderby = "";
                GetGoodsList();
                break;
            case R.id.tv_sale:
                Reset();
                sort = "desc";
                icon_sale.setVisibility(View.VISIBLE);
                orderby = "NUM";
                GetGoodsList();
                break;
            case R.id.tv_news:
                Reset();
                sort = "desc";
                icon_news.setVisibility(View.VISIBLE);
                orderby = "UPDATE_TIME";
                GetGoodsList();
                break;
            case R.id.tv_jiage:
            case R.id.jiage_rel:
                Reset();
                // The direction flips on each tap, from desc to asc and back, and the arrow image
                // follows it.
                if (sort.equals("asc")) {
                    sort = "desc";
                    iv_jiage.setImageResource(R.drawable.paixu_2);
                } else if (sort.equals("desc")) {
                    sort = "asc";
                    iv_jiage.setImageResource(R.drawable.paixu);

                }
                icon_jiage.setVisibility(View.VISIBLE);
                orderby = "PRICE";
                GetGoodsList();
                break;

        }
    }

    @Override
    public void onZan(int position) {

    }

    //    gridView	商品单张显示
    private void initrecycleview0() {
        // Both modes share this one RecyclerView; only its manager and adapter change.
        recyclerViewG.setLayoutManager(layoutManager);
        recyclerViewG.setAdapter(goodListAdapter);
    }

    //   列表	 显示每个商品详情
    private void initrecycleview1() {
        recyclerViewG.setLayoutManager(linearLayoutManager);
        recyclerViewG.setAdapter(listAdapter);

    }

    /**
     * 获取商品列表信息
     */
    private void GetGoodsList() {
        mOkHttpClient = new OkHttpClient();
        // Each call takes a new number. If the sale tab (2) and then the price tab (3) are tapped
        // quickly and response 2 arrives last, its check 2 != 3 drops it.
        final int gen = ++requestGen;
        FormBody.Builder goodpram = new FormBody.Builder();
        // USER_ID is posted only when the launching Intent carries a non-empty one.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("USER_ID"))) {
            goodpram.add("USER_ID", getIntent().getStringExtra("USER_ID"));
        }
        // currentPage is the 1-based page; the goods name filter is always sent empty.
        goodpram.add("currentPage", "" + page)
                .add("TYPE_ID", typeid)// 	类别ID
                .add("SECOND_TYPE_ID", twoid)// 	二级类别ID
                .add("GOODS_NAME", "")// 	商品名称
                .add("IS_HEALTHMEAT", ishealth + "")
                .add("orderBy", orderby)// 排序方式
                .add("sort", sort);// desc（降序） asc（升序）
        Request good = new Request.Builder().url(Config.getGoodsListByCondition).post(goodpram.build()).build();
        final Call call = mOkHttpClient.newCall(good);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(final Call call, IOException e) {
                // A failed request is only logged; page and the list stay as they were.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the body is read and parsed here before
                // anything touches the views.
                final String res = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(res));
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    boolean hasResultCode = !(jsonObject.optString("resultCode") == null);
                    // The result code 06 sends the user to the login screen and closes this one.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        // The list, page and views change only on the UI thread, where the tab and
                        // refresh handlers also run.
                        SupplierGoodListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stale responses are dropped, so an older sort or page cannot
                                // overwrite the latest one.
                                if (gen != requestGen) {
                                    return;
                                }
                                // On page 1 the new rows replace the old ones instead of being
                                // appended.
                                if (page == 1) {
                                    datas.clear();
                                }
                                // page moves forward only when rows came back, so an empty page is
                                // asked for again on the next load-more.
                                if (!ToolUtil.isEmpty(parserGoodResponse(res))) {
                                    page++;
                                }
                                datas.addAll(parserGoodResponse(res));
                                if (model == 0) {
                                    // Only the adapter of the current mode is given the new list.
                                    goodListAdapter.updateList(datas);
                                } else {
                                    listAdapter.updateList(datas);
                                }
                                // The empty-state layout shows whenever no rows are loaded,
                                // including after a page-1 response with no items.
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

    /**
     * Turns the date array of the goods response into GoodListBean rows, with the same empty and
     * error handling as parserResponse. The response handler calls it both to test for rows and to
     * append them.
     */
    private List<GoodListBean> parserGoodResponse(String sb) {
        List<GoodListBean> list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(sb)) {
            return list;
        }
        try {
            JSONObject obj = new JSONObject(sb);
            JSONArray jsonarray = obj.optJSONArray("date");
            if (jsonarray == null || jsonarray.length() == 0) {
                return list;
            }
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.optJSONObject(i);
                list.add(gson.fromJson(jsonobject.toString(), GoodListBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
