/*
 * Shows a paged list of goods for the category passed in the launching intent, fetched by form
 * POST from Config.getGoodsListByCondition and drawn in one RecyclerView that switches between a
 * two-column grid and a vertical list. Both adapters and both item-click handlers work on the
 * single datas list. Each request sends the page, the sort column (orderby) and the direction
 * (sort). Its reply clears datas when page is 1, appends the parsed items, and moves page on only
 * when items arrived. Pull-to-refresh, load-more and the sort headers all end in GetGoodsList,
 * which is the only code that refills datas.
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
import com.bratevex.jkrgyl.adapter.HomeGoodListAdapter;
import com.bratevex.jkrgyl.adapter.LinGoodListAdapter;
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

//商品列表
public class GoodListActivity extends BaseActivity implements HomeGoodListAdapter.OnTfCallBack {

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
    private Context mContext;
    private GridLayoutManager layoutManager;
    private LinearLayoutManager linearLayoutManager;
    private HomeGoodListAdapter goodListAdapter;
    private LinGoodListAdapter listAdapter;
    /**
     * One-based page sent as currentPage; the reply handler reads it to choose between replacing
     * and appending, and increments it after each non-empty page.
     */
    private int page = 1;
    /**
     * Volatile because it is cleared on OkHttp's background thread (failure and JSON-error paths)
     * as well as on the UI thread.
     */
    private volatile boolean loadingMore;
    /**
     * Backs both adapters and is indexed by the click handlers' positions; the shown code changes
     * it only on the UI thread.
     */
    private List<GoodListBean> datas = new ArrayList<GoodListBean>();
    private String typeid;
    private String twoid;
    private String titleStr;
    /**
     * Server sort column: empty for the default order, or NUM, UPDATE_TIME or PRICE as set by the
     * header clicks.
     */
    private String orderby = "";
    /**
     * Read from the intent with a default of 0 and sent as IS_HEALTHMEAT.
     */
    private int ishealth;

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
    TextView tv_health_type;//健康type
    @InjectView(R.id.tv_common_type)
    TextView tv_common_type;
    @InjectView(R.id.iv_jiage)
    ImageView iv_jiage;
    /**
     * Starts as "desc" in onCreate; only the price header flips it, and every other header sets it
     * back to "desc".
     */
    private String sort;//排序方式
    //排序 asc升序    desc降序
    private int model = 0;//adapter 模式 0 时是网格  其他是列表
    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.type_layout)
    LinearLayout type_layout;//title下的type_layout

    private TypeTitlePopup titlePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
        ButterKnife.inject(this);
        mContext = this;
        typeid = getIntent().getStringExtra("typeid");//一级分类id
        twoid = getIntent().getStringExtra("twoid");//二级分类id
        titleStr = getIntent().getStringExtra("typename") + "/" + getIntent().getStringExtra("twoname");
        title_tv.setText(titleStr);

        ishealth = getIntent().getIntExtra("ishealth", 0);
        // Must be set before the first request, which sends it, and before any price click, which
        // calls sort.equals on it.
        sort = "desc";
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapters have to exist before GetGoodsList, because its reply calls updateList on
        // one of them.
        initView();
        GetGoodsList();
    }

    private void initView() {
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Two columns; this grid is used while model is 0.
        layoutManager = new GridLayoutManager(mContext, 2);
        // Passes this activity as the adapter's OnTfCallBack, whose onZan is defined at the end of
        // the class.
        goodListAdapter = new HomeGoodListAdapter(mContext, datas, this);
        goodListAdapter.setOnItemClickListener(new HomeGoodListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas, the list the adapter was built on and is refreshed
                // with by updateList.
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
        // Grid is the starting layout, matching model's initial 0.
        initrecycleview0();
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Orderby and sort are kept, so a refresh reloads page 1 with the current sort.
                page = 1;
                datas.clear();
                // Clearing here empties the screen at once; the reply's page == 1 branch clears
                // datas again before adding.
                recyclerViewG.getAdapter().notifyDataSetChanged();
                GetGoodsList();
                // Runs right after the request is queued, so the refresh spinner stops before the
                // reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // This reuses the current page, which was already advanced after the last
                // non-empty response. A load-more is skipped while an earlier one is pending.
                if (!loadingMore) {
                    loadingMore = true;
                    GetGoodsList();
                }
                // Called whether or not a request was started, so the footer never waits for the
                // network.
                refreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * Puts the first page and the default column back and hides all four sort markers; callers
     * then show the one they need. Sort is not touched.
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
     * Only calls through; nothing is reloaded when the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Gson turns each object of the reply's "date" array into a ClassificationBean. An empty
     * string, a missing array or an empty array gives an empty list. A parse error is printed and
     * the beans read before it are returned.
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> datas = new ArrayList();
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
                ClassificationBean bean = gson.fromJson(array
                        .optJSONObject(i).toString(), ClassificationBean.class);
                datas.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return datas;
    }

    @OnClick({R.id.iv_zhuanhuan,R.id.tv_zhonghe, R.id.tv_sale, R.id.tv_news, R.id.tv_jiage, R.id.jiage_rel})
    public void onViewClicked(View view) {
        // Every sort click resets paging, so the next response clears and reloads the list from
        // the first page. The mode toggle keeps the current page.
        int lastPage = page;
        page = 1;
        switch (view.getId()) {
            case R.id.iv_zhuanhuan:
                // Switching layout keeps the current page and sends no request; the new adapter is
                // simply attached to the RecyclerView.
                page = lastPage;
                // Model only ever holds 0 or 1, so one of the two branches always runs.
                if (model == 0) {
                    model = 1;
                    initrecycleview1();
                } else {
                    if (model == 1) {
                        model = 0;
                        initrecycleview0();
                    }
                }
                break;
            case R.id.tv_zhonghe:
                Reset();
                sort = "desc";
                icon_zhonghe.setVisibility(View.VISIBLE);
                // An empty orderBy asks for the default order.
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
                // Example: after any other header, sort is "desc", so the first price click gives
                // "asc" with paixu and the next gives "desc" with paixu_2.
                if (sort.equals("asc")) {
                    sort = "desc";
                    iv_jiage.setImageResource(R.drawable.paixu_2);
                } else {
                    if (sort.equals("desc")) {
                        sort = "asc";
                        iv_jiage.setImageResource(R.drawable.paixu);

                    }
                }
                icon_jiage.setVisibility(View.VISIBLE);
                orderby = "PRICE";
                GetGoodsList();
                break;
        }
    }

    private void initrecycleview0() {
        recyclerViewG.setLayoutManager(layoutManager);
        recyclerViewG.setAdapter(goodListAdapter);
    }

    private void initrecycleview1() {
        recyclerViewG.setLayoutManager(linearLayoutManager);
        recyclerViewG.setAdapter(listAdapter);
    }

    //获取商品列表
    private void GetGoodsList() {
        // Assigns the inherited mOkHttpClient field a new client on every call.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // USER_ID is sent only when the launching intent carries a non-empty one; otherwise the
        // field is left out of the form.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("USER_ID")))
        {
            builder.add("USER_ID", getIntent().getStringExtra("USER_ID"));
        }
         // Page is read here when the request is built, and read again in the reply handler when
         // the reply is applied.
         builder.add("currentPage", page + "");
        builder.add("TYPE_ID", typeid);
        builder.add("SECOND_TYPE_ID", twoid);
        builder.add("GOODS_NAME", "");
        builder.add("IS_HEALTHMEAT", ishealth + "");
        builder.add("orderBy", orderby);
        builder.add("sort", sort);
        Request request = new Request.Builder()
                .url(Config.getGoodsListByCondition)
                .post(builder.build())
                .build();
        // OkHttp calls back on a background thread, so the list and views are changed only inside
        // runOnUiThread below.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Clears the flag so a later load-more can send a new request.
                loadingMore = false;
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept in res for logging and parsing.
                final String res = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(res));
                try {
                    JSONObject obj = new JSONObject(res);
                    boolean hasResultCode = obj.optString("resultCode") != null;
                    // Result code "06" sends the user to LoginActivity and closes this screen
                    // without touching the list.
                    if (obj.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingMore = false;
                                // Example: after two pages, page is 3; a refresh sets it to 1, so
                                // this clears datas, page one's items are added, and page becomes
                                // 2.
                                if (page == 1) {
                                    datas.clear();
                                }
                                // Page advances only when the reply has items, so a load-more past
                                // the end asks for the same page number again.
                                if (!ToolUtil.isEmpty(parserGoodResponse(res))) {
                                    page++;

                                }
                                datas.addAll(parserGoodResponse(res));

                                if (model == 0) {
                                    goodListAdapter.updateList(datas);

                                } else
                                    listAdapter.updateList(datas);
                                // The empty view follows the whole list, not the last reply: a
                                // later empty page keeps the loaded items visible.
                                if (datas.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // On unparseable JSON the list is left as it was and only the flag is cleared.
                    loadingMore = false;
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Works like parserResponse but yields GoodListBean items from the same "date" array. An empty
     * string, a missing array or an empty array gives an empty list, and a parse error returns the
     * items read before it.
     */
    private List<GoodListBean> parserGoodResponse(String response) {
        List<GoodListBean> datas = new ArrayList();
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
                GoodListBean bean = gson.fromJson(array
                        .optJSONObject(i).toString(), GoodListBean.class);
                datas.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return datas;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that holds the given
     * view, with no flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Required by HomeGoodListAdapter.OnTfCallBack; the body is empty, so the adapter's call does
     * nothing here.
     */
    @Override
    public void onZan(int pos) {

    }
}
