/*
 * Shows a paged list of Business3bean entries and four counter badges, and loads both over HTTP
 * only once the fragment's view exists and the fragment is visible. onViewCreated and
 * setUserVisibleHint each set one flag and call lazyLoad, which starts GetAppUser for the badges
 * and GetSellList from page 1. GetSellList posts the page number with the session id, parses the
 * response on the UI thread, and advances page only when items arrive. Pull-to-refresh, load-more
 * and a broadcast all reuse it. A resultCode of "06" from either request opens LoginActivity.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.Business3bean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MyOrderActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;
import com.bratevex.jkrgyl.adapter.SupplierListAdapter;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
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

/**采购订单
 *
 */
public class CGXDFragment extends BaseFragment {

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.tv_red_dfk)
    TextView tvRedDfk;
    @InjectView(R.id.tv_red_dfh)
    TextView tvRedDfh;
    @InjectView(R.id.tv_red_dsh)
    TextView tvRedDsh;
    @InjectView(R.id.tv_red_djz)
    TextView tvRedDjz;
    private SupplierListAdapter listAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Handed to the adapter at creation. The shown code only clears it and appends to it, never
     * replaces it, and row clicks index into it by adapter position.
     */
    private List<Business3bean> mDataListm = new ArrayList<>();
    /**
     * The next page to request, counted from 1. lazyLoad, refresh and the broadcast reset it to 1,
     * and it goes up only after a non-empty page is applied.
     */
    private int page = 1;
    /**
     * Read from the "index" argument in onCreateView and used here only in log lines.
     */
    private int index;// fragment的标识
    /**
     * lazyLoad fetches only when both flags are true. onDestroyView clears isViewCreate, so a
     * visibility change after teardown starts no load.
     */
    private boolean isViewCreate;// 界面是否已创建完成
    private boolean isViewVisible;// 界面是否可见
    private Context mContext;

    /**
     * onCreateView reads "index" back from this arguments bundle, so the fragment needs to be
     * built through this factory.
     */
    public static CGXDFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        CGXDFragment fragment = new CGXDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views and attached the adapter, so lazyLoad can
        // update them. If the fragment is already visible, this call triggers the first load.
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        isViewCreate = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before the view exists. In that case only the flag is set, and the
        // load waits for onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }

    private void lazyLoad() {
        // Every time the fragment becomes visible again with a live view, the list restarts at
        // page 1. The old rows stay on screen until the page-1 response clears them inside
        // GetSellList.
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            page = 1;
            GetAppUser();
            GetSellList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_cgxd, null);
        ButterKnife.inject(this, contentView);
        // Requires the arguments bundle that newInstance sets.
        index = getArguments().getInt("index");
        mContext = getContext();
        mLoadingDialog=new LoadingDialog(getActivity());

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // 加载RecyclerView
        listAdapter = new SupplierListAdapter(mContext, mDataListm);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new SupplierListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion is an adapter position used as an index into mDataListm, which is the
                // list the adapter was given.
                startActivity(new Intent(mContext, SupplierMainActivity.class).putExtra("APPUSER_ID", mDataListm.get(postion).getAPPUSER_ID()));
            }
        });

        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the list at once so the old rows disappear, then fetches page 1. The
                // spinner is closed immediately, not when the response arrives.
                page = 1;
                mDataListm.clear();
                listAdapter.notifyDataSetChanged();
                GetSellList();
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page value, which already points past the last page that
                // returned items. If the last response was empty, page did not advance, so the
                // same page is requested again.
                GetSellList();
                refreshLayout.finishLoadMore();
            }
        });



        return contentView;
    }

    @OnClick({R.id.tv_dfk, R.id.iv_dfh, R.id.tv_dfh, R.id.iv_dsh, R.id.tv_dsh, R.id.iv_djz, R.id.tv_djz, R.id.iv_dfk,R.id.tv_ckqv})
    public void onViewClicked(View view) {
        // tv_ckqv opens MyOrderActivity with no "int" extra. The other ids come in iv_/tv_ pairs,
        // and both views of a pair pass the same "int" value: dfk 1, dfh 2, dsh 3, djz 4.
        switch (view.getId()) {
            case R.id.tv_ckqv:
                startActivity(new Intent(getActivity(),MyOrderActivity.class));
                break;
            case R.id.tv_dfk:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 1));
                break;
            case R.id.iv_dfh:
            case R.id.tv_dfh:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 2));
                break;
            case R.id.iv_dsh:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 3));
                break;
            case R.id.tv_dsh:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 3));
                break;
            case R.id.iv_djz:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 4));
                break;
            case R.id.tv_djz:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 4));
                break;
            case R.id.iv_dfk:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("int", 1));
                break;
        }
    }

    private void GetSellList() {
        // Each call builds a new OkHttpClient and stores it in mOkHttpClient, so GetAppUser and
        // GetSellList overwrite each other's reference.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        // Captures the page that was sent, so the UI step can drop the response if page changed in
        // the meantime. For example, a refresh resets page to 1 while a page-3 request is still
        // running.
        final int requestPage = page;
        formBody.add("currentPage", "" + page);
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.getSupplierList)
                .post(formBody.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GetSellList", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread. Only the list and view changes are
                // posted to the UI thread.
                final String json = response.body().string();
                JsonFormat.i("GetSellList", JsonFormat.format(json));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    final Activity activity = getActivity();
                    // The fragment may be detached by the time the response arrives. Without an
                    // activity there is nothing to update, and nothing to finish.
                    if (activity == null) {
                        return;
                    }
                    // When the session has expired, this opens the login screen and finishes the
                    // host activity, and the list is left untouched.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        activity.finish();
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // llEnpty7 is null after onDestroyView has reset the views, and a page
                            // mismatch marks a stale response. Either case is dropped.
                            if (llEnpty7 == null || requestPage != page) {
                                return;
                            }
                            // Page 1 replaces the list and later pages append to it. For example,
                            // page 1 returns 10 items: the list then holds 10 and page becomes 2.
                            // Load-more then asks for page 2 and appends its items.
                            if (page == 1) {
                                mDataListm.clear();
                            }
                            mDataListm.addAll(parsermeetingResponse(json));
                            listAdapter.notifyDataSetChanged();
                            // page advances only when this response held at least one item, so an
                            // empty page does not move the counter past the end.
                            if (!ToolUtil.isEmpty(parsermeetingResponse(json))) {
                                page++;
                            }
                            // The empty view depends on the whole accumulated list, not on this
                            // response alone.
                            if (mDataListm.size()==0){
                                llEnpty7.setVisibility(View.VISIBLE);
                            }else {
                                llEnpty7.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Reads the "date" array and converts each element to a Business3bean with Gson. It returns an
     * empty list for an empty string or a missing or empty array. On any exception it returns the
     * items converted up to that point.
     */
    private List<Business3bean> parsermeetingResponse(String s) {
        List<Business3bean> mDataList = new ArrayList<Business3bean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(s)) {
            return mDataList;
        }
        try {
            JSONArray supplierArray = new JSONObject(s).optJSONArray("date");
            if (supplierArray == null || supplierArray.length() == 0) {
                return mDataList;
            }
            for (int i = 0; i < supplierArray.length(); i++) {
                mDataList.add(gson.fromJson(supplierArray.optJSONObject(i).toString(), Business3bean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDataList;
    }

    //首页未完成的订单
    private void GetAppUser() {
        // Fetches the counters behind the four badges. Unlike GetSellList, it sends only the
        // session id.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAppUser)
                .post(formBody.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // On a network failure the badges keep whatever state they had before.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                Log.v("GetAppUser", JsonFormat.format(json));
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // All four badges are hidden first. So any response other than "01",
                            // including "06" and unparsable JSON, leaves them all hidden.
                            tvRedDfk.setVisibility(View.GONE);
                            tvRedDfh.setVisibility(View.GONE);
                            tvRedDsh.setVisibility(View.GONE);
                            tvRedDjz.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(json);
                            boolean hasResultCode = jsonObject.optString("resultCode") != null;
                            // On "06" this opens the login screen but does not finish the host
                            // activity, unlike GetSellList.
                            if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                showToast("请重新登录");
                                return;
                            }
                            if (jsonObject.optString("resultCode").equals("01")) {
                                tvRedDfh.setVisibility(View.GONE);
                                tvRedDsh.setVisibility(View.GONE);
                                tvRedDjz.setVisibility(View.GONE);
                                // DAIFU, DAIFA, DAISHOU and DAIJIE each drive one badge. A value
                                // of 0, or a missing value, keeps the badge hidden; any other
                                // value is shown. For example, DAIFA 3 shows "3" on tvRedDfh.
                                if (jsonObject.optJSONObject("data").optInt("DAIFU") == 0) {
                                    tvRedDfk.setVisibility(View.GONE);
                                } else {
                                    tvRedDfk.setText("" + jsonObject.optJSONObject("data").optInt("DAIFU"));
                                    tvRedDfk.setVisibility(View.VISIBLE);
                                }
                                if (jsonObject.optJSONObject("data").optInt("DAIFA") == 0) {
                                    tvRedDfh.setVisibility(View.GONE);
                                } else {
                                    tvRedDfh.setText("" + jsonObject.optJSONObject("data").optInt("DAIFA"));
                                    tvRedDfh.setVisibility(View.VISIBLE);
                                }
                                if (jsonObject.optJSONObject("data").optInt("DAISHOU") == 0) {
                                    tvRedDsh.setVisibility(View.GONE);
                                } else {
                                    tvRedDsh.setText("" + jsonObject.optJSONObject("data").optInt("DAISHOU"));
                                    tvRedDsh.setVisibility(View.VISIBLE);
                                }
                                if (jsonObject.optJSONObject("data").optInt("DAIJIE") == 0) {
                                    tvRedDjz.setVisibility(View.GONE);
                                } else {
                                    tvRedDjz.setText("" + jsonObject.optJSONObject("data").optInt("DAIJIE"));
                                    tvRedDjz.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops lazyLoad until onViewCreated runs again. ButterKnife.reset then
        // nulls the bound views, and GetSellList's callback checks for that through llEnpty7.
        isViewCreate = false;
        ButterKnife.reset(this);
    }

    //广播用来刷新列表
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // A "TJDD" action restarts the list from page 1, and the page-1 response then replaces
            // the current items.
            if (intent.getAction().equals("TJDD")) {
                page=1;
                GetSellList();
            }
        }

    };

}
