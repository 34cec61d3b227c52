/*
 * Lists suppliers filtered by goods type and lets the user switch types, page through results,
 * open a supplier or dial its number. On create, GetGoodTypeList loads the types, labels up to
 * four type buttons and moves any further types into a popup list, then selects the first type and
 * calls GetSellList. GetSellList posts the current page and typeid, parses the reply on the UI
 * thread and adds it to mDataListm, the list the adapter shows. page and listGeneration are shared
 * by the buttons, refresh, load-more and the network callbacks, and decide which reply may change
 * the list.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.Business2bean;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.MeetingListAdapter;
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

public class SearchBusniessActivity extends BaseActivity implements MeetingListAdapter.OnTfCallBack {
    /**
     * These fields are filled during ButterKnife.inject(this) in onCreate, so nothing may read
     * them before that call.
     */
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.iv_back)
    ImageView back_img;
    @InjectView(R.id.iv_sous)
    ImageView search_img;
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;

    /**
     * The tv_ views are the type buttons and the icon_ views mark the selected one; zhur, jir,
     * yangr and niur map to typedatas positions 0 to 3.
     */
    @InjectView(R.id.tv_zhur)
    TextView tv_zhur;
    @InjectView(R.id.tv_jir)
    TextView tv_jir;
    @InjectView(R.id.tv_yangr)
    TextView tv_yangr;
    @InjectView(R.id.tv_niur)
    TextView tv_niur;
    @InjectView(R.id.tv_other)
    TextView tv_other;
    @InjectView(R.id.icon_zhur)
    TextView icon_zhur;
    @InjectView(R.id.icon_jir)
    TextView icon_jir;
    @InjectView(R.id.icon_yangr)
    TextView icon_yangr;
    @InjectView(R.id.icon_niur)
    TextView icon_niur;
    @InjectView(R.id.icon_other)
    TextView icon_other;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.type_layout)
    LinearLayout type_layout;


    private LinearLayoutManager linearLayoutManager;
    private MeetingListAdapter meetingListAdapter;
    private Context mContext;
    /**
     * Next page to request. It starts at 1, is reset to 1 when a type is picked or the list is
     * refreshed, and is advanced only after a reply that returned items.
     */
    private int page = 1;
    /**
     * Counts first-page requests. Each reply keeps the value from when it was sent and is dropped
     * if a newer first-page request has been made since.
     */
    private int listGeneration = 0;
    /**
     * Backs the adapter directly, so it is changed in place and then followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<Business2bean> mDataListm = new ArrayList<>();
    private List<GoodTypeBean> typedatas = new ArrayList<>();

    /**
     * Holds the types from position 4 on, which are shown in the tv_other popup; popup position i
     * maps to otherTypedatas.get(i).
     */
    private List<GoodTypeBean> otherTypedatas = new ArrayList<>();
    private TypeTitlePopup titlePopup;
    /**
     * TYPE_ID sent with each supplier request; it stays empty until the type list arrives.
     */
    private String typeid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busniess_search);
        // Must come before initView, which reads the injected views.
        ButterKnife.inject(this);
        mContext = this;
        initView();
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starts the chain that loads the types and then the first supplier page; the list stays
        // empty until that chain completes.
        GetGoodTypeList();


    }

    private void initView() {

        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewG.setHasFixedSize(true);
        recyclerViewG.setItemAnimator(new DefaultItemAnimator());
        recyclerViewG.setLayoutManager(linearLayoutManager);
        meetingListAdapter = new MeetingListAdapter(mContext, mDataListm, this);
        // Stable IDs let RecyclerView match item views across notifyDataSetChanged, which depends
        // on the adapter giving each item a distinct getItemId.
        meetingListAdapter.setHasStableIds(true);
        recyclerViewG.setAdapter(meetingListAdapter);
        meetingListAdapter.setOnItemClickListener(new MeetingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataListm, the same list the adapter renders, so the clicked
                // row's USER_ID is passed on as APPUSER_ID.
                startActivity(new Intent(mContext, SupplierMainActivity.class).putExtra("APPUSER_ID", mDataListm.get(position).getUSER_ID()));

            }
        });

        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list and redraws at once, so the old rows vanish before the new page
                // arrives. Because page is 1, GetSellList opens a new generation and any older
                // reply still in flight is ignored. finishRefresh runs as soon as the request is
                // enqueued, not when it completes.
                page = 1;
                mDataListm.clear();
                meetingListAdapter.notifyDataSetChanged();
                GetSellList();
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page holds: after page 1 returned items, page is 2. If the
                // last reply was empty, page was not advanced and the same page is requested
                // again.
                GetSellList();
                refreshLayout.finishLoadMore();
            }
        });


    }

    private void Reset() {
        icon_jir.setVisibility(View.GONE);
        icon_niur.setVisibility(View.GONE);
        icon_zhur.setVisibility(View.GONE);
        icon_yangr.setVisibility(View.GONE);
        icon_other.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads the "date" array into ClassificationBean items with Gson. Empty input or a missing or
     * empty array gives an empty list, and a parse error is printed and returns the items gathered
     * before it.
     */
    public List<ClassificationBean> parserResponse(String response) {

        List<ClassificationBean> msg_list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return msg_list;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(response);

            JSONArray data_array = object.optJSONArray("date");
            if (data_array == null || data_array.length() == 0) {
                return msg_list;
            }

            for (int i = 0; i < data_array.length(); i++) {
                JSONObject date_object = data_array.optJSONObject(i);
                ClassificationBean bean = gson.fromJson(date_object.toString(), ClassificationBean.class);
                msg_list.add(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg_list;

    }

    @OnClick({R.id.tv_zhur, R.id.tv_jir, R.id.tv_yangr, R.id.tv_niur, R.id.tv_other})
    public void onViewClicked(View v) {
        // page is set to 1 for every button, so the request that follows opens a new generation.
        page = 1;
        switch (v.getId()) {

            case R.id.tv_zhur:
                Reset();
                icon_zhur.setVisibility(View.VISIBLE);
                // Buttons map to typedatas positions 0 to 3 in the order GetGoodTypeList labelled
                // them, so each get needs at least that many types loaded.
                typeid = typedatas.get(0).getId();
                page = 1;
                GetSellList();

                break;

            case R.id.tv_jir:
                Reset();
                icon_jir.setVisibility(View.VISIBLE);
                typeid = typedatas.get(1).getId();
                page = 1;
                GetSellList();

                break;
            case R.id.tv_yangr:
                Reset();
                typeid = typedatas.get(2).getId();
                page = 1;
                GetSellList();
                icon_yangr.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_niur:
                Reset();
                icon_niur.setVisibility(View.VISIBLE);
                typeid = typedatas.get(3).getId();
                page = 1;
                GetSellList();
                break;
            case R.id.tv_other:
                Reset();
                page = 1;
                icon_other.setVisibility(View.VISIBLE);
                // The popup is rebuilt on every click from otherTypedatas. No supplier request is
                // made until an item is picked through onitemClick.
                inintTitlePop();
                titlePopup.show(tv_other);
                break;
        }

    }

    private void GetSellList() {// 获取卖家
        // Only a first-page request opens a new generation; load-more requests share the current
        // one so that their results still apply.
        if (page == 1) {
            listGeneration++;
        }
        // Copied into finals because the callback runs later, when page and listGeneration may
        // already have changed.
        final int requestedPage = page;
        final int generation = listGeneration;
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("currentPage", page + "");
        builder.add("TYPE_ID", typeid);
        final Request request = new Request.Builder()
                .url(Config.getSupplierByGoodsType)
                .post(builder.build())
                .build();
        // enqueue runs the call on OkHttp's threads, so onResponse runs off the UI thread; list
        // and view changes are therefore posted with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only logs; the list, page and empty view are left unchanged.
                Log.i("wangshu", e.toString());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body can be read only once, so it is kept in json for the log and both
                // parses below.
                final String json = response.body().string();
                JsonFormat.i("GetSellList", JsonFormat.format(json));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // A resultCode of "06" opens LoginActivity and closes this screen instead of
                    // updating the list.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Worked case: type A sends page 1 with generation 1, then the
                                // user taps type B, which sends page 1 with generation 2. If A's
                                // reply lands afterwards, 1 != 2 and it is discarded, so B's list
                                // never mixes in A's suppliers.
                                if (generation != listGeneration) {
                                    return;
                                }
                                // A fresh first page replaces the list, which the type buttons
                                // rely on because they do not clear mDataListm themselves.
                                if (requestedPage == 1) {
                                    mDataListm.clear();
                                }
                                mDataListm.addAll(parserMeetResponse(json));
                                meetingListAdapter.notifyDataSetChanged();

                                // Re-parses json to test for items, and moves page to
                                // requestedPage + 1 only when there were some. For example, a
                                // reply to page 2 with rows sets page to 3, while an empty reply
                                // leaves page at 2.
                                if (!ToolUtil.isEmpty(parserMeetResponse(json))) {
                                    page = requestedPage + 1;
                                }
                                // The empty view reflects the whole list, not just this reply, so
                                // an empty later page keeps the rows already shown.
                                if (mDataListm.size() == 0) {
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
     * Works like parserResponse but reads the "data" array into Business2bean. An element that is
     * not an object makes optJSONObject return null, whose toString throws; the catch then returns
     * the items gathered before it.
     */
    private List<Business2bean> parserMeetResponse(String response) {

        List<Business2bean> msg_list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return msg_list;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(response);

            JSONArray data_array = object.optJSONArray("data");
            if (data_array == null || data_array.length() == 0) {
                return msg_list;
            }

            for (int i = 0; i < data_array.length(); i++) {
                JSONObject date_object = data_array.optJSONObject(i);
                Business2bean bean = gson.fromJson(date_object.toString(), Business2bean.class);
                msg_list.add(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg_list;

    }

    /**
     * Called only from onCreate; its result fixes the button labels and otherTypedatas for the
     * life of the activity.
     */
    private void GetGoodTypeList() {// 获取卖家分类
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        final Request request = new Request.Builder()
                .url(Config.getGoodsType)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(json));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // typedatas is cleared before refilling, but otherTypedatas below
                                // is only appended to, which works only because this runs once.
                                typedatas.clear();

                                typedatas.addAll(parserGoodTypeResponse(json));

                                // With no types, the bar is hidden with INVISIBLE, which keeps its
                                // space, and no supplier request is made.
                                if (typedatas.size() == 0) {
                                    type_layout.setVisibility(View.INVISIBLE);

                                } else {
                                    type_layout.setVisibility(View.VISIBLE);
                                    // Worked case: with 6 types, buttons 0 to 3 get names and
                                    // types 4 and 5 go into otherTypedatas. With exactly 4 types,
                                    // tv_other is hidden. With fewer than 4, the unused buttons
                                    // are removed with GONE.
                                    if (typedatas.size() == 1) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setVisibility(View.GONE);
                                        tv_yangr.setVisibility(View.GONE);
                                        tv_niur.setVisibility(View.GONE);
                                    } else if (typedatas.size() == 2) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setVisibility(View.GONE);
                                        tv_niur.setVisibility(View.GONE);
                                    } else if (typedatas.size() == 3) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setText(typedatas.get(2).getName());
                                        tv_niur.setVisibility(View.GONE);
                                    } else if (typedatas.size() == 4) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setText(typedatas.get(2).getName());
                                        tv_niur.setText(typedatas.get(3).getName());
                                        tv_other.setVisibility(View.INVISIBLE);

                                    } else if (typedatas.size() > 4) {
                                        tv_zhur.setText(typedatas.get(0).getName());
                                        tv_jir.setText(typedatas.get(1).getName());
                                        tv_yangr.setText(typedatas.get(2).getName());
                                        tv_niur.setText(typedatas.get(3).getName());
                                        for (int i = 4; i < typedatas.size(); i++) {
                                            otherTypedatas.add(typedatas.get(i));
                                        }

                                    }
                                    // Selects the first type by default and requests its
                                    // suppliers.
                                    typeid = typedatas.get(0).getId();
                                    GetSellList();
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
     * Parses the "data" array into GoodTypeBean items, handling empty input and errors the same
     * way as parserMeetResponse.
     */
    private List<GoodTypeBean> parserGoodTypeResponse(String response) {

        List<GoodTypeBean> msg_list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return msg_list;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(response);

            JSONArray data_array = object.optJSONArray("data");
            if (data_array == null || data_array.length() == 0) {
                return msg_list;
            }

            for (int i = 0; i < data_array.length(); i++) {
                JSONObject date_object = data_array.optJSONObject(i);
                GoodTypeBean bean = gson.fromJson(date_object.toString(), GoodTypeBean.class);
                msg_list.add(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg_list;

    }

    /**
     * position is the popup item index, which lines up with otherTypedatas because inintTitlePop
     * adds one action per entry in the same order. page was already set to 1 by the tv_other
     * click.
     */
    private TypeTitlePopup.OnItemOnClickListener onitemClick = new TypeTitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            typeid = otherTypedatas.get(position).getId();
            GetSellList();

        }

    };

    private void inintTitlePop() {

        // A new popup is built each time, so actions never accumulate across clicks.
        titlePopup = new TypeTitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(onitemClick);
        for (int i = 0; i < otherTypedatas.size(); i++) {
            titlePopup.addAction(new ActionItem(mContext, otherTypedatas.get(i).getName(),
                    R.mipmap.camera_close, ""));
        }
    }

    /**
     * 隐藏键盘方法，在里做一个关闭键盘操作
     */
    public void hideKeyboard(View v) {
        // Uses the view's window token, so v must be attached to a window for the keyboard to
        // close.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onTel(int position) {

        callPhone(mDataListm.get(position).getCOMPANY_TEL());
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number already filled in and needs no call
        // permission; the user still places the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntent);
    }


}
