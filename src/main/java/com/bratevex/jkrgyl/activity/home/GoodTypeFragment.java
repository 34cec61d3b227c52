/*
 * Shows a two-level goods category screen: a list of top-level categories beside a three-column
 * grid holding the sub-nodes of the selected one. A load runs once the view exists and the page is
 * visible, or when a tab is tapped, or when a broadcast with the matching action arrives. Each
 * load posts the current page to Config.getGoodsType with OkHttp, parses the "data" array into
 * categories on the UI thread, and selects the first one. Picking a category through onValueBack
 * refills the grid. Tapping a grid cell opens GoodListActivity with both levels' ids and names
 * plus the current ishealth value.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.GoodTypeBean;
import com.bratevex.jkrgyl.Bean.NodeBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.GoodListActivity;
import com.bratevex.jkrgyl.adapter.GoodOneTypeListAdapter;
import com.bratevex.jkrgyl.adapter.GoodTwoTypeAdapter;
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

public class GoodTypeFragment extends BaseFragment implements GoodOneTypeListAdapter.OnTfCallBack {

    @InjectView(R.id.centerInfoList)
    RecyclerView centerInfoList;
    @InjectView(R.id.centerNameList)
    ListView centerNameList;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.tv_common_type)
    TextView tvCommontype;
    @InjectView(R.id.tv_common_lin)
    TextView tvCommon_lin;
    @InjectView(R.id.tv_health_type)
    TextView tvHealth_type;
    @InjectView(R.id.tv_health_lin)
    TextView tvHealth_lin;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.iv_sous)
    ImageView iv_sous;

    private Context mContext;
    /**
     * Top-level categories, handed to myAdapter as this same list instance, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<GoodTypeBean> mDataList = new ArrayList<>();
    /**
     * Sub-nodes of the selected category, shared the same way with infoAdapter.
     */
    private List<NodeBean> mGoodList = new ArrayList<>();
    private GoodOneTypeListAdapter myAdapter;
    private GoodTwoTypeAdapter infoAdapter;
    /**
     * Sent as currentPage. Every reload path sets it back to 1 before requesting.
     */
    private int page = 1;
    /**
     * Index in mDataList of the selected category, read by the grid click handler to fill typeid
     * and typename.
     */
    private int position = 0;
    private int ishealth = 2;// 1健康食品 2 百货

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        View view = inflater.inflate(R.layout.fragment_good_type, null);
        ButterKnife.inject(this, view);
        // Requires arguments, which newInstance supplies; a fragment built any other way has null
        // arguments and fails here.
        index = getArguments().getInt("index");

        IntentFilter filter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        // Registered once per view creation and unregistered in onDestroyView, keeping the two
        // calls paired.
        getActivity().registerReceiver(receivergoodtype, filter);

        mContext = getContext();
        // Runs after injection and after mContext is set, since initView builds adapters with
        // mContext and uses the injected views.
        initView();
        return view;
    }

    public static GoodTypeFragment newInstance(int num) {
        Bundle args = new Bundle();
        args.putInt("index", num);
        GoodTypeFragment fragment = new GoodTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read only by the log messages below.
     */
    private int index;
    private boolean isViewCreate;   // 视图是否已经初初始化
    private boolean isViewVisible;  // 该页位是处于可见状态

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        // The visibility hint can arrive before or after view creation, so both callbacks call
        // lazyLoad and only the second of the two actually loads.
        isViewCreate = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }


    /**
     * Proceeds only when both flags are true. Example: the hint becomes true first and this
     * returns early; onViewCreated then sets isViewCreate and calls again, and the load runs from
     * page 1.
     */
    private void lazyLoad() {
        if (!isViewCreate || !isViewVisible) {
            return;
        }
        Log.d("test", "lazyLoad===================================" + index);
        page = 1;
        GetGoodTypeList();
    }

    private void initView() {

        // Both adapters wrap the field lists directly, so later clear/addAll calls followed by
        // notifyDataSetChanged are what update the screen.
        myAdapter = new GoodOneTypeListAdapter(mContext, mDataList, this);
        centerNameList.setAdapter(myAdapter);

        // Three sub-category cells per row.
        centerInfoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        infoAdapter = new GoodTwoTypeAdapter(mContext, mGoodList);
        centerInfoList.setAdapter(infoAdapter);

        infoAdapter.setOnItemClickListener(new GoodTwoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes mGoodList, while position selects the parent category, so both
                // levels' ids reach GoodListActivity.
                startActivity(new Intent(mContext, GoodListActivity.class)
                        .putExtra("typeid", mDataList.get(position).getId())
                        .putExtra("typename", mDataList.get(position).getName())
                        .putExtra("twoid", mGoodList.get(pos).getId())
                        .putExtra("twoname", mGoodList.get(pos).getName())
                        .putExtra("ishealth", ishealth)
                        .putExtra("USER_ID", ""));
            }
        });

        // Pull-to-refresh and load-more are switched off, so the listeners set below do nothing
        // while these flags stay false.
        refresh_Layout.setEnableLoadMore(false);
        refresh_Layout.setEnableRefresh(false);
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                GetGoodTypeList();
                // The request is asynchronous, so the spinner is closed right after enqueuing, not
                // when data arrives.
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                GetGoodTypeList();
                refreshLayout.finishLoadMore();
            }
        });

        tvCommontype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset un-highlights both tabs first, leaving only the tapped tab with a visible
                // underline and an enlarged 18 size. The reload then starts from page 1.
                Reset();
                ishealth = 2;
                tvCommon_lin.setVisibility(View.VISIBLE);
                tvCommontype.setTextSize(18);
                page = 1;
                GetGoodTypeList();
            }
        });
        tvHealth_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();
                ishealth = 1;
                tvHealth_lin.setVisibility(View.VISIBLE);
                tvHealth_type.setTextSize(18);
                page = 1;
                GetGoodTypeList();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView.
        getActivity().unregisterReceiver(receivergoodtype);

        // Nulls the injected views. The network callback tests llEnpty7 for null to detect this
        // and drop late responses.
        ButterKnife.reset(this);
    }

    /**
     * 接收广播后重新加载商品分类
     */
    private BroadcastReceiver receivergoodtype = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
                page = 1;
                GetGoodTypeList();
            }
        }
    };


    /**
     * Restores both tabs to the unselected look: underline hidden and text size 14.
     */
    private void Reset() {
        tvCommon_lin.setVisibility(View.GONE);
        tvHealth_lin.setVisibility(View.GONE);
        tvCommontype.setTextSize(14);
        tvHealth_type.setTextSize(14);

    }

    @Override
    public void onValueCB(int position) {

    }


    /**
     * Keeps exactly one category checked. Example: with five categories and position 2, all flags
     * are cleared, index 2 is set, and the grid is refilled with that category's nodes. The empty
     * view is shown only when those nodes are empty. position must be a valid index in mDataList.
     */
    @Override
    public void onValueBack(int position) {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setIschecked(false);
        }
        this.position = position;
        mDataList.get(position).setIschecked(true);
        myAdapter.notifyDataSetChanged();
        mGoodList.clear();
        mGoodList.addAll(mDataList.get(position).getNodes());
        infoAdapter.notifyDataSetChanged();

        if (mGoodList.size() == 0) {
            llEnpty7.setVisibility(View.VISIBLE);
            return;
        } else {
            llEnpty7.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * 解析数据
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return list;
        }
        try {
            JSONArray jsonArray = new JSONObject(response).optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) { // 没有更多的数据
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                ClassificationBean countryBean = gson.fromJson(jsonArray.optJSONObject(i).toString(),
                        ClassificationBean.class);
                list.add(countryBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    private void GetGoodTypeList() {
        // A new client is created for every call; nothing is kept between requests.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("currentPage", page + "");
        Request getRequest = new Request.Builder()
                .url(Config.getGoodsType)
                .post(builder.build())
                .build();
        Call mcall = mOkHttpClient.newCall(getRequest);
        // enqueue runs the callbacks off the main thread, which is why view updates below go
        // through runOnUiThread.
        mcall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call ca, final IOException e) {
                // A failure is only logged, and the lists and views keep their previous contents.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call ca, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                final String responseText = response.body().string();
                JsonFormat.i("GetGoodTypeList", JsonFormat.format(responseText));
                try {
                    JSONObject jsobject = new JSONObject(responseText);
                    boolean hasResultCode = jsobject.optString("resultCode") != null;
                    // A resultCode of "06" opens LoginActivity and finishes the host activity
                    // instead of showing data.
                    if (jsobject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        // getActivity is null once the fragment is detached, and the response is
                        // then dropped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Null after ButterKnife.reset, meaning the view was destroyed
                                // while the request was in flight.
                                if (llEnpty7 == null) {
                                    return;
                                }
                                mGoodList.clear();
                                mDataList.clear();
                                // The lists are cleared and refilled in place so the adapters keep
                                // seeing the same instances.
                                mDataList.addAll(parserGoodTypeResponse(responseText));
                                if (mDataList.size() == 0) {
                                    infoAdapter.notifyDataSetChanged();
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    // The first category is selected by default and position is
                                    // reset to 0, giving the same state onValueBack(0) would
                                    // produce.
                                    mDataList.get(0).setIschecked(true);
                                    position = 0;
                                    mGoodList.clear();
                                    mGoodList.addAll(mDataList.get(0).getNodes());
                                    infoAdapter.notifyDataSetChanged();

                                    if (mGoodList.size() == 0) {
                                        llEnpty7.setVisibility(View.VISIBLE);
                                    } else {
                                        llEnpty7.setVisibility(View.GONE);
                                    }
                                }
                                // The left list is notified last, after its checked flags are
                                // final.
                                myAdapter.notifyDataSetChanged();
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
     * 解析商品分类数据
     */
    private List<GoodTypeBean> parserGoodTypeResponse(String response) {
        List<GoodTypeBean> list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return list;
        }
        try {
            JSONArray jsonArray = new JSONObject(response).optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) { // 没有更多的数据
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodTypeBean countryBean = gson.fromJson(jsonArray.optJSONObject(i).toString(),
                        GoodTypeBean.class);
                list.add(countryBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the window holding the given view; flags 0 applies
        // no extra conditions.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
