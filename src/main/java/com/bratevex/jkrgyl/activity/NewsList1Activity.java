/*
 * Shows a paged list of articles fetched from the server, with a fixed three-image banner above
 * it. onCreate binds MyAdapter to the shared mDataList and calls CommonProblem, which posts the
 * session id, the page number and the intent's type. The OkHttp callback turns the JSON "list"
 * array into MessageEntity objects through parserResponse. On the UI thread it then replaces or
 * appends to mDataList, depending on page, refreshes the adapter and shows or hides the empty
 * view. The intent's title picks the header text and each row's placeholder image, and tapping a
 * row opens NewsDetails1Activity with that row's HELP_ID.
 */
package com.bratevex.jkrgyl.activity;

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
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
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

public class NewsList1Activity extends BaseActivity implements XListView.IXListViewListener {
    @InjectView(R.id.xListView89)
    XListView xListView89;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.title)
    TextView title;
    private Context mContext;
    /**
     * The same list object is handed to MyAdapter, so entries added here appear in the adapter
     * after notifyDataSetChanged without copying.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    private MyAdapter myAdapter;
    private Handler mHandler;
    private static final int UPDATE_ITEM = 0x001;

    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private List<Integer> imageResIds = new ArrayList<>();
    private List<String> descs = new ArrayList<>();
    private int count = 10000000;

    /**
     * Next page number to request as currentPage; while it is 1 the next successful response
     * replaces mDataList instead of appending to it.
     */
    int page = 1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.inject(this);
        // Must be set before any row is drawn, because getView compares it to choose the
        // placeholder and error image.
        titleStr = getIntent().getStringExtra("title");
        title.setText(titleStr);
        mContext = this;
        mHandler = new Handler();
        if (myAdapter == null) {
            myAdapter = new MyAdapter(NewsList1Activity.this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        CommonProblem();
        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before indexing mDataList, so row
                // position 1 opens the entry at index 0.
                startActivity(new Intent(NewsList1Activity.this, NewsDetails1Activity.class)
                        .putExtra("HELP_ID", mDataList.get(position - 1).getHELP_ID()));
            }
        });
        initBanner();
    }

    private void initBanner() {
        // The three drawables and the three captions are matched by index, so the first image
        // shows the first caption.
        imageResIds.add(R.drawable.sy_banner);
        imageResIds.add(R.drawable.sy_banner01);
        imageResIds.add(R.drawable.sy_banner02);
        descs.add("00000");
        descs.add("11111");
        descs.add("22222");

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageResIds);//数据源
        banner.setBannerTitles(descs);//文字
        //设置动画效果  DepthPage
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播图片间隔时间
        banner.setDelayTime(3000);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击监听事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //初始化完成后调用.start()方法，开始轮播
        banner.start();
    }
    /**
     * Pages are the ImageViews in imageViews, looked up by position; each page's object key is the
     * view itself, which is what isViewFromObject and destroyItem rely on.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void onRefresh() {
        // After a one-second delay this ends the pull-to-refresh animation and resets page to 1,
        // so the next list response clears mDataList before adding to it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
            }
        }, 1000);
    }

    public void onLoadMore() {
        // Only hides the load-more indicator after one second; page is left as CommonProblem last
        // set it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Renders MessageEntity rows from a list reference that it shares with the activity; setPhotos
     * only swaps that reference and does not notify the list view.
     */
    public class MyAdapter extends BaseAdapter {

        private List<MessageEntity> mDataList;
        private Context mContext;

        public MyAdapter(Context mContext, List<MessageEntity> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        public void setPhotos(List<MessageEntity> mDataList) {
            this.mDataList = mDataList;
        }

        public int getCount() {
            // A null list is treated as empty, giving zero rows.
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
            ViewHolder holder = null;
            // A new row layout is inflated only when there is no recycled view, and its ViewHolder
            // is stored as the tag so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(mDataList.get(position).getTITLE());
            // The placeholder and error drawable depend on which of the three titles opened the
            // screen; with any other title no image request is made for the row.
            if ("新闻资讯".equals(titleStr)) {
                Glide.with(mContext).load(mDataList.get(position).getPIC_URL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.new_tongyi).error(R.drawable.new_tongyi)).into(holder.ivIcon);
            } else if ("政策法规".equals(titleStr)) {
                Glide.with(mContext).load(mDataList.get(position).getPIC_URL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.new_tongyi03).error(R.drawable.new_tongyi03)).into(holder.ivIcon);
            } else if ("市场动态".equals(titleStr)) {
                Glide.with(mContext).load(mDataList.get(position).getPIC_URL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.new_tongyi02).error(R.drawable.new_tongyi02)).into(holder.ivIcon);
            }
            holder.creattime.setText(mDataList.get(position).getCREATE_TIME());
            // The read-count label is filled from the entry's TYPE field.
            holder.readcount.setText("阅读量 " + mDataList.get(position).getTYPE());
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

            ViewHolder(View view) {
                ButterKnife.inject(this,view);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private String titleStr;

    /**
     * Posts a form request for one page of the list and applies the result to mDataList, the
     * adapter and the empty view.
     */
    private void CommonProblem() {
        mOkHttpClient = new OkHttpClient();
        //创建一个FormBody.Builder
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        // A missing "type" extra is sent as 0.
        builder.add("type", getIntent().getIntExtra("type", 0) + "");
        Request request = new Request.Builder()
                .url(Config.listAllTitle)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request off the main thread and calls back on an OkHttp thread, which
        // is why list and view changes below go through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                // The body is read once into a string and reused, since an OkHttp response body
                // can only be consumed once.
                final String responseText = response.body().string();
                JsonFormat.i("CommonProblem", JsonFormat.format(responseText));
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // A resultCode of "06" sends the user to LoginActivity and closes this screen
                    // without touching the list.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {//登陆过期，需要重新登陆
                        showToast("请重新登录");
                        startActivity(new Intent(NewsList1Activity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: with page 1 and a response of 10 records, the list is
                            // cleared, filled with those 10, and page becomes 2; a later response
                            // with 10 more is appended, giving 20 rows and page 3.
                            if (page == 1) {
                                mDataList.clear();
                            }
                            mDataList.addAll(parserResponse(responseText));
                            myAdapter.setPhotos(mDataList);
                            myAdapter.notifyDataSetChanged();
                            // page advances only when the response held records, so an empty page
                            // is requested again on the next call.
                            if (parserResponse(responseText).size() != 0) {
                                page++;
                            }
                            // The empty view is shown whenever the combined list has no entries,
                            // whether on the first page or after later ones.
                            if (mDataList.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else {
                                llEnpty7.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged; the list and page stay as
                    // they were.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Gson fills these fields by name, so they carry the same upper-case names as the keys in each
     * record of the "list" array.
     */
    public class MessageEntity extends BaseEnitity {

        private String HELP_ID;
        private String PIC_URL;
        private int TYPE;
        private String CREATE_TIME;
        private String TITLE;

        public String getHELP_ID() {
            return HELP_ID;
        }

        public void setHELP_ID(String HELP_ID) {
            this.HELP_ID = HELP_ID;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public void setPIC_URL(String PIC_URL) {
            this.PIC_URL = PIC_URL;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }

    /**
     * Returns an empty list for empty text, a missing or empty "list" array, or JSON that cannot
     * be parsed; it never returns null.
     */
    public List<MessageEntity> parserResponse(String responseText) {
        List<MessageEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(responseText)) {
            return list;
        }
        try {
            JSONObject responseJson = new JSONObject(responseText);
            JSONArray recordArray = responseJson.optJSONArray("list");

            if (recordArray == null || recordArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < recordArray.length(); i++) {
                MessageEntity obj = null;
                // An element that is not a JSON object makes the next line throw, which the catch
                // below absorbs, so only the records parsed before it are returned.
                JSONObject recordJson = recordArray.optJSONObject(i);
                String recordJsonText = recordJson.toString();
                obj = gson.fromJson(recordJsonText, MessageEntity.class);
                list.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
