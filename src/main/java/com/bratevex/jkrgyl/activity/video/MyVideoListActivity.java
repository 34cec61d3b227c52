/*
 * Shows a user's videos in a two-column grid, fetched page by page from the server. GetVideoList
 * posts the session id, the current page and the APPUSER_ID from the starting intent. Its response
 * is parsed on the UI thread and appended to videodatas, the list the adapter displays.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page. Tapping a video opens
 * LiveDetailActivity with that video's URL, and result code "06" sends the user to the login
 * screen.
 */
package com.bratevex.jkrgyl.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.framework.utils.ToolUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.VideoListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LiveDetailActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.adapter.HomeGoodListAdapter;
import com.bratevex.jkrgyl.adapter.MyVideoListAdapter;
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

public class MyVideoListActivity extends BaseActivity implements HomeGoodListAdapter.OnTfCallBack {
    @InjectView(R.id.recyclerViewG)
    RecyclerView recyclerViewG;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;
    @InjectView(R.id.iv_back)
    ImageView back_img;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    private Context mContext;
    private MyVideoListAdapter videoListAdapter;
    /**
     * The next page to request; it advances only after a response that contains items.
     */
    private int page = 1;
    /**
     * This list is handed to the adapter and changed only on the UI thread, by the refresh
     * listener and the response runnables.
     */
    private List<VideoListBean> videodatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvideo_list);
        ButterKnife.inject(this);
        mContext = this;
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
        page = 1;
        GetVideoList();
    }

    private void initView() {


        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerViewG.setLayoutManager(gridLayoutManager);
        videoListAdapter = new MyVideoListAdapter(mContext, videodatas);
        recyclerViewG.setAdapter(videoListAdapter);


        videoListAdapter.setOnItemClickListener(new MyVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //      查看视频

                mContext.startActivity(new Intent(mContext, LiveDetailActivity.class)
                        .putExtra("VIDEO_URL", videodatas.get(position).getVIDEO()));

            }
        });
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and notifying right away removes the old items before the new
                // response arrives.
                page = 1;
                videodatas.clear();
                videoListAdapter.notifyDataSetChanged();
                GetVideoList();
                // The refresh indicator stops as soon as the request is queued, not when its
                // response comes back.
                refreshLayout.finishRefresh();
            }
        });
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page the last non-empty response moved to; after an empty
                // page, the same page number is requested again.
                GetVideoList();
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void GetVideoList() {
        // A new client is created for every request.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("currentPage", page + "");
        formBody.add("appuser_id", getIntent().getStringExtra("APPUSER_ID"));
        final Request request = new Request.Builder()
                .url(Config.getAppVideoby)
                .post(formBody.build())
                .build();
        Call mCall = mOkHttpClient.newCall(request);
        // enqueue delivers the callback on a background thread, so every view and list change is
        // posted through runOnUiThread.
        mCall.enqueue(new Callback() {

            // Failures are logged. The list keeps its previous state, and the empty placeholder
            // shows if that list holds no items.
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    public void run() {
                        videoListAdapter.updateList(videodatas);
                        if (videodatas.size() == 0) {
                            llEnpty7.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            public void onResponse(Call call, Response response)
                    throws IOException {


                // The body can be read only once, so it is kept in json and reused for the
                // result-code check and for parsing.
                final String json = response.body().string();
                JsonFormat.i("GetVideoList", JsonFormat.format(json));
                try {
                    JSONObject obj = new JSONObject(json);
                    // Result code "06" shows the re-login message, opens LoginActivity and closes
                    // this screen without touching the list.
                    if (obj.optString("resultCode") != null & obj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // On page 1 the list is cleared again, so an initial load or a refresh
                            // starts empty. For example, a refresh with a 10-item response clears
                            // the list, adds 10 items and moves page from 1 to 2.
                            if (page == 1) {
                                videodatas.clear();
                            }
                            // The response is parsed twice, once for this check and once for the
                            // add. The page number advances only when items came back, so an empty
                            // page does not move past the end.
                            if (!ToolUtil.isEmpty(parserVideodResponse(json))) {
                                page++;
                            }
                            videodatas.addAll(parserVideodResponse(json));
                            videoListAdapter.updateList(videodatas);
                            // The empty placeholder is shown when the list ends up with no items
                            // and hidden otherwise.
                            if (videodatas.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else {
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

    @Override
    public void onZan(int id) {
    }

    /**
     * Converts each element of the "date" array to a VideoListBean with Gson. Empty text, a
     * missing "date" array or an empty array gives an empty list. Any exception ends parsing and
     * returns the items converted so far.
     */
    private List<VideoListBean> parserVideodResponse(String jsonText) {
        List<VideoListBean> datas = new ArrayList<VideoListBean>();
        JSONArray jsonArray;
        Gson gson = new Gson();
        if (StringUtil.isEmpty(jsonText))
            return datas;

        try {
            JSONObject json = new JSONObject(jsonText);
            jsonArray = json.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0)
                return datas;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                VideoListBean entity = gson.fromJson(obj.toString(),
                        VideoListBean.class);
                datas.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Hides the soft keyboard of the window that the given view is attached to.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
