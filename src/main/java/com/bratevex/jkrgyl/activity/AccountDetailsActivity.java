/*
 * Shows a paged list of account flow records with pull-to-refresh and load-more. onCreate binds
 * the views, attaches MyAdapter over the shared mDataList and calls GetPriceList, which posts the
 * session id and the page number to Config.GetPriceList. On the UI thread, parserResponse turns
 * the reply into MessageEntity objects, which are appended to mDataList; on page 1 the list is
 * cleared first. The page counter advances only when the reply held rows. onRefresh resets page to
 * 1 before fetching, onLoadMore fetches the current page, and both wait one second through
 * mHandler.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//账单明细
public class AccountDetailsActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.xListView89)
    XListView xListView89;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;
    private MyAdapter myAdapter;
    /**
     * Shared with MyAdapter by reference, so changes here show after notifyDataSetChanged. It is
     * only modified inside the response's runOnUiThread block.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    /**
     * Created on the main thread in onCreate, so the runnables it posts run on the main thread.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        ButterKnife.inject(this);
        mHandler = new Handler();
        if (myAdapter == null) {
            myAdapter = new MyAdapter(this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        GetPriceList();
    }

    @Override
    public void onRefresh() {
        // The one-second delay comes before stopRefresh and the request, so the refresh header
        // stays visible for a second. page is reset to 1 so that the response handler clears the
        // list instead of appending to it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
                GetPriceList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this leaves page unchanged, so it requests the page after the last one
        // that returned rows.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopLoadMore();
                GetPriceList();
            }
        }, 1000);
    }
    /**
     * Next page number to request, starting at 1. Example: the first load returns 10 rows, so page
     * becomes 2. If a load-more then returns 0 rows, page stays at 2, and the next load-more asks
     * for page 2 again.
     */
    int page = 1;
    /**
     * Builds a form with SESSION_ID and currentPage and posts it, and the callback runs on an
     * OkHttp background thread.
     */
    private void GetPriceList() {
        mOkHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("SESSION_ID", AppDataCache.getInstance().getSessionId())
                .add("currentPage", "" + page)
                .build();
        Request request = new Request.Builder().url(Config.GetPriceList)
                .post(formBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, and the list keeps whatever it showed before.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JsonFormat.i("GetPriceList", JsonFormat.format(body));
                try {
                    JSONObject json = new JSONObject(body);
                    // A resultCode of "06" closes this screen and opens LoginActivity. Any other
                    // code goes on to the list update below.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AccountDetailsActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page is read when this runnable runs, so after a refresh has set
                                // it to 1 the reply replaces the list instead of extending it.
                                if (page == 1) {
                                    mDataList.clear();
                                }
                                // parserResponse returns an empty list when the array is missing
                                // or empty, so a reply without rows appends nothing.
                                mDataList.addAll(parserResponse(body));
                                // The adapter already holds this same list object, so this
                                // reassigns the same reference, and notifyDataSetChanged makes the
                                // ListView redraw.
                                myAdapter.setPhotos(mDataList);
                                myAdapter.notifyDataSetChanged();
                                // The body is parsed a second time only to count its rows, and
                                // page advances only when there was at least one.
                                if (parserResponse(body).size() > 0) {
                                    page = page + 1;
                                }
                                // The empty-state layout is shown only when the whole list has no
                                // rows, not merely this reply.
                                if (mDataList.size() == 0) {
                                    llEnpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEnpty.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed, and the list and page stay
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns a response body into MessageEntity objects. It returns an empty list, never null, for
     * an empty body or a missing or empty array.
     */
    public List<MessageEntity> parserResponse(String response) {

        List<MessageEntity> data = new ArrayList();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return data;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Rows are read from the array stored under the key "date".
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return data;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into a JSON string and mapped by Gson, which matches
                // JSON keys to the field names exactly as written, such as BALANCE.
                data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity.class));
            }

        } catch (Exception e) {
            // Any exception stops the loop, but rows parsed before it are still returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * One account flow record as mapped by Gson, whose upper-case field names are the JSON keys.
     * The adapter reads CAUSE, TYPE, PRICE, ORDER_NO and CREATE_TIME.
     */
    public class MessageEntity extends BaseEnitity {
        private double BALANCE;//	账户余额
        private String CREATE_TIME;//	创建时间
        private int CAUSE;//	流水类型
        private String FLOW_NO;//	流水号
        private int STATUS;//	状态
        private String ORDER_NO;//	订单号
        private int TYPE;//	资金标志(0-表示支出，1-表示收入)
        private String USER_ID;//	用户ID
        private String PHONE;//	手机号
        private double USER_BALANCE;//	用户余额
        private double PRICE;//	金额
        private String PRICEDETAILS_ID;//	价格明细ID
        private String SHOP_NAME;//	店铺名称

        public double getBALANCE() {
            return BALANCE;
        }

        public void setBALANCE(double BALANCE) {
            this.BALANCE = BALANCE;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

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

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }

        public double getUSER_BALANCE() {
            return USER_BALANCE;
        }

        public void setUSER_BALANCE(double USER_BALANCE) {
            this.USER_BALANCE = USER_BALANCE;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getFLOW_NO() {
            return FLOW_NO;
        }

        public void setFLOW_NO(String FLOW_NO) {
            this.FLOW_NO = FLOW_NO;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public int getCAUSE() {
            return CAUSE;
        }

        public void setCAUSE(int CAUSE) {
            this.CAUSE = CAUSE;
        }

        public String getPRICEDETAILS_ID() {
            return PRICEDETAILS_ID;
        }

        public void setPRICEDETAILS_ID(String PRICEDETAILS_ID) {
            this.PRICEDETAILS_ID = PRICEDETAILS_ID;
        }

        public String getSHOP_NAME() {
            return SHOP_NAME;
        }

        public void setSHOP_NAME(String SHOP_NAME) {
            this.SHOP_NAME = SHOP_NAME;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }
    }

    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageEntity> mDataList;

        public MyAdapter(Context context, List<MessageEntity> messageEntities) {
            this.mContext = context;
            this.mDataList = messageEntities;
        }

        /**
         * Only swaps the list reference, so callers must also call notifyDataSetChanged for the
         * ListView to redraw.
         */
        public void setPhotos(List<MessageEntity> messageEntities) {
            this.mDataList = messageEntities;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of throwing.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Each row is inflated once and then reused, with its holder kept in the view's tag so
            // that a recycled convertView skips the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_account,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each CAUSE value from 0 to 5 picks a fixed title, and any other value sets no title.
            if (mDataList.get(position).getCAUSE() == 0) {
                holder.tvTitle.setText("充值收入");
            } else if (mDataList.get(position).getCAUSE() == 1) {
                holder.tvTitle.setText("订单支出");
            } else if (mDataList.get(position).getCAUSE() == 2) {
                holder.tvTitle.setText("订单收入");
            } else if (mDataList.get(position).getCAUSE() == 3) {
                holder.tvTitle.setText("提现支出");
            } else if (mDataList.get(position).getCAUSE() == 4) {
                holder.tvTitle.setText("抽佣收入");
            } else if (mDataList.get(position).getCAUSE() == 5) {
                holder.tvTitle.setText("抽佣支出");
            }
            // TYPE chooses the sign of the amount: for a PRICE of 12.5, TYPE 0 shows "- 12.5" and
            // TYPE 1 shows "+ 12.5". Java concatenation prints the double, so a PRICE of 12 shows
            // as "12.0", and other TYPE values set no amount.
            if (mDataList.get(position).getTYPE() == 0) {
                holder.tvCount.setText("- " + mDataList.get(position).getPRICE());
            } else if (mDataList.get(position).getTYPE() == 1) {
                holder.tvCount.setText("+ " + mDataList.get(position).getPRICE());
            }
            holder.tvDingdanhao.setText("订单号： " + mDataList.get(position).getORDER_NO());
            holder.tvTime.setText(mDataList.get(position).getCREATE_TIME());
            return convertView;
        }

        /**
         * Holds one row's four TextViews, which ButterKnife fills from the row view in the
         * constructor.
         */
        class ViewHolder {
            @InjectView(R.id.tv_title)
            TextView tvTitle;
            @InjectView(R.id.tv_count)
            TextView tvCount;
            @InjectView(R.id.tv_dingdanhao)
            TextView tvDingdanhao;
            @InjectView(R.id.tv_time)
            TextView tvTime;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
