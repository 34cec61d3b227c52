/*
 * Shows the signed-in user's bound bank cards in a pull-to-refresh list and, when opened with an
 * "Extra" string, returns the tapped card to the caller. onResume and pull-down both call
 * GetBankCardList, which posts the session id; on success it parses the "data" array into
 * MessageEntity objects on the UI thread. The activity and MyAdapter share one mDataList instance,
 * so refilling it and calling notifyDataSetChanged is what updates the rows. A resultCode of "06"
 * sends the user to login instead. Each row's edit view opens ModifyBankActivity with that card's
 * fields.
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
import android.widget.AdapterView;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity implements XListView.IXListViewListener {


    /**
     * Set by ButterKnife.inject in onCreate, so they can only be used after setContentView and
     * injection.
     */
    @InjectView(R.id.xListView89)
    XListView xListView89;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;

    /**
     * Created on the main thread in onCreate, so the delayed refresh runnables run on the UI
     * thread.
     */
    private Handler mHandler;
    /**
     * This same list object is handed to MyAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        // Must follow setContentView, since injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
        mHandler = new Handler();
        if (myAdapter == null) {
            myAdapter = new MyAdapter(MyBankCardActivity.this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        // Taps only act when the caller passed an "Extra" string; then the card is returned with
        // result code 50 and the screen closes.
        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取Extra
                if (getIntent().getStringExtra("Extra") != null) {
                    // position is one ahead of the data index, so position 1 reads mDataList[0].
                    // WEIHAO is the last four characters of the account, e.g. "6222000012345678"
                    // gives "5678", so the account must be at least four characters long.
                    Intent intent = new Intent();
                    //CarName
                    intent.putExtra("CarName", mDataList.get(position - 1).getBANK());
                    //WEIHAO
                    intent.putExtra("WEIHAO", mDataList.get(position - 1).getBANK_ACCOUNT().substring(mDataList.get(position - 1).getBANK_ACCOUNT().length() - 4));
                    //CARD_ID
                    intent.putExtra("CARD_ID", mDataList.get(position - 1).getCARD_ID());
                    setResult(50, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Both ids share this handler; on returning from the add-card screen, onResume reloads the
     * list.
     */
    @OnClick({R.id.iv_back, R.id.tv_xzyhk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xzyhk:
                startActivity(new Intent(MyBankCardActivity.this, AddBankCardActivity.class));
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // After a one-second delay the spinner is stopped first and then the list is reloaded; the
        // reload finishes asynchronously, so rows may change after the spinner is gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                GetBankCardList();
            }
        }, 1000);
    }

    /*
    *上啦刷新
    * */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start and returns from the add and modify
        // screens.
        GetBankCardList();
    }

    /*
    * 银行卡列表接口
    * */
    private void GetBankCardList() {
        // A new client is built for every call; the only form field is the session id from
        // AppDataCache.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.GetBankCardList)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // Network failures are only logged; the list keeps its previous contents and the empty
            // view is unchanged.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xiaoming", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in a final string for
                // both the log and the UI-thread parse.
                final String body = response.body().string();
                JsonFormat.i("GetBankCardList", Config.GetBankCardList);
                JsonFormat.i("GetBankCardList", JsonFormat.format(body));
                try {
                    JSONObject json = new JSONObject(body);
                    boolean hasResultCode = false;
                    if (json.optString("resultCode") != null) {
                        hasResultCode = true;
                    }
                    // Code "06" asks the user to log in again: LoginActivity is started, this
                    // screen finishes, and the list is left untouched.
                    if (json.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(MyBankCardActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    // onResponse runs on an OkHttp worker thread, so the list and views are
                    // changed on the UI thread; an empty result shows llEnpty, otherwise it is
                    // hidden.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataList.clear();
                            mDataList.addAll(parserResponse(body));
                            myAdapter.setPhotos(mDataList);
                            myAdapter.notifyDataSetChanged();
                            if (mDataList.size() == 0) {
                                llEnpty.setVisibility(View.VISIBLE);
                            } else {
                                llEnpty.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A body that is not a JSON object lands here and leaves the list as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Never returns null: an empty body or a missing or empty "data" array gives an empty list,
     * and items parsed before an exception are kept. For example, a body whose "data" holds two
     * objects yields two entities.
     */
    public List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> arrayList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return arrayList;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
                return arrayList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and mapped by Gson onto the MessageEntity
                // fields whose names equal its JSON keys, such as BANK_ACCOUNT.
                MessageEntity bankCard = gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity.class);
                arrayList.add(bankCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Holds one card; a field stays null when the JSON element lacks its key.
     */
    public class MessageEntity extends BaseEnitity {

        /**
         *
         * APPUSER_ID (string, optional): 在线用户ID ,
         * BANK (string, optional): 开户行 ,
         * BANK_ACCOUNT (string, optional): 银行账号 ,
         * CARD_ID (string, optional): 绑卡ID ,
         * RESERVED_PHONE (string, optional): 开户行预留手机号 ,
         * STATUS (string, optional): 状态 00 已受理 01 绑定成功 02绑定失败 03冻结中 04审核中  ,
         * USER_NAME (string, optional): 用户名 ,
         * TYPE (string, optional): 0为解绑 1为绑定
         */
        private String APPUSER_ID;

        public String getBANK() {
            return BANK;
        }

        public void setBANK(String BANK) {
            this.BANK = BANK;
        }

        public String getCARD_ID() {
            return CARD_ID;
        }

        public void setCARD_ID(String CARD_ID) {
            this.CARD_ID = CARD_ID;
        }

        public String getBANK_ACCOUNT() {
            return BANK_ACCOUNT;
        }

        public void setBANK_ACCOUNT(String BANK_ACCOUNT) {
            this.BANK_ACCOUNT = BANK_ACCOUNT;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String APPUSER_ID) {
            this.APPUSER_ID = APPUSER_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getRESERVED_PHONE() {
            return RESERVED_PHONE;
        }

        public void setRESERVED_PHONE(String RESERVED_PHONE) {
            this.RESERVED_PHONE = RESERVED_PHONE;
        }

        private String BANK;
        private String CARD_ID;
        private String BANK_ACCOUNT;
        private String USER_NAME;
        private String STATUS;
        private String RESERVED_PHONE;

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        private String TYPE;

    }

    /**
     * Holds a reference to the caller's list, not a copy, so changes to it show after
     * notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {

        private List<MessageEntity> mDataList;
        private Context mContext;


        public MyAdapter(Context context, List<MessageEntity> list) {
            mContext = context;
            mDataList = list;
        }

        /**
         * Only swaps the reference; the caller must still call notifyDataSetChanged.
         */
        public void setPhotos(List<MessageEntity> list) {
            mDataList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a view is inflated and its ViewHolder stored as the tag only the
            // first time; later the holder is read back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mybankcard, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The card number shows as three masked groups plus the last four account characters,
            // e.g. "****  ****  ****  5678".
            viewHolder.tvCardname.setText(mDataList.get(position).getBANK());
            viewHolder.tvName.setText(mDataList.get(position).getUSER_NAME());
            //银行卡号
            viewHolder.tvCarnum.setText("****  ****  ****  " + mDataList.get(position).getBANK_ACCOUNT().substring(mDataList.get(position).getBANK_ACCOUNT().length() - 4, mDataList.get(position).getBANK_ACCOUNT().length()));
            //状态 00 已受理 01 绑定成功 02绑定失败 03冻结中 04审核中
            if (mDataList.get(position).getSTATUS().equals("00")) {
                // Of the five status codes, only "01" hides the badge; "00", "02", "03" and "04"
                // each show it with their own label.
                viewHolder.tvZhuangtai.setVisibility(View.VISIBLE);
                viewHolder.tvZhuangtai.setText("已受理");
            } else if (mDataList.get(position).getSTATUS().equals("01")) {
                viewHolder.tvZhuangtai.setVisibility(View.GONE);
            } else if (mDataList.get(position).getSTATUS().equals("02")) {
                viewHolder.tvZhuangtai.setVisibility(View.VISIBLE);
                viewHolder.tvZhuangtai.setText("绑定失败");
            } else if (mDataList.get(position).getSTATUS().equals("03")) {
                viewHolder.tvZhuangtai.setVisibility(View.VISIBLE);
                viewHolder.tvZhuangtai.setText("冻结中");
            } else if (mDataList.get(position).getSTATUS().equals("04")) {
                viewHolder.tvZhuangtai.setVisibility(View.VISIBLE);
                viewHolder.tvZhuangtai.setText("审核中");
            }

            // A new listener is set on every bind so it captures this row's position, not one from
            // the view's earlier use; it passes the full account and card fields to
            // ModifyBankActivity.
            viewHolder.tvXiugai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyBankCardActivity.this, ModifyBankActivity.class)
                            .putExtra("BankName", mDataList.get(position).getBANK())
                            .putExtra("UserName", mDataList.get(position).getUSER_NAME())
                            .putExtra("CarNaber", mDataList.get(position).getBANK_ACCOUNT())
                            .putExtra("TYPE", mDataList.get(position).getTYPE())
                            .putExtra("CARD_ID", mDataList.get(position).getCARD_ID())
                    );
                }
            });
            return convertView;
        }

        /**
         * Kept in the row view's tag so getView skips repeated view lookups.
         */
        class ViewHolder {
            @InjectView(R.id.tv_cardname)
            TextView tvCardname;
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_carnum)
            TextView tvCarnum;
            @InjectView(R.id.tv_zhuangtai)
            TextView tvZhuangtai;
            @InjectView(R.id.tv_xiugai)
            TextView tvXiugai;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
