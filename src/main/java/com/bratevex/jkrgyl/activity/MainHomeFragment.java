/*
 * Shows the home tab: a banner of three local images, three shortcut rows that open a news list
 * with a given title, and a pull-to-refresh list of suppliers fetched from the server. The cached
 * CLASSES_ID picks the list: GetBuyList posts to Config.GetBuyList and GetSellList to
 * Config.GetApplyMeeting, each sending the session id and the page number. Responses arrive on an
 * OkHttp worker thread, are parsed by parserResponse, and are applied on the UI thread to
 * mDataList, which the adapter shares. Loads start from onCreateView, each visible hint, a pull
 * refresh and the USER_ACTION broadcast; onDestroyView releases the receiver, handler and view
 * bindings.
 */
package com.bratevex.jkrgyl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseEnitity;
import com.framework.base.BaseFragment;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.news.NewsListActivity;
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

public class MainHomeFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Mirrors the latest visibility hint and is set only by setUserVisibleHint.
     */
    protected boolean isVisible;
    /**
     * ButterKnife.inject fills these fields in onCreateView and ButterKnife.reset nulls them in
     * onDestroyView, so any later callback must check one of them for null before using it.
     */
    @InjectView(R.id.xListView89)
    XListView xListView89;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.location_tv)
    TextView location_tv;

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
     * Created on the UI thread in onCreateView, so its delayed runnables run there; onDestroyView
     * drops any that are still pending.
     */
    private Handler mHandler;
    private MyAdapter myAdapter;
    /**
     * A single list shared with MyAdapter: the fragment changes it in place and the adapter
     * renders it, so every change must be followed by notifyDataSetChanged on the UI thread.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();

    /**
     * Reloads from page 1 when the USER_ACTION broadcast arrives. Unlike GetRoleList, only CGS and
     * JXS start a load here; any other CLASSES_ID leaves the list unchanged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hmkcode.android.USER_ACTION")) {
                page = 1;
                if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {
                    GetSellList();
                } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
                    GetBuyList();
                }


            }
        }
    };
    /**
     * Sent as currentPage. When it is 1, a response replaces mDataList instead of appending to it.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mainhome, null);

        // Must run before any @InjectView field is read below.
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        IntentFilter filter = new IntentFilter("com.hmkcode.android.USER_ACTION");
        getActivity().registerReceiver(receiver, filter);
        mHandler = new Handler();
        myAdapter = new MyAdapter(getActivity(), mDataList);
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        // Subtracts 1 from position before indexing mDataList, so position 1 opens
        // mDataList.get(0). The supplier's SUPPLIERJOIN_ID is passed as APPUSER_ID, together with
        // its name.
        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), CustomerDetailsActivity.class).putExtra("APPUSER_ID", mDataList.get
                        (position - 1).getSUPPLIERJOIN_ID()).putExtra("SHOP_NAME", mDataList.get
                        (position - 1).getSUPPLIER_NAME()));
            }
        });
       // The three shortcut rows all open NewsListActivity and differ only in the title extra.
       news_rel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              startActivity(new Intent(getActivity(),NewsListActivity.class).putExtra("title","新闻资讯"));
           }
       });
       zc_rel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startActivity(new Intent(getActivity(),NewsListActivity.class).putExtra("title","政策法规"));

           }
       });
       sc_rel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startActivity(new Intent(getActivity(),NewsListActivity.class).putExtra("title","市场动态"));

           }
       });

        // setUserVisibleHint also calls GetRoleList; a response that arrives while the views are
        // unbound is dropped by the llEnpty null check in the callbacks.
        GetRoleList();


        // The banner images are drawable resource ids loaded by GlideImageLoader. They rotate
        // every 3000 ms with the depth-page animation, and start must be called after all the
        // setters.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.sy_banner);
        list.add(R.drawable.sy_banner01);
        list.add(R.drawable.sy_banner02);


        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播动画
        banner.setBannerAnimation(Transformer.DepthPage);
        // Taps on banner images are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();




        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in onCreateView.
        getActivity().unregisterReceiver(receiver);
        // Cancels any pending onRefresh or onLoadMore runnable so it cannot touch xListView89
        // after reset nulls it.
        mHandler.removeCallbacksAndMessages(null);
        // Nulls every injected field; callbacks still in flight then see llEnpty as null and stop.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // After 1 s, hides the refresh header and reloads page 1 through GetRoleList.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
                GetRoleList();
            }
        }, 1000);
    }

    /**
     * Only hides the load-more footer after 1 s; page stays unchanged and no request is made.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Renders rows from a list it is handed rather than one it owns. The fragment passes its own
     * mDataList both to the constructor and to setPhotos, so both names point to one list.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageEntity> mDataList;

        /**
         * Only swaps the list reference; callers still need notifyDataSetChanged to redraw.
         */
        public void setPhotos(List<MessageEntity> photos) {
            this.mDataList = photos;
            JsonFormat.i("MainHomeFragment", "mDataList==setPhotos======" + mDataList.size());
        }

        public MyAdapter(Context mContext, List<MessageEntity> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            // Row clicks index mDataList directly, so the click handler does not use this null
            // item.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;

            // A row is inflated and bound only when there is no recycled view; a recycled view
            // carries its ViewHolder in its tag, which saves the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JsonFormat.i("MainHomeFragment", "mDataList========" + mDataList.get(position).getFILE_URL());

            // Loads FILE_URL with 5-pixel rounded corners, and shows the same drawable while
            // loading and when the load fails.
            Glide.with(getActivity())
                    .load(mDataList.get(position).getFILE_URL())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)).placeholder(R.drawable.sy_gongyingshang).error(R.drawable.sy_gongyingshang))
                    .into(holder.ivIcon);
            // Only name, type and scale are set here; tvHu, tvShen and tvZhe keep what the row
            // layout gives them.
            holder.tvName.setText(mDataList.get(position).getSUPPLIER_NAME());
            holder.tvType.setText(mDataList.get(position).getSUPPLIER_TYPE());
            holder.tvScgm.setText(mDataList.get(position).getSUPPLIER_SCALE());


            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.iv_icon)
            ImageView ivIcon;
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.item_type_tv)
            TextView tvType;
            @InjectView(R.id.item_scgm_tv)
            TextView tvScgm;
            @InjectView(R.id.hu_tv)
            TextView tvHu;
            @InjectView(R.id.shen_tv)
            TextView tvShen;
            @InjectView(R.id.zhe_tv)
            TextView tvZhe;

            /**
             * Binding happens once for each inflated row, through the generated injector.
             */
            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Turns a response such as {"date":[{...},{...}]} into two MessageEntity objects, each filled
     * by Gson from the matching JSON keys. An empty string, a missing or empty date array, or
     * invalid JSON gives an empty list. An exception partway through the loop, such as a
     * non-object element that makes optJSONObject return null, returns the entries parsed before
     * it.
     */
    private List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> entities = new ArrayList<MessageEntity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response))
            return entities;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            JSONArray suppliers = jsonObject.optJSONArray("date");
            if (suppliers == null || suppliers.length() == 0)
                return entities;
            for (int i = 0; i < suppliers.length(); i++) {

                JSONObject supplierJson = suppliers.optJSONObject(i);
                MessageEntity entity = gson.fromJson(supplierJson.toString(), MessageEntity.class);
                entities.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return entities;
        }
        return entities;
    }

    /** Loads the list of the user's role: GetBuyList for JXS, GetSellList otherwise. */
    private void GetRoleList() {
        if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
            GetBuyList();
        } else {
            GetSellList();
        }
    }

    /**
     * Posts SESSION_ID and currentPage as form fields to Config.GetApplyMeeting. enqueue returns
     * at once and the result arrives in the callback; each call assigns a new OkHttpClient to
     * mOkHttpClient.
     */
    private void GetSellList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        Request request = new Request.Builder()
                .url(Config.GetApplyMeeting)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the list and the empty view keep their current
                // state.
                Log.i("MainHomeFragment", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in str for both logging and
                // parsing.
                final String str = response.body().string();
                JsonFormat.i("MainHomeFragment", JsonFormat.format(str));
                try {

                    JSONObject jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;

                    // A resultCode of "06" shows a prompt to log in again, opens LoginActivity and
                    // finishes the host activity instead of updating the list.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        // getActivity returns null once the fragment is detached, and in that case
                        // the response is dropped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // OkHttp runs this callback off the main thread, so the list and views are
                        // updated through runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // llEnpty is null after the reset in onDestroyView, so a late
                                // response is discarded.
                                if (llEnpty == null) {
                                    return;
                                }
                                // Page 1 replaces the list and other pages append to it. Example:
                                // with 5 rows shown, a page-1 response of 3 leaves 3 rows; a
                                // following page-2 response of 3 leaves 6.
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                mDataList.addAll(parserResponse(str));
                                myAdapter.setPhotos(mDataList);
                                JsonFormat.i("MainHomeFragment", "mDataList" +
                                        "" + mDataList.size());
                                myAdapter.notifyDataSetChanged();
                                // The empty layout shows only when the merged list has no rows.
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }
                            }
                        });

                    }


                } catch (JSONException e) {
                    // A body that is not JSON is logged and ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as GetSellList, but posts to Config.GetBuyList and also logs the
     * session id.
     */
    private void GetBuyList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page + "");
        Request request = new Request.Builder()
                .url(Config.GetBuyList)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("lisi", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("MainHomeFragment", AppDataCache.getInstance().getSessionId());
                JsonFormat.i("MainHomeFragment", JsonFormat.format(str));

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (llEnpty == null) {
                                    return;
                                }
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                mDataList.addAll(parserResponse(str));
                                myAdapter.setPhotos(mDataList);
                                myAdapter.notifyDataSetChanged();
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


    /**
     * Supplier row filled by Gson. The field names equal the JSON keys, so renaming a field breaks
     * its mapping. getView reads FILE_URL, SUPPLIER_NAME, SUPPLIER_TYPE and SUPPLIER_SCALE, and
     * the click handler reads SUPPLIERJOIN_ID and SUPPLIER_NAME.
     */
    public class MessageEntity extends BaseEnitity {

        private String SUPPLIER_SCALE;
        private String SUPPLIER_TYPE;
        private String CREATE_TIME;
        private String SUPPLIER_NAME;
        private int STATUS;
        private String FILE_URL;
        private String SUPPLIERJOIN_ID;


        public String getSUPPLIER_SCALE() {
            return SUPPLIER_SCALE;
        }

        public void setSUPPLIER_SCALE(String SUPPLIER_SCALE) {
            this.SUPPLIER_SCALE = SUPPLIER_SCALE;
        }

        public String getSUPPLIER_TYPE() {
            return SUPPLIER_TYPE;
        }

        public void setSUPPLIER_TYPE(String SUPPLIER_TYPE) {
            this.SUPPLIER_TYPE = SUPPLIER_TYPE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getSUPPLIER_NAME() {
            return SUPPLIER_NAME;
        }

        public void setSUPPLIER_NAME(String SUPPLIER_NAME) {
            this.SUPPLIER_NAME = SUPPLIER_NAME;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getFILE_URL() {
            return FILE_URL;
        }

        public void setFILE_URL(String FILE_URL) {
            this.FILE_URL = FILE_URL;
        }

        public String getSUPPLIERJOIN_ID() {
            return SUPPLIERJOIN_ID;
        }

        public void setSUPPLIERJOIN_ID(String SUPPLIERJOIN_ID) {
            this.SUPPLIERJOIN_ID = SUPPLIERJOIN_ID;
        }
    }





    /**
     * Holds a banner id, content, link, image, type, title and sort number. Like MessageEntity,
     * its field names are the JSON keys.
     */
    public class Entity extends BaseEnitity {
        private String BANNER_ID;
        private String CONTENT;
        private String LINK;
        private String IMAGE;
        private int REP_TYPE;
        private String TITLE;
        private int SORT_NO;


        public int getSORT_NO() {
            return SORT_NO;
        }

        public void setSORT_NO(int SORT_NO) {
            this.SORT_NO = SORT_NO;
        }

        public int getREP_TYPE() {
            return REP_TYPE;
        }

        public void setREP_TYPE(int REP_TYPE) {
            this.REP_TYPE = REP_TYPE;
        }

        public String getBANNER_ID() {
            return BANNER_ID;
        }

        public void setBANNER_ID(String BANNER_ID) {
            this.BANNER_ID = BANNER_ID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getLINK() {
            return LINK;
        }

        public void setLINK(String LINK) {
            this.LINK = LINK;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }

    /**
     * Reloads through GetRoleList each time the tab becomes visible, using the current page. When
     * the tab is hidden, only isVisible changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value super has just stored, so this branch follows
        // isVisibleToUser.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            GetRoleList();


        } else {
            isVisible = false;
        }
    }
}
