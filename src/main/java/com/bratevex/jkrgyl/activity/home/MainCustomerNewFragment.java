/*
 * Shows a customer list fetched page by page with an OkHttp POST carrying the session id and
 * currentPage. The first load waits until the view exists and the fragment is visible.
 * Pull-to-refresh, a broadcast and that lazy load all restart at page 1, while load-more asks for
 * the current page. Responses arrive on an OkHttp thread and are applied to the shared mDataList
 * on the UI thread, and a response whose page no longer matches the page field is dropped. Tapping
 * a row opens its detail screen, and the add button opens the add-customer screen.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bratevex.jkrgyl.Bean.CustomerBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.AddCustomerActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.customer.CustomerDetail2Activity;
import com.bratevex.jkrgyl.adapter.CustomerListAdapter;
import com.bratevex.jkrgyl.custom.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's OnTfCallBack so rows can call back into onValueBack with their
 * position.
 */
public class MainCustomerNewFragment extends BaseFragment implements CustomerListAdapter.OnTfCallBack {
    @InjectView(R.id.tv_tjkh)
    TextView tvTjkh;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;
    private CustomerListAdapter listAdapter;
    /**
     * The adapter holds this same list, and it is only changed on the UI thread, so adapter
     * positions index it directly.
     */
    private List<CustomerBean> mDataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read back from the arguments set by newInstance; used only in log output.
     */
    private int index;
    /**
     * lazyLoad fetches only when both isViewCreate and isViewVisible are true.
     */
    private boolean isViewCreate;
    private boolean isViewVisible;
    /**
     * Reloads from page 1 on the USER_ACTION broadcast; the old rows stay until the response
     * handler clears them for page 1.
     */
    private BroadcastReceiver receivercustomer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
                page = 1;
                GetBuyList();
            }
        }
    };
    /**
     * Next page to request; advanced only by GetBuyList's handler after a non-empty page, so a
     * load-more after an empty page asks for that same page again.
     */
    int page = 1;

    /**
     * onCreateView reads index from the arguments, so instances must come from here rather than
     * the bare constructor.
     */
    public static MainCustomerNewFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        MainCustomerNewFragment fragment = new MainCustomerNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maincustomer_new, null);
        // Injection must run before any view field below is touched.
        ButterKnife.inject(this, view);
        index = getArguments().getInt("index");
        IntentFilter mFilter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        // Registered once per created view and unregistered in onDestroyView, keeping the pair
        // balanced.
        getActivity().registerReceiver(receivercustomer, mFilter);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Because the adapter shares mDataList, the list is updated by clear/addAll followed by
        // notifyDataSetChanged.
        listAdapter = new CustomerListAdapter(getContext(), mDataList, this);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new CustomerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), CustomerDetail2Activity.class).putExtra("APPUSER_ID", mDataList.get(position).getAPPUSER_ID()));
            }


        });
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the rows at once and restarts at page 1; finishRefresh runs immediately,
                // so the spinner closes before the new data arrives.
                page = 1;
                mDataList.clear();
                listAdapter.notifyDataSetChanged();
                GetBuyList();
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which already points past the last non-empty page;
                // finishLoadMore also returns before the response.
                GetBuyList();
                refreshLayout.finishLoadMore();


            }
        });
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed, by hiding the keyboard; other
                // actions return false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(search_et);

                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("test", "onViewCreated===================================" + index);

        // If visibility was reported earlier, this call starts the first fetch.
        isViewCreate = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("test", "setUserVisibleHint===================================" + index);

        // Visibility and view creation may arrive in either order, so each sets its flag and calls
        // lazyLoad.
        if (isVisibleToUser) {
            isViewVisible = true;
            lazyLoad();
        } else {
            isViewVisible = false;
        }
    }

    private void lazyLoad() {
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            // Resetting page makes every re-show reload from the first page.
            page = 1;
            GetBuyList();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, llEnpty is null, so GetBuyList responses still in flight do nothing.
        getActivity().unregisterReceiver(receivercustomer);
        ButterKnife.reset(this);
    }


    @OnClick(R.id.tv_tjkh)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), AddCustomerActivity.class));
    }

    /**
     * Maps each element of the "date" array to a CustomerBean through Gson. Empty input or a
     * missing or empty array gives an empty list. An exception stops the loop and returns the rows
     * gathered so far.
     */
    private List<CustomerBean> parserResponse(String response) {
        List<CustomerBean> dateList = new ArrayList<CustomerBean>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response))
            return dateList;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray customersObj = object.optJSONArray("date");
            if (customersObj == null || customersObj.length() == 0)
                return dateList;
            for (int i = 0; i < customersObj.length(); i++) {
                JSONObject temp = customersObj.optJSONObject(i);
                CustomerBean customer = gson.fromJson(temp.toString(),
                        CustomerBean.class);
                dateList.add(customer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateList;

    }

    /**
     * Called by the adapter with a row position; builds and shows a confirmation dialog with its
     * message and two button labels.
     */
    @Override
    public void onValueBack(int position) {
        TipDialog dialog = new TipDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });
        dialog.setMessage("确认删除该客户？");
        dialog.setBtnSure("确定");
        dialog.setBtnCancel("取消");
        dialog.show();
    }

    /**
     * Sends the same request as GetBuyList but applies the response without the stale-page check
     * and without advancing page.
     */
    private void GetSellList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder2 = new FormBody.Builder();
        builder2.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder2.add("currentPage", "" + page);
        Request request2 = new Request.Builder().url(Config.getBuyList).post(builder2.build()).build();
        okhttp3.Call call = mOkHttpClient.newCall(request2);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("httpclient", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                final String result = response.body().string();
                JsonFormat.i("MainHomeFragment", JsonFormat.format(result));
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean hasResultCode = (jsonObject.optString("resultCode") != null);
                    boolean isExit = jsonObject.optString("resultCode").equals("06");
                    // A resultCode of "06" sends the user to login instead of updating the list.
                    if ((hasResultCode) & (isExit)) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {

                        // The fragment may be detached when the response lands, so a null activity
                        // ends the handler.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (page == 1)
                                    mDataList.clear();
                                mDataList.addAll(parserResponse(result));
                                listAdapter.notifyDataSetChanged();
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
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

    private void GetBuyList() {
        // Captured so the UI handler can drop a response overtaken by a refresh. Example:
        // load-more sends page 3, a refresh sets page to 1, and the page-3 response then finds 3
        // != 1 and is discarded.
        final int requestPage = page;
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder2 = new FormBody.Builder();
        builder2.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder2.add("currentPage", "" + page);
        Request request2 = new Request.Builder().url(Config.getBuyList).post(builder2.build()).build();
        okhttp3.Call call = mOkHttpClient.newCall(request2);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("httpclient", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                final String result = response.body().string();
                JsonFormat.i("getBuyList", JsonFormat.format(result));
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean hasResultCode = (jsonObject.optString("resultCode") != null);
                    boolean isExit = jsonObject.optString("resultCode").equals("06");
                    // When resultCode is "06" it shows a toast, opens LoginActivity and finishes
                    // the host activity, skipping the list update.
                    if ((hasResultCode) & (isExit)) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        final Activity activity = getActivity();
                        if (activity == null)
                            return;
                        // List and view changes must happen on the UI thread, so the parsed result
                        // is applied there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null llEnpty means the view has been destroyed and reset.
                                if (llEnpty == null || requestPage != page)
                                    return;
                                // Page 1 replaces the list and later pages append. Example: page 1
                                // returns 10 rows, so the list holds 10 and page becomes 2;
                                // load-more then posts currentPage=2 and appends.
                                if (page == 1)
                                    mDataList.clear();
                                mDataList.addAll(parserResponse(result));
                                listAdapter.notifyDataSetChanged();
                                // advance to the next page only when this one returned data
                                if (!ToolUtil.isEmpty(parserResponse(result))) {
                                    page++;
                                }
                                // The empty view appears only when no rows are held at all, not
                                // when a later page comes back empty.
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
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

    public void hideKeyboard(View v) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests no special hide behaviour; the token comes from the window that v
        // belongs to.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
