/*
 * Fetches records from Config.GetSalesEmployeeAllList every time the screen resumes and after a
 * pull-to-refresh, and shows each record's NAME and ID_CARD in an XListView. The network callback
 * first checks for resultCode "06". Otherwise it hands the raw body to parserResponse on the UI
 * thread, where Gson turns the data array into MessageEntity objects. mDataList is the one list
 * shared by the activity and MyAdapter, so it is cleared and refilled in place before
 * notifyDataSetChanged, and llEnpty appears when the list ends up empty. The back icon closes the
 * screen, and tv_xinzeng opens AddSalesActivity.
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesListActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.xListView89)
    XListView xListView89;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;

    /**
     * The activity owns this list and gives it to MyAdapter by reference, so refills change it in
     * place instead of assigning a new list.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Created in onCreate on the main thread, so the delayed refresh and load-more tasks run on
     * the UI thread.
     */
    private Handler mHandler;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_list);
        ButterKnife.inject(this);
        mHandler = new Handler();
        if (myAdapter == null) {
            myAdapter = new MyAdapter(this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        // Registering the activity as listener sends pull gestures to onRefresh and onLoadMore.
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate also reloads the list when the screen comes back
        // to the front, for example after returning from AddSalesActivity.
        GetSalesEmployeeAllList();
    }

    @Override
    public void onRefresh() {
        // The refresh header stays for one second and is then hidden, and only then does the fetch
        // start. The list itself changes when the response arrives.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
                GetSalesEmployeeAllList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                xListView89.stopLoadMore();
            }
        }, 1000);
    }

    @OnClick({R.id.iv_back, R.id.tv_xinzeng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xinzeng:
                startActivity(new Intent(SalesListActivity.this, AddSalesActivity.class));
                break;
        }
    }

    /**
     * Never returns null. Empty input or a missing or empty data array gives an empty list, and a
     * failure partway through keeps the items already added.
     */
    private List<MessageEntity> parserResponse(String result) {
        List<MessageEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(result)) {
            return list;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray employeeArray = jsonObject.optJSONArray("data");
            if (employeeArray == null || employeeArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < employeeArray.length(); i++) {
                JSONObject employeeJson = employeeArray.optJSONObject(i);
                // Each element is turned back into text and mapped by Gson onto fields with the
                // same names. For example, {"NAME":"A","ID_CARD":"1"} sets NAME and ID_CARD and
                // leaves the other three fields null.
                MessageEntity employee = gson.fromJson(employeeJson.toString(), MessageEntity.class);
                list.add(employee);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void GetSalesEmployeeAllList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());

        Request request = new Request.Builder().url(Config.GetSalesEmployeeAllList).post(builder.build()).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the same string is used for logging and,
                // later, for parsing on the UI thread.
                final String jString = response.body().string();

                JsonFormat.i("GetSalesEmployeeAllList", JsonFormat.format(jString));
                try {
                    JSONObject json = new JSONObject(jString);

                    Boolean hasResultCode = json.optString("resultCode") != null;
                    // A missing resultCode reads as an empty string, so only an explicit "06"
                    // leads to the login screen. Any other code goes on to parsing, which shows
                    // whatever data array is present.
                    if (json.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(SalesListActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }

                    // Parsing and list changes run on the UI thread because the ListView reads
                    // mDataList through the adapter while it lays out rows.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // clear followed by addAll keeps the same list object that the adapter
                            // holds, and setPhotos passes that same reference back.
                            mDataList.clear();
                            mDataList.addAll(parserResponse(jString));
                            myAdapter.setPhotos(mDataList);
                            myAdapter.notifyDataSetChanged();
                            // An empty result, including one caused by a parse failure, shows
                            // llEnpty instead of an empty list.
                            if (mDataList.size() == 0) {
                                llEnpty.setVisibility(View.VISIBLE);
                            } else {
                                llEnpty.setVisibility(View.GONE);
                            }
                        }
                    });


                } catch (JSONException e) {
                    // If the body is not valid JSON, the error is only printed and the list is
                    // left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter over the shared list. getCount treats a null list as empty, and getView reads
     * entries by position, so positions must stay below the list's size.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageEntity> mDataList;

        public MyAdapter(Context mContext, List<MessageEntity> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        public void setPhotos(List<MessageEntity> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated and gets a ViewHolder tag only when no old
            // view is passed in, and otherwise the holder is read back from the tag.
            if (view == null) {
                // Inflating with a null parent ignores the layout_ attributes on the row's root
                // element.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_saleslist, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A null NAME or ID_CARD from the server shows as empty text.
            holder.tvName.setText(mDataList.get(i).getNAME());
            holder.tvNumber.setText(mDataList.get(i).getID_CARD());


            return view;
        }

        /**
         * Keeps a row's two TextViews so that recycled rows skip the view lookup, and the
         * constructor binds them through ButterKnife against the row view.
         */
        class ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_number)
            TextView tvNumber;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Gson fills these fields by their exact upper-case names, which match the keys of each object
     * in the response's data array. The adapter displays only NAME and ID_CARD.
     */
    public class MessageEntity extends BaseEnitity {

        private String NAME;
        private String CREATE_TIME;
        private String ID_CARD;
        private String USER_ID;
        private String SALESEMPLOYEE_ID;

        public String getSALESEMPLOYEE_ID() {
            return SALESEMPLOYEE_ID;
        }

        public void setSALESEMPLOYEE_ID(String SALESEMPLOYEE_ID) {
            this.SALESEMPLOYEE_ID = SALESEMPLOYEE_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getID_CARD() {
            return ID_CARD;
        }

        public void setID_CARD(String ID_CARD) {
            this.ID_CARD = ID_CARD;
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
    }
}
