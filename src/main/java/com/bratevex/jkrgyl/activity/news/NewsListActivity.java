/*
 * Shows a paged list of news items of one type, with a banner cycling through the first three
 * items of page 1. The title and the type come from the launching intent. CommonProblem posts the
 * session, page and type, parses the reply through parserResponse and, on the UI thread, fills
 * mDataList, which the adapter shares. Page 1 loads on create, on each resume and after
 * pull-to-refresh, and a resultCode of 06 opens the login screen and closes this one. Tapping a
 * row or a banner slide opens the detail screen with that item's id and url.
 */
package com.bratevex.jkrgyl.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.NewsListBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.pulltorefresh.XListView;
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

public class NewsListActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.xListView89)
    XListView xListView89;
    /**
     * Single backing list for the rows and for banner clicks. The adapter holds this same
     * reference, so changes here appear after notifyDataSetChanged.
     */
    private List<NewsListBean> mDataList = new ArrayList<>();
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    private Context mContext;
    private static final int UPDATE_ITEM = 1;

    @InjectView(R.id.banner)
    Banner banner;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    @InjectView(R.id.title)
    TextView title;


    /**
     * Banner image urls and captions, rebuilt together from the first items of page 1.
     */
    private List<String> imageResIds = new ArrayList<>();
    private List<String> descs = new ArrayList<>();
    private Handler mHandler;
    private MyAdapter myAdapter;
    private String titleStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.inject(this);
        // The title extra also picks the row placeholder drawable in getView, and a title outside
        // the three known ones gets no icon request.
        titleStr = getIntent().getStringExtra("title");
        title.setText(titleStr);
        mContext = this;

        mHandler = new Handler();
        if (myAdapter == null) {
            myAdapter = new MyAdapter(this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        // Pull-to-load is enabled, but onLoadMore only closes its footer and requests no further
        // page.
        xListView89.setPullLoadEnable(true);

        CommonProblem();
        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps to mDataList index i - 1, so position 0 is not a data row. The
                // detail screen receives the item's HELP_ID and url.
                startActivity(new Intent(NewsListActivity.this, NewsDetailsActivity.class).putExtra("HELP_ID", mDataList.get(i - 1).getHELP_ID()).
                        putExtra("url", mDataList.get(i - 1).getHELPURL()));

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes the reply replace the list and rebuild the banner, so
        // returning from another screen shows fresh first-page data.
        page = 1;
        CommonProblem();
    }

    /**
     * Configures and starts the banner from imageResIds and descs, which have just been refilled
     * from page 1. Slides change every 3000 ms and the indicator sits on the right.
     */
    private void initBanner() {
        //设置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(imageResIds);
        //设置轮播图的标题集合
        banner.setBannerTitles(descs);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置是否为自动轮播
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置指示器的位置
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //轮播图的点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slide positions line up with mDataList indexes because the slides were taken
                // from its first items in order. For example, slide 2 opens mDataList item 2.
                startActivity(new Intent(NewsListActivity.this, NewsDetailsActivity.class).putExtra("HELP_ID", mDataList.get(position).getHELP_ID()).putExtra("url", mDataList.get(position).getHELPURL()));

            }
        });
        //开始轮播
        banner.start();
    }


    @Override
    public void onRefresh() {
        // After a 1000 ms delay the refresh header closes, and then the request reloads page 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
                CommonProblem();
            }
        }, 1000);
    }


    @Override
    public void onLoadMore() {
        // Closes the load-more footer after one second without sending a request or changing page.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopLoadMore();
            }
        }, 1000);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 请求列表数据
     */
    private void CommonProblem() {
        // Builds a new client for each request. The body sends SESSION_ID, currentPage and type as
        // form fields, with type defaulting to 0 when the intent has none.
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("currentPage", page + "");
        formBody.add("type", getIntent().getIntExtra("type", 0) + "");
        final Request request = new Request.Builder()
                .url(Config.listAllTitle).post(formBody.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call logs the error and shows a network toast, and the current rows
                // stay as they were.
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("CommonProblem", JsonFormat.format(json));
                try {
                    JSONObject object = new JSONObject(json);
                    //resultCode 为 06 时需要重新登录
                    boolean hasResultCode = object.optString("resultCode") != null;
                    // A resultCode of 06 means the session must be renewed: the login screen opens
                    // and this screen finishes without touching the list.
                    if (hasResultCode & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(NewsListActivity.this, LoginActivity.class));
                        finish();
                        return;
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page 1 replaces the rows; any other page appends to them.
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                mDataList.addAll(parserResponse(json));
                                myAdapter.setPhotos(mDataList);
                                myAdapter.notifyDataSetChanged();
                                // When there are no rows the empty placeholder shows, and the
                                // banner is left unchanged.
                                if (mDataList.size() == 0) {
                                    llEnpty7.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty7.setVisibility(View.GONE);
                                    if (page == 1) {
                                        imageResIds.clear();
                                        descs.clear();
                                        // Copies the image and title of at most the first three
                                        // items. With five items, indexes 0, 1 and 2 are added,
                                        // then the break at 2 stops the loop.
                                        for (int i = 0; i < mDataList.size(); i++) {
                                            imageResIds.add(mDataList.get(i).getPIC_URL());
                                            descs.add(mDataList.get(i).getTITLE());
                                            if (i == 2) {
                                                break;
                                            }
                                        }
                                        initBanner();
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Unparseable JSON leaves the list unchanged and shows the network toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络错误，请检查网络...");
                        }
                    });
                }
            }

        });

    }

    /**
     * Turns the reply's list array into beans with Gson, one per element. An empty string or a
     * missing or empty array gives an empty list, and any exception returns the beans parsed
     * before it.
     */
    public List<NewsListBean> parserResponse(String response) {
        List<NewsListBean> lists = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return lists;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.optJSONArray("list");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    NewsListBean bean = gson.fromJson(array.optJSONObject(i).toString(), NewsListBean.class);
                    lists.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    //ViewPager适配器
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView mCurrentView;
            mCurrentView = imageViews.get(position);
            container.addView(mCurrentView);
            return mCurrentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private int count = 10000000;
    /**
     * Page number sent as currentPage. It is set back to 1 on resume and on refresh, and the
     * response handler reads it to choose between replacing and appending.
     */
    int page = 1;


    /**
     * 自定义适配器
     */
    public class MyAdapter extends BaseAdapter {

        private Context mContext;
        private List<NewsListBean> mDataList;


        public MyAdapter(Context context, List<NewsListBean> dataList) {
            mContext = context;
            mDataList = dataList;
        }

        /**
         * Replaces the adapter's list reference; the activity passes mDataList, the list it
         * already holds.
         */
        public void setPhotos(List<NewsListBean> dataList) {
            this.mDataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given and keeps its ViewHolder in the
            // tag, so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //在这里设置相关内容
            holder.tvTitle.setText(mDataList.get(position).getTITLE());
            // Each of the three known titles uses its own placeholder and error drawable for a
            // 10-pixel rounded-corner icon. The constant strings come first in equals, so a null
            // titleStr matches none of them.
            if ("新闻资讯".equals(titleStr)) {
                Glide.with(mContext).load(mDataList.get(position).getPIC_URL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .placeholder(R.drawable.new_tongyi)
                        .error(R.drawable.new_tongyi)).into(holder.ivIcon);
            } else if ("政策法规".equals(titleStr)) {
                Glide.with(mContext).load(mDataList.get(position).getPIC_URL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .placeholder(R.drawable.new_tongyi03)
                        .error(R.drawable.new_tongyi03)).into(holder.ivIcon);
            } else if ("市场动态".equals(titleStr)) {
                Glide.with(mContext).load(mDataList.get(position).getPIC_URL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .placeholder(R.drawable.new_tongyi02)
                        .error(R.drawable.new_tongyi02)).into(holder.ivIcon);
            }
            holder.creattime.setText(mDataList.get(position).getCREATE_TIME());
            holder.readcount.setText("阅读量 " + mDataList.get(position).getREADNUMS());

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_title)
            TextView tvTitle;
            @InjectView(R.id.iv_icon)
            ImageView ivIcon;
            @InjectView(R.id.item_creattime_tv)
            TextView creattime;
            @InjectView(R.id.item_readcount_tv)
            TextView readcount;

            /**
             * Binds the four row views from the inflated row.
             */
            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }
}
