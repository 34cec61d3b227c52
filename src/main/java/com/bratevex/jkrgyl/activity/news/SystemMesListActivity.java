/*
 * Shows system messages in a RecyclerView with pull-to-refresh and opens the message detail screen
 * on tap. GetMessageList posts the session and page number, and parserResponse turns the reply
 * into rows in mList, which SystemMesAdapter was built with and displays. List and view updates
 * are posted to the UI thread because the callbacks run off it. A resultCode of 06 opens the login
 * screen and closes this one. Loading runs on every resume and on each pull-to-refresh, while
 * pull-to-load only reports that there is no more data.
 */
package com.bratevex.jkrgyl.activity.news;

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

public class SystemMesListActivity extends BaseActivity {

    @InjectView(R.id.recycle)
    RecyclerView recycle;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.back_img)
    ImageView back_img;
    private Context mContext;

    /**
     * Rows shown by infoAdapter, which is constructed with this list and notified after each
     * change.
     */
    private List<MessageListBean> mList = new ArrayList<>();
    private SystemMesAdapter infoAdapter;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemmes_list);
        ButterKnife.inject(this);
        mContext = this;
        initView();
        page = 1;
    }

    private void initView() {
        infoAdapter = new SystemMesAdapter(mContext, mList);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new SystemMesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes mList directly, and only the message id is passed to
                // the detail screen.
                startActivity(new Intent(mContext, MessagesDetailsActivity.class).putExtra("APPUSERMESSAGE_ID", mList.get(position).getAPPUSERMESSAGE_ID()));
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //下拉刷新
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs once the response or failure has been handled.
                page = 1;
                // The list is emptied and redrawn before the request, so the rows vanish until the
                // reply arrives.
                mList.clear();
                infoAdapter.notifyDataSetChanged();
                GetMessageList();
            }
        });
        //加载更多
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No further page is requested; the footer immediately reports that there is no
                // more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, replacing the rows.
        page = 1;
        GetMessageList();
    }

    /**
     * Page number sent as currentPage. It is reset to 1 before each load and advanced only when a
     * reply held messages.
     */
    private int page = 1;

    /**
     * 获取系统消息列表
     */
    private void GetMessageList() {
        // Builds a new client for each call and posts SESSION_ID and currentPage as form fields to
        // the message list endpoint.
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("currentPage", page + "");
        final Request request = new Request.Builder()
                .url(Config.GetMessageList).post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is logged and closes the refresh indicator. After a pull-to-refresh the
                // list has already been emptied, so it stays empty.
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh_Layout.finishRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs off the UI thread, as OkHttp callbacks do. The body is read once into json
                // and reused below.
                final String json = response.body().string();
                JsonFormat.i("GetMessageList", JsonFormat.format(json));
                try {
                    JSONObject object = new JSONObject(json);
                    //resultCode 为 06 时需要重新登录
                    boolean hasResultCode = object.optString("resultCode") != null;
                    // A resultCode of 06 opens the login screen and finishes this one, leaving the
                    // refresh indicator and the list as they are.
                    if (hasResultCode & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                        return;
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Page 1 replaces the rows; a later page would append.
                                if (page == 1) {
                                    mList.clear();
                                }
                                mList.addAll(parserResponse(json));
                                infoAdapter.notifyDataSetChanged();
                                refresh_Layout.finishRefresh();
                                // parserResponse parses json a second time here. page moves on
                                // only when the reply held at least one message; for example, 5
                                // messages on page 1 make page 2.
                                if (parserResponse(json).size() > 0) {
                                    page++;
                                }
                                // The empty placeholder tracks mList after the merge, not just
                                // this reply.
                                if (mList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Unparseable JSON closes the refresh and sets the placeholder from the rows
                    // still held.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh_Layout.finishRefresh();
                            llEnpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    });

                }

            }
        });

    }

    /**
     * Turns the reply's data array into beans with Gson, one per element. An empty string or a
     * missing or empty array yields an empty list, and any exception returns the beans parsed
     * before it.
     */
    public List<MessageListBean> parserResponse(String response) {
        List<MessageListBean> listBeanS = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return listBeanS;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.optJSONArray("data");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    MessageListBean myListBean = gson.fromJson(array.optJSONObject(i).toString(), MessageListBean.class);
                    listBeanS.add(myListBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBeanS;
    }


    /**
     * Hides the soft keyboard for the window holding v, using its window token and the input
     * method service.
     */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


}
