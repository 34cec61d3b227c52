/*
 * Loads a paged list of goods entries from Config.GetFavoritesList and shows them in a
 * RecyclerView with pull-to-refresh. onCreate wires the adapter to the shared mDataList and calls
 * GetFavoritesList, which posts the session id and the current page on an OkHttp background
 * thread. On the UI thread the reply is parsed into MessageEntity items and added to mDataList;
 * the list is cleared first when page is 1. Then page advances if items came back, and llEnpty is
 * shown only while the list is empty. A resultCode of "06" opens LoginActivity instead, and
 * tapping a row opens GoodDetailActivity for that entry.
 */
package com.bratevex.jkrgyl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity {


    /**
     * These three fields are assigned by ButterKnife.inject in onCreate through the matching view
     * injector. They are null before that call and package-private so the injector can set them.
     */
    @InjectView(R.id.rv_usb)
    RecyclerView rvUsb;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    @InjectView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    /**
     * This one list object is shared by reference with the adapter. Responses change it in place
     * on the UI thread, so the adapter only needs notifyDataSetChanged and never gets a new list.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    SwipeRecyclerViewAdapter swipeRecyclerViewAdapter;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // This must run after setContentView, because the injector looks the ids up in the
        // inflated layout.
        ButterKnife.inject(this);
        mHandler = new Handler();
        // This is the same view as rvUsb. Without a layout manager the RecyclerView lays out no
        // rows.
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_usb);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRecyclerViewAdapter = new SwipeRecyclerViewAdapter(this, mDataList);
        mRecyclerView.setAdapter(swipeRecyclerViewAdapter);
        // Only the first page is requested here. Pulling down to refresh requests page 1 again.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page at 1, the response handler clears mDataList before adding, so a
                // refresh replaces the rows instead of appending to them.
                page = 1;
                GetFavoritesList();
            }
        });
        // This is the first load, using page's initial value of 1.
        GetFavoritesList();

    }

    /**
     * Binds each MessageEntity to an item_collection row. It holds the activity's list by
     * reference, so adapter positions index straight into mDataList.
     */
    public class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<SwipeRecyclerViewAdapter.ViewHolder> {
        private List<MessageEntity> mDataList;
        private Context mContext;

        public SwipeRecyclerViewAdapter(Context context, List<MessageEntity> list) {
            mContext = context;
            mDataList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context replaces the constructor's, and Glide in onBindViewHolder uses
            // it.
            mContext = parent.getContext();
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The pattern "#.00" always gives two decimals and allows no integer digit. For
            // example 12.5 shows as "¥ 12.50", 3 as "¥ 3.00" and 0.5 as "¥ .50".
            DecimalFormat df = new DecimalFormat("#.00");
            // Glide fetches the image URL asynchronously and sets it on the row's ImageView when
            // it arrives.
            Glide.with(mContext).load(mDataList.get(position).getGOODS_IMG()).into(holder.imageView);
            holder.tvName.setText(mDataList.get(position).getGOODS_NAME());
            holder.tvPrice.setText("¥ " + df.format(mDataList.get(position).getPRICE()));
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("shanchu");
                }
            });
            //商品详情
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound. It stays correct only because
                    // every list change is followed by notifyDataSetChanged, which rebinds the
                    // rows.
                    startActivity(new Intent(MyCollectionActivity.this, GoodDetailActivity.class)
                            .putExtra("GOODS_ID", mDataList.get(position).getGOODS_ID())
                            .putExtra("USER_ID", mDataList.get(position).getUSER_ID())
                            .putExtra("tv_name", mDataList.get(position).getGOODS_NAME())
                            .putExtra("phone","02000000000"));

                }
            });


        }

        @Override
        public int getItemCount() {
            return mDataList.size();  // 条目数量
        }


        /**
         * Looks up the row's five child views once, when the row is inflated, so binding doesn't
         * search the view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView delete;
            RelativeLayout content;
            ImageView imageView;
            TextView tvName;
            TextView tvPrice;

            public ViewHolder(View itemView) {
                super(itemView);
                delete = (TextView) itemView.findViewById(R.id.tv_usb_delete);
                content = (RelativeLayout) itemView.findViewById(R.id.ll_content);
                imageView = (ImageView) itemView.findViewById(R.id.iv_iv);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            }

        }

    }


    /**
     * This is the next page to request. It starts at 1, is reset to 1 on refresh, and is
     * incremented only after a reply that parsed to at least one item.
     */
    int page = 1;

    /**
     * Reads the "date" array and turns each element into a MessageEntity with Gson. An empty
     * response, bad JSON, or a missing or empty array gives an empty list. An exception partway
     * through the loop, such as a non-object element whose null obj throws, keeps the items
     * already parsed: with three elements and the second bad, one item is returned.
     */
    private List<MessageEntity> parserResponse_list(String response) {
        List<MessageEntity> list = new ArrayList<>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return list;
        }

        try {
            JSONObject json = new JSONObject(response);

            // optJSONArray returns null when the key is missing or isn't an array, so the next
            // check covers both cases.
            JSONArray array = json.optJSONArray("date");

            if (array == null || array.length() == 0) {
                return list;
            }

            for (int i = 0; i < array.length(); i++) {

                JSONObject obj = array.optJSONObject(i);

                // Gson matches JSON keys to the entity's field names exactly, so a key like
                // "GOODS_NAME" fills the field GOODS_NAME.
                MessageEntity temp = gson.fromJson(obj.toString(), MessageEntity.class);

                list.add(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Sends the request asynchronously, so this method returns before any data arrives. It builds
     * a new OkHttpClient on each call and keeps it in mOkHttpClient.
     */
    private void GetFavoritesList() {
        mOkHttpClient = new OkHttpClient();
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The page number is sent as text, for example "1" on the first load and "2" after one
        // page has come back with items.
        builder.add("currentPage", page + "");
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(Config.GetFavoritesList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call on an OkHttp worker thread. For that reason every view change
        // below is posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.i("HttpRequest", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh spinner is stopped on failure too; otherwise it would keep
                        // spinning after a network error.
                        mRefresh.setRefreshing(false);
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response response) throws IOException {
                // string() reads the whole body in one go. json is final so the Runnables below
                // can capture it.
                final String json = response.body().string();
                JsonFormat.i("GetFavoritesList", JsonFormat.format(json));
                try {
                    JSONObject jsonObject = (new JSONObject(json));
                    final boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // A resultCode of "06" goes to LoginActivity and closes this screen. Any other
                    // code, or none, is handled as a list reply.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(MyCollectionActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.setRefreshing(false);
                                // Page 1 means a first load or a refresh, so the old rows are
                                // dropped. Later pages are appended to them.
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                // This parses the body here and parses it again in the check
                                // below. Both parses give the same result for the same json.
                                mDataList.addAll(parserResponse_list(json));
                                swipeRecyclerViewAdapter.notifyDataSetChanged();
                                // If a reply parses to no items, page stays as it is, so the next
                                // request asks for the same page again.
                                if (parserResponse_list(json).size() != 0) {
                                    page++;
                                }
                                // The empty view depends on the combined list, not on this reply.
                                // An empty page 2 therefore keeps the page-1 rows shown.
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Reached when the body isn't JSON. The spinner stops and a toast is shown,
                    // while the current rows stay unchanged.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.setRefreshing(false);
                            showToast("网络错误，请检查网络...");
                        }
                    });
                }


            }
        });
    }


    /**
     * Holds one array element as Gson fills it. Keys with no matching field are ignored, and
     * fields with no matching key keep their defaults.
     */
    public class MessageEntity extends BaseEnitity {

        private String CREATE_TIME;
        private String FAVORITES_ID;
        private String GOODS_NAME;
        private int STATUS;
        private String GOODS_ID;
        private int NUM;
        private String USER_ID;

        public String getGOODS_IMG() {
            return GOODS_IMG;
        }

        public void setGOODS_IMG(String GOODS_IMG) {
            this.GOODS_IMG = GOODS_IMG;
        }

        private String GOODS_IMG;

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        /**
         * PRICE defaults to 0.0 when the key is absent, which the adapter shows as "¥ .00".
         */
        private double PRICE;

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }


        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getFAVORITES_ID() {
            return FAVORITES_ID;
        }

        public void setFAVORITES_ID(String FAVORITES_ID) {
            this.FAVORITES_ID = FAVORITES_ID;
        }

        public String getGOODS_NAME() {
            return GOODS_NAME;
        }

        public void setGOODS_NAME(String GOODS_NAME) {
            this.GOODS_NAME = GOODS_NAME;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getGOODS_ID() {
            return GOODS_ID;
        }

        public void setGOODS_ID(String GOODS_ID) {
            this.GOODS_ID = GOODS_ID;
        }

        public int getNUM() {
            return NUM;
        }

        public void setNUM(int NUM) {
            this.NUM = NUM;
        }
    }

}
