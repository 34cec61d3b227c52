/*
 * Shows a home screen with a fixed image carousel, three shortcut rows that open list screens, and
 * a vertical list of MeetingListBean records loaded from the server. Loading is lazy: GetSellList
 * runs only once the view exists and the fragment is visible, and a broadcast with the custom user
 * action reloads the list through GetBuyList. Both requests post the session id and page number,
 * then check the reply on an OkHttp background thread for result code "06", which sends the user
 * to login. Otherwise they hand the body to the UI thread, where parserResponse refills the shared
 * mDataListm and the empty view is toggled. The receiver and the view fields live from
 * onCreateView until onDestroyView.
 */
package com.bratevex.jkrgyl.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.MeetingListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.CustomerDetailsActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.SupplierDetailsActivity;
import com.bratevex.jkrgyl.activity.good.GoodTypesActivity;
import com.bratevex.jkrgyl.activity.news.NewsListActivity;
import com.bratevex.jkrgyl.adapter.HomeMeetingListAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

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

public class MainHomeNewFragment extends BaseFragment {


    /**
     * These fields are filled by MainHomeNewFragment$$ViewInjector.inject from the inflated layout
     * and set back to null by reset. They are valid only between onCreateView and onDestroyView.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The empty-state view: the response handlers show it when mDataListm is empty and hide it
     * otherwise. Its null check also tells late callbacks whether the view still exists.
     */
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.location_tv)
    TextView location_tv; ///区域
    @InjectView(R.id.info_img)
    ImageView info_img;
    @InjectView(R.id.search_et)
    EditText search_et;
    @InjectView(R.id.search_img)
    ImageView search_img;
    @InjectView(R.id.saoma_rel)
    RelativeLayout saoma_rel;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.news_rel)
    RelativeLayout news_rel;
    @InjectView(R.id.zc_rel)
    RelativeLayout zc_rel;
    @InjectView(R.id.sc_rel)
    RelativeLayout sc_rel;
    /**
     * The same instance is handed to HomeMeetingListAdapter, so it is changed in place rather than
     * replaced. In the shown code it is changed only inside UI-thread runnables.
     */
    private List<MeetingListBean> mDataListm = new ArrayList<MeetingListBean>();
    private HomeMeetingListAdapter meetingListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Handler mHandler;

    /**
     * Reloads from page 1 through GetBuyList when the custom user-action broadcast arrives. It is
     * registered in onCreateView and unregistered in onDestroyView, so it is active only while the
     * view exists.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
                page = 1;
                GetBuyList();
            }
        }
    };

    /**
     * Stores index in the arguments so it survives fragment re-creation. onCreateView reads it
     * back, and here it appears only in log messages.
     */
    public static MainHomeNewFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        MainHomeNewFragment fragment = new MainHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int index;// 当前页的编号

    /**
     * Marks the view as ready and tries lazyLoad. This covers the case where the visible hint
     * arrived before the view existed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("test", "onViewCreated===================================" + index);
        isViewCreate = true;
        lazyLoad();
    }

    /**
     * Both flags must be true before lazyLoad sends a request.
     */
    private boolean isViewCreate;
    private boolean isViewVisible;

    /**
     * This may be called before the view exists. Each time the fragment becomes visible after its
     * view is created, the list is fetched again, so returning to this page refreshes it.
     */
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
     * 懒加载
     */
    private void lazyLoad() {
        // Example: the visible hint arrives first, setting isViewVisible to true while
        // isViewCreate is false, so nothing is sent. When onViewCreated then sets isViewCreate,
        // the request goes out.
        if (isViewCreate && isViewVisible) {
            Log.d("test", "lazyLoad===================================" + index);
            GetSellList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mainhome_new, null);
        // inject must run before any view field below is used, because it is what fills them.
        ButterKnife.inject(this, view);
        // getArguments must not be null here, which holds when the fragment is built through
        // newInstance.
        index = getArguments().getInt("index");
        IntentFilter filter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        getActivity().registerReceiver(receiver, filter);
        mHandler = new Handler();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds mDataListm itself, so the handlers only need notifyDataSetChanged
        // after changing the list.
        meetingListAdapter = new HomeMeetingListAdapter(getContext(), mDataListm);
        meetingListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(meetingListAdapter);
        meetingListAdapter.setOnItemClickListener(new HomeMeetingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The detail screen depends on the class id in AppDataCache. "CGS" opens
                // SupplierDetailsActivity, and "JXS" opens CustomerDetailsActivity with the shop
                // name added; any other value does nothing. postion indexes mDataListm directly,
                // so it must match the adapter's current contents.
                if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                    startActivity(new Intent(getActivity(), SupplierDetailsActivity.class)
                            .putExtra("APPUSER_ID", mDataListm.get(postion).getSUPPLIERJOIN_ID()));
                } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                    startActivity(new Intent(getActivity(), CustomerDetailsActivity.class)
                            .putExtra("APPUSER_ID", mDataListm.get(postion).getSUPPLIERJOIN_ID())
                            .putExtra("SHOP_NAME", mDataListm.get(postion).getSUPPLIER_NAME()));
                }
            }
        });
        // The three shortcut rows each pass a title and a numeric type (3, 4 or 5). The first
        // opens GoodTypesActivity and the other two open NewsListActivity.
        news_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GoodTypesActivity.class).putExtra("title", "新闻资讯").putExtra("type", 3));
            }
        });
        zc_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("title", "政策法规").putExtra("type", 4));
            }
        });
        sc_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("title", "市场动态").putExtra("type", 5));
            }
        });

        //轮播图
        List<Integer> imgurl = new ArrayList<Integer>();
        // The carousel shows three bundled drawables through GlideImageLoader, advancing every
        // 3000 ms with a circle indicator and a depth-page transition. banner.start comes after
        // all the settings so they apply.
        imgurl.add(R.drawable.sy_banner);
        imgurl.add(R.drawable.sy_banner01);
        imgurl.add(R.drawable.sy_banner02);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgurl);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView. ButterKnife.reset then
        // nulls the view fields, which pending network callbacks check before touching the UI.
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
        ButterKnife.reset(this);
    }


    /**
     * Reads the "date" array of a reply and converts each element to a bean with Gson. Empty
     * input, or a missing or empty array, gives an empty list. Any exception, such as malformed
     * JSON, is printed and the items parsed so far are returned, so the result is never null.
     */
    private List<MeetingListBean> parserResponse(String strResponse) {
        List<MeetingListBean> dataList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(strResponse)) {
            return dataList;
        }

        try {
            JSONObject json = new JSONObject(strResponse);
            JSONArray contentDateListObject = json.optJSONArray("date");

            if (contentDateListObject != null && contentDateListObject.length() != 0) {
                for (int i = 0; i < contentDateListObject.length(); i++) {
                    JSONObject jsonObject = contentDateListObject.optJSONObject(i);
                    dataList.add(gson.fromJson(jsonObject.toString(), MeetingListBean.class));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }


    /**
     * Sent as currentPage. When it is 1 the handlers clear mDataListm before adding, so the reply
     * replaces the list instead of appending to it.
     */
    int page = 1;

    /**
     * Fetches the list from Config.GetApplyMeeting for the current session and page. The reply
     * arrives on an OkHttp background thread, and every list and view change is posted to the UI
     * thread.
     */
    private void GetSellList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        //构建请求
        Request request = new Request.Builder()
                .url(Config.GetApplyMeeting)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call asynchronously. A failure is only logged and leaves the list as it
        // was.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("MainHomeFragment", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final string that the UI
                // runnable captures and parses there.
                final String responseBody = response.body().string();
                JsonFormat.i("MainHomeFragment", JsonFormat.format(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // Result code "06" ends the session: the user is sent to LoginActivity, the
                    // host activity is finished, and the list is not updated.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    // getActivity returns null once the fragment is detached; in that case the
                    // reply is dropped.
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null llEnpty means onDestroyView has already reset the views, so
                            // the update is skipped.
                            if (llEnpty == null)
                                return;
                            if (page == 1)
                                mDataListm.clear();
                            mDataListm.addAll(parserResponse(responseBody));
                            meetingListAdapter.notifyDataSetChanged();
                            // Example: a page-1 reply whose "date" array is empty clears the list,
                            // leaving size 0, so the empty view shows.
                            if (mDataListm.size() == 0)
                                llEnpty.setVisibility(View.VISIBLE);
                            else
                                llEnpty.setVisibility(View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    // Reached when the body is not a JSON object; the list stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as GetSellList but against Config.GetBuyList, started by the broadcast receiver.
     * Both fill the same mDataListm, so whichever page-1 reply arrives last decides what is shown.
     */
    private void GetBuyList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        //构建请求
        Request request = new Request.Builder()
                .url(Config.GetBuyList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                JsonFormat.i("MainHomeFragment", AppDataCache.getInstance().getSessionId());
                JsonFormat.i("MainHomeFragment", JsonFormat.format(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llEnpty == null)
                                return;
                            if (page == 1)
                                mDataListm.clear();
                            mDataListm.addAll(parserResponse(responseBody));
                            meetingListAdapter.notifyDataSetChanged();
                            if (mDataListm.size() == 0)
                                llEnpty.setVisibility(View.VISIBLE);
                            else
                                llEnpty.setVisibility(View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
