/*
 * Shows the user's system messages as a vertical list with pull-to-refresh. onCreateView binds the
 * views, builds the adapter over the datas list and requests the first page. Each response is
 * parsed into MessageListBean items and appended to datas, and the empty-state view is shown or
 * hidden to match. page holds the next page to request and is reset to 1 by pull-to-refresh.
 * Tapping an item opens its details by APPUSERMESSAGE_ID, and a "06" result code opens the login
 * screen and closes the host activity.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.MessageListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.MessagesDetailsActivity;
import com.bratevex.jkrgyl.adapter.SystemMesAdapter;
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

public class MessagesFragment extends BaseFragment {
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    private Context mContext;

    /**
     * A single list shared by the adapter and the click handler, so adapter positions index
     * straight into it.
     */
    private List<MessageListBean> datas;
    private SystemMesAdapter listAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page number sent as currentPage; it advances only when a response yields at least one
     * item.
     */
    int page=1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, null);
        ButterKnife.inject(this, view);
        mContext = getContext();
        // datas must exist before initView, which hands it to the adapter.
        datas = new ArrayList<>();
        initView();
        GetMessageList();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public List<MessageListBean> parserResponse(String response) {
        List<MessageListBean> dataList = new ArrayList<MessageListBean>();
        Gson gson = new Gson();
        // Empty input, a missing or empty "date" array, or a body that is not JSON yields an empty
        // list rather than an exception. Example: a body whose date array holds two objects gives
        // two beans in array order.
        if (StringUtil.isEmpty(response)) return dataList;
        try {
            JSONObject resultDate = new JSONObject(response);
            JSONArray date = resultDate.optJSONArray("date");
            if(date == null || date.length() == 0) return dataList;
            for (int i = 0; i < date.length(); i++) {
                JSONObject obj = date.optJSONObject(i);
                // Gson maps each element's text onto MessageListBean; a non-object element gives a
                // null obj, and the resulting exception ends the loop, returning the items read so
                // far.
                MessageListBean item = gson.fromJson(obj.toString(), MessageListBean.class);
                dataList.add(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return dataList;
    }
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new SystemMesAdapter(getContext(), datas);
        // Stable ids let RecyclerView match items across full data-set changes.
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new SystemMesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, MessagesDetailsActivity.class)
                        .putExtra("APPUSERMESSAGE_ID", datas.get(position).getAPPUSERMESSAGE_ID()));
            }
        });
        // Load-more gestures are switched off; the listener below only ends loading with a
        // no-more-data state.
        refresh_Layout.setEnableLoadMore(false);
        refresh_Layout.setEnableNestedScroll(false);
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and empties the list before requesting, then ends
                // the refresh animation at once without waiting for the response.
                page = 1;
                datas.clear();
                listAdapter.notifyDataSetChanged();
                GetMessageList();
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void GetMessageList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The page number is sent as a string form field.
        builder.add("currentPage", ""+page);
        Request request = new Request.Builder()
                .url(Config.GetMessageList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("devlog", e.toString());
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络异常");
                        // llEnpty7 is null after ButterKnife.reset, so a failure that arrives
                        // after the view is gone does nothing beyond the toast.
                        if (llEnpty7 == null) return;
                        listAdapter.updateList(datas);
                        if (datas.size()==0){
                            llEnpty7.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) return;
                JsonFormat.i("GetGoodsList", JsonFormat.format(str));
                try {
                    JSONObject jsontostr = new JSONObject(str);
                    // The "06" branch runs on the OkHttp thread, opening login and finishing the
                    // host activity; other codes are handled on the UI thread.
                    if (jsontostr.optString("resultCode")!=null & jsontostr.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: on page 1, a response with three messages clears datas,
                                // adds the three and moves page to 2, while an empty response
                                // leaves page at 1 and shows the empty view. parserResponse runs
                                // twice on the same body, once for the count and once for the
                                // items.
                                if (page == 1){
                                    datas.clear();
                                }
                                    if (parserResponse(str).size()>0){
                                        page++;
                                    }
                                    datas.addAll(parserResponse(str));
                                    listAdapter.updateList(datas);
                                // Skips the empty-view toggle once reset has nulled the views.
                                if (llEnpty7 == null) return;
                                if (datas.size()==0){
                                    llEnpty7.setVisibility(View.VISIBLE);
                                }else {
                                    llEnpty7.setVisibility(View.GONE);
                                }
                            }
                        });                    }
                } catch (JSONException e) {
                    // A body that is not JSON ends here, before the list or any view changes.
                    e.printStackTrace();
                }
            }
        });
    }
}
