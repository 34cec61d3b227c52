/*
 * Shows a paged, pull-to-refresh list of video groups for an optional user id, with a banner above
 * built from the first video of up to three groups. onCreate binds the views, wires the list,
 * refresh and banner listeners, then calls GetList. GetList posts the session id, page number and
 * user id, and handles the JSON reply on the UI thread. The page field is shared state: refresh
 * and onResume reset it to 1, load-more increments it, and the reply handler clears the list only
 * when it is 1 before appending the parsed items. Each non-empty reply rebuilds the banner's
 * image, title and video lists and restarts the banner.
 */
package com.bratevex.jkrgyl.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.ClassificationBean;
import com.bratevex.jkrgyl.Bean.ComVideoListBean;
import com.bratevex.jkrgyl.Bean.VideoListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LiveDetailActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;
import com.bratevex.jkrgyl.adapter.VideoListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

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

public class VideoMainListActivity extends BaseActivity {

    private Context mContext;
    private VideoListAdapter listAdapter;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.back_img)
    ImageView back_img;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty7;
    @InjectView(R.id.refresh_Layout)
    SmartRefreshLayout refresh_Layout;

    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private List<String> imageResIds = new ArrayList<>();

    private List<String> descs = new ArrayList<>();
    /**
     * Backing list shared with listAdapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ComVideoListBean> mDataListm = new ArrayList<>();
    /**
     * Videos behind the banner slides, index-aligned with imageResIds and descs, so a banner click
     * at position i opens lbListm.get(i).
     */
    private List<VideoListBean> lbListm = new ArrayList<>();
    /**
     * One-based page sent as currentPage: reset to 1 on refresh and on resume, incremented on load
     * more.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Lets the first onResume skip a fetch, because onCreate has already started one.
     */
    private boolean isFirst = true;
    private String appuser_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vidiomain_list);
        // The views must be injected before title and the other view fields are used below.
        ButterKnife.inject(this);
        mContext = this;
        title.setText(getIntent().getStringExtra("title"));
        appuser_id = getIntent().getStringExtra("APPUSER_ID");
        // A missing extra becomes an empty string, so the appuser_id form field always has a
        // value.
        if (appuser_id == null) {
            appuser_id = "";
        }
        // initView runs before GetList so that listAdapter exists when the reply handler notifies
        // it.
        initView();
        initBanner();
        GetList();
    }
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);

        listAdapter = new VideoListAdapter(mContext, mDataListm);
        listAdapter.setHasStableIds(true);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The row position indexes mDataListm directly, so it must match the position in
                // the list the adapter was built with.
                startActivity(new Intent(mContext, SupplierMainActivity.class)
                        .putExtra("APPUSER_ID", mDataListm.get(postion).getAppuserId())
                        .putExtra("type", "video")
                );

            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //刷新
        refresh_Layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page and empties the list at once; finishRefresh runs right
                // after the request is queued, so the spinner stops before the reply arrives.
                page = 1;
                mDataListm.clear();
                listAdapter.notifyDataSetChanged();
                GetList();
                refreshLayout.finishRefresh();
            }
        });
        //加载
        refresh_Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The reply handler appends this page because page is no longer 1; finishLoadMore
                // also runs before the reply arrives.
                page++;
                GetList();
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * Applies imageResIds and descs to the banner and starts it; it runs once with empty lists
     * from onCreate and again after every non-empty reply to show the rebuilt lists.
     */
    private void initBanner() {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);//设置Banner模式
        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        banner.setImages(imageResIds);//设置图片
        banner.setBannerTitles(descs);//设置标题集合
        banner.setBannerAnimation(Transformer.DepthPage);//设置Banner动画

        banner.isAutoPlay(true);//设置自动轮播
        // The delay is in milliseconds, so each slide stays for three seconds.
        banner.setDelayTime(3000);//设置轮播时间
        banner.setIndicatorGravity(BannerConfig.RIGHT);//设置指示器位置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // position indexes lbListm, which is filled in the same order as the image list.
                mContext.startActivity(new Intent(mContext, LiveDetailActivity.class)
                        .putExtra("VIDEO_URL", lbListm.get(position).getVIDEO())
                );
            }
        });
        banner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // Every later resume fetches page 1 again, and the reply handler's page == 1 check
            // clears the old rows before the new ones are added.
            page = 1;
            GetList();
        }
    }

    private void GetList() {

        // A new client is built for each request.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());

        // The page goes as decimal text, e.g. page 3 is sent as "3".
        builder.add("currentPage", page + "");
        builder.add("appuser_id", appuser_id);

        final Request request = new Request.Builder()
                .url(Config.getAppVideo)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // The request runs asynchronously and its callbacks arrive off the UI thread, which is why
        // list and view updates are posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; the list and page stay as they are.
                Log.i("GetList", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the text is kept in responseText and
                // reused by the log and the parser.
                final String responseText = response.body().string();
                JsonFormat.i("GetList", JsonFormat.format(responseText));
                JSONObject jsonOb;
                try {
                    jsonOb = new JSONObject(responseText);
                    //得到Json对象
                    Boolean hasResultCode = jsonOb.optString("resultCode") != null;
                    // Result code "06" asks for a new login: a toast is shown, the login screen
                    // opens and this activity finishes.
                    if (((jsonOb.optString("resultCode").equals("06")) & hasResultCode)) {
                        //重新登录
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page is read when the reply is handled, so a page 1 reply
                                // replaces the list and later pages append to it.
                                if (page == 1) {
                                    mDataListm.clear();
                                }
                                mDataListm.addAll(parsermeetingResponse(responseText));
                                listAdapter.notifyDataSetChanged();
                                // If the merged list is empty, the empty-state layout is shown and
                                // the banner lists are left as they were.
                                if (mDataListm.size() != 0) {
                                    llEnpty7.setVisibility(View.GONE);
                                    imageResIds.clear();
                                    descs.clear();
                                    lbListm.clear();
                                    // the banner shows the first video of at most the first three entries
                                    for (int i = 0; i < mDataListm.size(); i++) {
                                        // Each group's getList() must hold at least one video,
                                        // since get(0) throws on an empty list. With five groups,
                                        // i runs 0, 1, 2 and the break stops it, giving three
                                        // slides; with two groups the loop ends after two.
                                        lbListm.add(mDataListm.get(i).getList().get(0));
                                        imageResIds.add(mDataListm.get(i).getList().get(0).getVIDEOIMG());
                                        descs.add(mDataListm.get(i).getList().get(0).getFARMNO());
                                        if (i == 2) {
                                            break;
                                        }
                                    }
                                    // Re-applies the rebuilt lists to the banner and restarts it.
                                    initBanner();

                                } else {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                }
                            }
                        });


                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the list is left unchanged.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Maps each element of the reply's "date" array to a ComVideoListBean with Gson. Empty text,
     * or a missing or empty array, gives an empty list. A parse error stops at the failing element
     * and returns what was collected so far.
     */
    private List<ComVideoListBean> parsermeetingResponse(String response) {
        List<ComVideoListBean> serverList = new ArrayList<>();
        Gson mGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return serverList;
        }

        try {
            JSONObject jsond = new JSONObject(response);
            JSONArray parray = jsond.optJSONArray(
                    "date");
            if (parray == null || parray.length() == 0) {
                return serverList;
            }
            for (int i = 0; i < parray.length(); i++) {

                ComVideoListBean item = mGson.fromJson(
                        parray.optJSONObject(i).toString(),
                        ComVideoListBean.class);
                serverList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverList;
    }

    /**
     * Parses the "date" array the same way as parsermeetingResponse, but maps each element to
     * ClassificationBean.
     */
    public List<ClassificationBean> parserResponse(String response) {
        List<ClassificationBean> serverList = new ArrayList<>();

        Gson mGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return serverList;
        }

        try {
            JSONObject jsond = new JSONObject(response);
            JSONArray parray = jsond.optJSONArray(
                    "date");
            if (parray == null || parray.length() == 0) {
                return serverList;
            }
            for (int i = 0; i < parray.length(); i++) {

                ClassificationBean item = mGson.fromJson(
                        parray.optJSONObject(i).toString(),
                        ClassificationBean.class);
                serverList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverList;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // The view's window token tells the input method which window's keyboard to close; flag 0
        // asks for no special hiding behaviour.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
