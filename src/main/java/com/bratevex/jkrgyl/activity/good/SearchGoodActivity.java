/*
 * Shows goods by category: a horizontal list of top-level types, a four-column grid of the
 * selected type's second-level nodes, and a two-column grid of matching goods with pull-to-refresh
 * and load-more. onCreate calls GetGoodTypeList, whose reply selects the first type and calls
 * GetGoodsList. Every goods request goes through GetGoodsList. It reads the shared fields page,
 * typeid and ishealth, records the second-level id, and applies its reply on the UI thread only if
 * no newer request has started. Type taps, the two health buttons, refresh, load-more and popup
 * items each set those fields before calling it.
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
import android.view.ViewGroup;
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
import com.framework.utils.TitlePopup.ActionItem;
import com.framework.utils.TitlePopup.TypeTitlePopup;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodBean;
import com.bratevex.jkrgyl.Bean.GoodListBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.Bean.NodeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.GoodEJTypeAdapter;
import com.bratevex.jkrgyl.adapter.HomeGoodListAdapter;
import com.bratevex.jkrgyl.adapter.RouTypeList2Adapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodActivity extends BaseActivity implements HomeGoodListAdapter.OnTfCallBack {

    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.tv_common_type)
    TextView tv_common_type;
    @InjectView(R.id.tv_health_type)
    TextView tv_health_type;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.iv_back)
    ImageView back_img;

    private Context mContext;
    private HomeGoodListAdapter goodListAdapter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<GoodBean> mGoodList = new ArrayList<>();
    /**
     * Next page to request. Fresh queries set it to 1, and a goods reply increments it only when
     * it carried items.
     */
    private int page = 1;
    /**
     * Goods shown in recyclerViewG; the adapter and the item click handler both index into this
     * list.
     */
    private List<GoodListBean> datas = new ArrayList<>();
    /**
     * Top-level types; the checked flag marks the one currently selected in the horizontal list.
     */
    private List<GoodTypeBean> typedatas = new ArrayList<GoodTypeBean>();
    private RouTypeList2Adapter rouTypeListAdapter;
    /**
     * Types offered in the title popup; a popup position maps to the same index here.
     */
    private List<GoodTypeBean> otherTypedatas = new ArrayList<>();
    private GoodEJTypeAdapter typeAdapter;
    /**
     * Nodes of the selected type shown in centerInfoList, replaced in place so the adapter built
     * over this list sees the change.
     */
    private List<NodeBean> erjidatas = new ArrayList<>();
    /**
     * Sent as TYPE_ID with every goods request; empty until a type is chosen.
     */
    private String typeid = "";
    /**
     * Sent as IS_HEALTHMEAT: "2" after tv_common_type, "1" after tv_health_type, empty after a
     * refresh.
     */
    private String ishealth = "";
    // Second-level id of the last goods request, reused by load-more.
    private String secondTypeId = "";
    // Tags each goods request so that only the latest reply is applied.
    private int goodsRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        // Injection must come before initView, which uses the injected views.
        ButterKnife.inject(this);
        mContext = this;
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
        // The goods of the first type are requested once the type list arrives.
        page = 1;
        GetGoodTypeList();
    }

    private void initView() {
        // Four columns for the second-level nodes.
        centerInfoList.setLayoutManager(new GridLayoutManager(mContext,4));
        typeAdapter = new GoodEJTypeAdapter(mContext,erjidatas);
        centerInfoList.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new GoodEJTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                // The chosen second-level id goes into this request and later load-more requests.
                // Refresh sends an empty SECOND_TYPE_ID.
                GetGoodsList(erjidatas.get(position).getId());
            }
        });
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Two columns of goods, drawn from datas.
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext,2);
        recyclerViewG.setLayoutManager(layoutManager1);
        goodListAdapter = new HomeGoodListAdapter(mContext, datas,this);
        recyclerViewG.setAdapter(goodListAdapter);

        rouTypeListAdapter = new RouTypeList2Adapter(mContext, typedatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平排列
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rouTypeListAdapter);
        rouTypeListAdapter.setOnItemClickListener(new RouTypeList2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A tap on the type already checked does nothing. Otherwise initList unchecks
                // every type, so only the tapped one ends up checked.
                if (!typedatas.get(position).isIschecked()) {
                    initList();
                    typedatas.get(position).setIschecked(true);
                    rouTypeListAdapter.notifyDataSetChanged();

                    erjidatas.clear();
                    erjidatas.addAll(typedatas.get(position).getNodes());
                    typeAdapter.notifyDataSetChanged();

                    // A new type starts at page 1 with no second-level filter; ishealth keeps its
                    // current value.
                    page = 1;
                    typeid = typedatas.get(position).getId();
                    GetGoodsList("");
                }

            }

        });
        goodListAdapter.setOnItemClickListener(new HomeGoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped item's goods id, user id and name, plus two constant extras.
                startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("GOODS_ID",datas.get(position).getGOODS_ID())
                        .putExtra("USER_ID",datas.get(position).getUSER_ID())
                        .putExtra("tv_name",datas.get(position).getGOODS_NAME())
                        .putExtra("phone","123456")
                        .putExtra("Extra","123456"));
            }
        });
        // Refresh keeps typeid but clears ishealth and the second-level filter. finishRefresh runs
        // at once, before the asynchronous reply arrives.
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                datas.clear();
                goodListAdapter.notifyDataSetChanged();
                ishealth = "";
                GetGoodsList("");
                refreshLayout.finishRefresh();
            }
        });

        // Repeats the last request's second-level id, with the page number the last reply left.
        // finishLoadMore also runs before the reply.
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                GetGoodsList(secondTypeId);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Unchecks every top-level type so that the caller can check a single one.
     */
    private void initList() {
        for (int i = 0; i < typedatas.size(); i++) {
            typedatas.get(i).setIschecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Turns the "date" array of the body into ClassificationBean items. Empty input or a missing
     * or empty array gives an empty list, and an exception stops the loop while keeping the items
     * already added.
     */
    public List<ClassificationBean> parserResponse(String str) {
        List<ClassificationBean> response = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(str)) {
            return response;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return response;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                ClassificationBean bean = gson.fromJson(jsonObj.toString(), ClassificationBean.class);
                response.add(bean);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Both buttons restart at page 1 under the current typeid, with no second-level filter; only
     * these two ids are handled.
     */
    @OnClick({R.id.tv_common_type, R.id.tv_health_type})
    public void onViewClicked(View view) {
        page = 1;
        switch (view.getId()) {
            case R.id.tv_common_type:
                ishealth = "2";
                GetGoodsList("");
                break;
            case R.id.tv_health_type:
                ishealth = "1";
                GetGoodsList("");

                break;
        }
    }


    /**
     * Posts an empty form to the goods type URL. Network failures are only logged.
     */
    private void GetGoodTypeList() {
        // Each call builds a new client and stores it in the inherited mOkHttpClient field.
        mOkHttpClient = new okhttp3.OkHttpClient();
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        Request request;
        String url = Config.getGoodsType;
        request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();

        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                // The body is read on OkHttp's callback thread; the lists are changed only inside
                // the runOnUiThread block.
                final String responseStr = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(responseStr));
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(responseStr);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null ? true : false;
                    // A resultCode of "06" opens LoginActivity and closes this screen. Any other
                    // code, or none, goes on to parse the body.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                typedatas.clear();
                                typedatas.addAll(parserGoodTypeResponse(responseStr));
                                // An empty type list leaves the screen without a goods request.
                                // Otherwise the first type is checked, its nodes are shown and its
                                // goods are loaded from page 1.
                                if (typedatas.size() != 0) {
                                    page = 1;
                                    typedatas.get(0).setIschecked(true);
                                    rouTypeListAdapter.notifyDataSetChanged();

                                    erjidatas.clear();
                                    erjidatas.addAll(typedatas.get(0).getNodes());
                                    typeAdapter.notifyDataSetChanged();

                                    typeid = typedatas.get(0).getId();
                                    GetGoodsList("");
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
     * Reads the "data" array into GoodTypeBean items, with the same empty-input and exception
     * handling as parserResponse.
     */
    private List<GoodTypeBean> parserGoodTypeResponse(String str) {
        List<GoodTypeBean> response = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(str)) {
            return response;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return response;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                GoodTypeBean bean = gson.fromJson(jsonObj.toString(), GoodTypeBean.class);
                response.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Posts the current page, typeid, the given second-level id and the health flag. Name, order
     * and sort are always sent empty.
     */
    private void GetGoodsList(String id) {
        secondTypeId = id;
        // The pre-increment gives this request the newest number. Example: tapping type A, then
        // type B gives seq 1 and 2. If A's reply arrives last, 1 != 2 at the check in run, so that
        // reply is dropped.
        final int seq = ++goodsRequestSeq;
        mOkHttpClient = new okhttp3.OkHttpClient();
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();

        // page goes out as a decimal string, such as "1".
        formBuilder.add("currentPage", page + "");
        formBuilder.add("TYPE_ID", typeid);
        formBuilder.add("SECOND_TYPE_ID", id);


        formBuilder.add("GOODS_NAME", "");
        formBuilder.add("IS_HEALTHMEAT", ishealth);

        formBuilder.add("orderBy", "");
        formBuilder.add("sort", "");
        Request request;
        String url = Config.getGoodsListByCondition;
        request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();

        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A failed request only logs; page, datas and the empty view stay as they were.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                final String responseStr = response.body().string();
                JsonFormat.i("GetGoodsList", JsonFormat.format(responseStr));
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(responseStr);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null ? true : false;
                    // Same "06" handling as in GetGoodTypeList; the sequence check below is not
                    // applied on this path.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != goodsRequestSeq) {
                                    return;
                                }
                                // Page 1 marks a new query, so earlier goods are dropped before
                                // this reply is added.
                                if (page == 1) {
                                    datas.clear();
                                }
                                // The body is parsed here and again on the next add. Example: page
                                // 3 returning 10 items moves page to 4. An empty reply leaves it
                                // at 3, so the next load-more asks for page 3 again.
                                if (parserGoodResponse(responseStr).size() > 0) {
                                    page++;
                                }

                                datas.addAll(parserGoodResponse(responseStr));
                                goodListAdapter.updateList(datas);
                                // The empty view follows the whole list, not this reply: an empty
                                // later page keeps earlier goods visible.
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
     * Reads the "date" array into GoodListBean items, with the same empty-input and exception
     * handling as parserResponse.
     */
    private List<GoodListBean> parserGoodResponse(String str) {
        List<GoodListBean> response = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(str)) {
            return response;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return response;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                GoodListBean bean = gson.fromJson(jsonObj.toString(), GoodListBean.class);
                response.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private TypeTitlePopup titlePopup;

    /**
     * Adds one popup item per entry of otherTypedatas at build time, each with the same icon;
     * entries added later do not appear.
     */
    private void inintTitlePop() {
        titlePopup = new TypeTitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //给标题栏弹窗添加子类
        titlePopup.setItemOnClickListener(onitemClick);
        for (int i = 0; i < otherTypedatas.size(); i++) {
            titlePopup.addAction(new ActionItem(mContext, otherTypedatas.get(i).getName(), R.mipmap.camera_close,""));
        }
    }

    /**
     * Selects the type at the popup position, shows its nodes and requests its goods with no
     * second-level filter. page, ishealth and the checked flags in typedatas are left unchanged.
     */
    private TypeTitlePopup.OnItemOnClickListener onitemClick = new TypeTitlePopup.OnItemOnClickListener() {

        @Override
        public void onItemClick(ActionItem item, int position) {

            typeid = otherTypedatas.get(position).getId();
            erjidatas.clear();
            erjidatas.addAll(otherTypedatas.get(position).getNodes());
            typeAdapter.notifyDataSetChanged();
            GetGoodsList("");

        }
    };

    /**
     * Required by HomeGoodListAdapter.OnTfCallBack; has no effect here.
     */
    @Override
    public void onZan(int i) {

    }
}
