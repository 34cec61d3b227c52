/*
 * Lists invoice entries from Config.GetInvoiceList in an XListView, and for a tapped entry either
 * opens its detail or returns its fields to the caller. The list is fetched in onResume, so it
 * reloads each time the screen comes back to the front, for example after AddInvoiceActivity
 * closes, and again after a pull-to-refresh. Each reply replaces the whole contents of mDataList
 * on the UI thread, and llEnpty shows when nothing came back. If the launching intent has a SELECT
 * extra, a tap returns that invoice's fields with RESULT_OK instead of opening
 * InvoiceDetailActivity.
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
import com.bratevex.jkrgyl.activity.invoice.AddInvoiceActivity;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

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

/**
 * description：我的发票
 */
public class MyInvoiceActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Assigned by ButterKnife.inject in onCreate; it is null before that call.
     */
    @InjectView(R.id.xListView89)
    XListView xListView89;
    /**
     * This list is shared with the adapter, and every reply clears it and refills it in place.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();

    private MyAdapter myAdapter;
    private Handler mHandler;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        ButterKnife.inject(this);

        mHandler = new Handler();
        // myAdapter is null on a new instance, so one adapter is built per activity over the
        // shared list.
        if (myAdapter == null) {
            myAdapter = new MyAdapter(this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        // This activity receives the list's pull-to-refresh and load-more callbacks.
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);

        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-null SELECT extra means the caller expects a result. The tapped invoice's
                // fields are written into the launching intent and sent back with it.
                if (getIntent().getStringExtra("SELECT") != null) {
                    // Each position is shifted down by one before indexing mDataList, so the
                    // tapped position 1 reads index 0.
                    getIntent().putExtra("TITLE", mDataList.get(position - 1).getINVOICE_TITLE());
                    getIntent().putExtra("NUMBER", mDataList.get(position - 1).getDUTY_PARAGRAPH());
                    getIntent().putExtra("INVOICE_ADDRESS", mDataList.get(position - 1).getADDRESS());
                    getIntent().putExtra("INVOICE_TEL", mDataList.get(position - 1).getPHONE());
                    getIntent().putExtra("INVOICE_BANK", mDataList.get(position - 1).getBANK());
                    getIntent().putExtra("INVOICE_BANK_NO", mDataList.get(position - 1).getBANK_ACCOUNT());
                    // The intent that started this screen is reused as the result, so the caller's
                    // own extras come back along with the new ones.
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    startActivity(new Intent(MyInvoiceActivity.this, InvoiceDetailActivity.class)
                            .putExtra("INVOICE_ID", mDataList.get(position - 1).getINVOICE_ID()));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch in onResume makes returning from AddInvoiceActivity or
        // InvoiceDetailActivity show an up-to-date list.
        GetInvoiceList();
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, the refresh header is hidden first and then the list is
        // fetched again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
                GetInvoiceList();
            }
        }, 1000);
    }

    /**
     * Hides the load-more footer after a one-second delay.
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
     * Wired to both views by the view injector; the view's id selects the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_xinzeng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xinzeng:
                startActivity(new Intent(MyInvoiceActivity.this, AddInvoiceActivity.class));
                break;
        }
    }

    /**
     * Reads the "data" array and maps each element with Gson. An empty response, bad JSON, or a
     * missing or empty array gives an empty list, and an exception partway through keeps the items
     * parsed before it.
     */
    private List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(response)) {
            return list;
        }

        try {
            JSONObject json = new JSONObject(response);

            // optJSONArray returns null when the key is missing or isn't an array.
            JSONArray array = json.optJSONArray("data");

            if (array == null || array.length() == 0) {
                return list;
            }

            for (int i = 0; i < array.length(); i++) {

                JSONObject obj = array.optJSONObject(i);

                MessageEntity temp = gson.fromJson(obj.toString(), MessageEntity.class);

                list.add(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    int page = 1;

    /**
     * Posts only SESSION_ID, so each reply is treated as the full list and replaces what is shown.
     */
    private void GetInvoiceList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.GetInvoiceList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the list and empty view keep their
                // previous state.
                Log.i("HttpRequest", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("GetInvoiceList", JsonFormat.format(json));
                try {
                    JSONObject jsonObject = (new JSONObject(json));
                    final boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // A resultCode of "06" sends the user to LoginActivity and closes this screen.
                    // Any other code is handled as a list reply.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(MyInvoiceActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing before adding makes each reply a full replacement:
                                // three entries followed by a reply with two leaves two rows.
                                mDataList.clear();
                                mDataList.addAll(parserResponse(json));
                                // mDataList is passed here, which is the same object the adapter
                                // already holds, so the adapter keeps reading the activity's list.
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
                    // Reached when the body isn't JSON; the old rows stay and a toast is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("加载失败，请稍后重试");
                        }
                    });
                }
            }
        });

    }

    /**
     * A ListView adapter over a list reference that setPhotos can swap out. Rows read their text
     * from that list by position.
     */
    public class MyAdapter extends BaseAdapter {

        private Context mContext;
        private List<MessageEntity> mDataList;

        public MyAdapter(Context c, List<MessageEntity> list) {
            mContext = c;
            mDataList = list;
        }

        public void setPhotos(List<MessageEntity> dataList) {
            mDataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so a null passed to setPhotos shows an empty list.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows aren't exposed through getItem or getItemId; the item click handler reads
            // mDataList itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated and its holder is stored as the tag. A recycled row reuses the
            // holder from its tag, so there are no repeated view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myinvoice, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the title and DUTY_PARAGRAPH are shown on each row; the other fields are used
            // when an entry is selected.
            holder.tvUp.setText(mDataList.get(position).getINVOICE_TITLE());//发票抬头
            holder.tvDoum.setText(mDataList.get(position).getDUTY_PARAGRAPH());


            return convertView;

        }

        /**
         * Its two fields are filled by ButterKnife.inject in the constructor through the matching
         * view injector.
         */
        class ViewHolder {
            @InjectView(R.id.tv_up)
            TextView tvUp;
            @InjectView(R.id.tv_doum)
            TextView tvDoum;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }


    }

    /**
     * Holds one element of the "data" array as Gson fills it. Every field is a String, and keys
     * missing from the JSON leave their fields null.
     */
    public class MessageEntity extends BaseEnitity {

        private String BANK;
        private String PHONE;
        private String DUTY_PARAGRAPH;
        private String INVOICE_TITLE;
        private String IS_DEFAULT;
        private String USER_ID;
        private String BANK_ACCOUNT;
        private String CREATE_TIME;
        private String ADDRESS;

        public String getINVOICE_ID() {
            return INVOICE_ID;
        }

        public void setINVOICE_ID(String INVOICE_ID) {
            this.INVOICE_ID = INVOICE_ID;
        }

        private String INVOICE_ID;

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }


        public String getBANK() {
            return BANK;
        }

        public void setBANK(String BANK) {
            this.BANK = BANK;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }


        public String getDUTY_PARAGRAPH() {
            return DUTY_PARAGRAPH;
        }

        public void setDUTY_PARAGRAPH(String DUTY_PARAGRAPH) {
            this.DUTY_PARAGRAPH = DUTY_PARAGRAPH;
        }

        public String getINVOICE_TITLE() {
            return INVOICE_TITLE;
        }

        public void setINVOICE_TITLE(String INVOICE_TITLE) {
            this.INVOICE_TITLE = INVOICE_TITLE;
        }

        public String getIS_DEFAULT() {
            return IS_DEFAULT;
        }

        public void setIS_DEFAULT(String IS_DEFAULT) {
            this.IS_DEFAULT = IS_DEFAULT;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }


        public String getBANK_ACCOUNT() {
            return BANK_ACCOUNT;
        }

        public void setBANK_ACCOUNT(String BANK_ACCOUNT) {
            this.BANK_ACCOUNT = BANK_ACCOUNT;
        }


        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }


    }
}
