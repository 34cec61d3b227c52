/*
 * Shows the system messages fetched for the cached session in a pull-to-refresh list, and opens
 * MessagesDetailsActivity when a row is tapped. Each onResume and each pull-to-refresh call
 * GetMessageList, which posts the session id and current page. On the main thread it then replaces
 * mDataList's contents with the result of parserResponse and redraws through MyAdapter. The
 * activity and MyAdapter share one mDataList instance, so refilling it in place is what the
 * adapter draws. A resultCode of "06" sends the user to LoginActivity and closes this screen, and
 * an empty result reveals the llEnpty view.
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

public class SystemMessagesActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.xListView89)
    XListView xListView89;
    @InjectView(R.id.ll_enpty)
    LinearLayout llEnpty;

    private Handler mHandler;
    /**
     * The activity owns this list and passes it by reference into MyAdapter. GetMessageList clears
     * and refills this same list rather than replacing it, so both sides keep seeing one list.
     */
    private List<MessageEntity> mDataList = new ArrayList<>();
    private MyAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_messages);
        ButterKnife.inject(this);
        mHandler = new Handler();
        // The null check keeps an existing adapter. In a fresh onCreate the adapter is always
        // null, so a new one wrapping mDataList is created here.
        if (myAdapter == null) {
            myAdapter = new MyAdapter(SystemMessagesActivity.this, mDataList);
        }
        xListView89.setAdapter(myAdapter);
        // 设置监听器
        xListView89.setXListViewListener(this);
        //下拉刷新
        xListView89.setPullRefreshEnable(true);
        // Load-more is enabled, but onLoadMore only stops the loading indicator after one second.
        xListView89.setPullLoadEnable(true);
        // The empty view starts hidden, and GetMessageList shows it once a reply parses to zero
        // messages.
        llEnpty.setVisibility(View.GONE);
        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The tapped position is reduced by one before indexing mDataList, so the row at
               // position 1 opens the first message. Its APPUSERMESSAGE_ID is passed to the detail
               // screen as an extra.
               startActivity(new Intent(SystemMessagesActivity.this,MessagesDetailsActivity.class).putExtra("APPUSERMESSAGE_ID",mDataList.get(position-1).getAPPUSERMESSAGE_ID()));
            }
        });

    }

    /**
     * Bound to the back button through the injector. The switch finishes the activity only for the
     * iv_back id.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Adapter over MessageEntity rows. getItem and getItemId return null and 0, so row data is
     * read straight from mDataList by position.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageEntity> mDataList;

        public MyAdapter(Context mContext, List<MessageEntity> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        /**
         * Swaps in a new list reference without redrawing, so callers must follow it with
         * notifyDataSetChanged. GetMessageList passes in the same list the adapter already holds.
         */
        public void setPhotos(List<MessageEntity> newDatas) {
            mDataList = newDatas;
        }

        @Override
        public int getCount() {
            // A null list reads as zero rows instead of throwing.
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
            // Reuses recycled rows. A new row is inflated and given a ViewHolder as its tag once,
            // and later calls read the holder back from that tag, so the tag must always be a
            // ViewHolder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(mDataList.get(position).getTITLE());
            // tvContent shows the creation time, not the CONTENT field.
            holder.tvContent.setText(mDataList.get(position).getCREATE_TIME());
            holder.tvUnread.setVisibility(View.GONE);

            // An IS_READ of 0 shows the unread badge, and any other value, such as 1, hides it.
            // Both branches set the visibility because a recycled row may still show the badge
            // from an earlier message.
            if (mDataList.get(position).getIS_READ() == 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnread.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Holds one row's views, which the constructor binds through ButterKnife. The item_system
         * layout must therefore contain all three ids.
         */
        class ViewHolder {
            @InjectView(R.id.tv_title)
            TextView tvTitle;
            @InjectView(R.id.tv_content)
            TextView tvContent;
            @InjectView(R.id.tv_unread)
            TextView tvUnread;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }


    }

    @Override
    public void onRefresh() {
        // After a one-second delay on the main thread, the refresh indicator is stopped and the
        // first page is requested again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                // Resets paging so the reload starts from page 1.
                page = 1;
                GetMessageList();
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

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the activity comes to the foreground, including the first
        // time after onCreate.
        GetMessageList();
    }

    /**
     * The page number sent as currentPage. Only onRefresh changes it, and only by setting it back
     * to 1.
     */
    int page = 1;//当前页数
    /**
     * Posts SESSION_ID and currentPage as a form to Config.GetMessageList and handles the reply on
     * OkHttp's callback thread. List and view changes are posted back to the UI thread with
     * runOnUiThread.
     */
    private void GetMessageList() {
        // A new client is built for each request and kept in mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder1 = new FormBody.Builder();
        builder1.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The page int is sent as its decimal text, so 1 becomes "1".
        builder1.add("currentPage", page + "");
        final Request request = new Request.Builder()
                .url(Config.GetMessageList)
                .post(builder1.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into json, which is both logged and later parsed again by
                // parserResponse.
                final String json = response.body().string();
                JsonFormat.i("GetMessageList", JsonFormat.format(json));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    // A resultCode of "06" is handled as an expired session: the login screen is
                    // started and this activity finishes.
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(SystemMessagesActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // Any other code, including a missing one (optString returns an empty
                        // string), falls through to the list refresh.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and refilled in place so the adapter's
                                // reference stays valid. This runs on the UI thread, where the
                                // adapter also reads the list.
                                mDataList.clear();
                                mDataList.addAll(parserResponse(json));
                                myAdapter.setPhotos(mDataList);
                                myAdapter.notifyDataSetChanged();
                                // The empty view is toggled by the refilled size: zero messages
                                // shows llEnpty, and one or more hides it.
                                if(mDataList.size()==0){
                                    llEnpty.setVisibility(View.VISIBLE);
                                }else{
                                    llEnpty.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    // Only a reply that is not a JSON object lands here. The user sees an error
                    // toast and the list stays as it was.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据加载失败，请稍后重试");
                        }
                    });
                }
            }
        });

    }

    /**
     * Turns the reply's data array into MessageEntity objects with Gson. An empty reply or a
     * missing or empty data array returns an empty list, and a parse error returns whatever
     * entries were collected before it, rather than throwing.
     */
    private List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> messageList = new ArrayList<>();
        Gson gson = new Gson();
        // 容错处理：响应为空时返回空列表
        if (StringUtil.isEmpty(response)) {
            return messageList;
        }
        try {
            JSONObject jsonDta = new JSONObject(response);
            JSONArray jsondata = jsonDta.optJSONArray("data");
            if (jsondata == null || jsondata.length() == 0) {
                return messageList;
            }
            for (int i = 0; i < jsondata.length(); i++) {
                JSONObject messageJson = jsondata.optJSONObject(i);
                // Each element is re-serialised and mapped by Gson onto fields whose names match
                // the JSON keys exactly, so "TITLE" fills TITLE.
                messageList.add(gson.fromJson(messageJson.toString(), MessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    /**
     * One message row as the server delivers it. The field names mirror the JSON keys so Gson can
     * fill them without annotations.
     */
    public class MessageEntity extends BaseEnitity {

        private String APPUSERMESSAGE_ID;
        private String USER_ID;
        private String CREATE_TIME;
        private String CONTENT;
        private String INTRO;
        /**
         * Read flag: 0 shows the unread badge in MyAdapter. A missing key leaves the int at its
         * default of 0.
         */
        private int IS_READ;
        private String TITLE;

        public String getAPPUSERMESSAGE_ID() {
            return APPUSERMESSAGE_ID;
        }

        public void setAPPUSERMESSAGE_ID(String APPUSERMESSAGE_ID) {
            this.APPUSERMESSAGE_ID = APPUSERMESSAGE_ID;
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

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getINTRO() {
            return INTRO;
        }

        public void setINTRO(String INTRO) {
            this.INTRO = INTRO;
        }

        public int getIS_READ() {
            return IS_READ;
        }

        public void setIS_READ(int IS_READ) {
            this.IS_READ = IS_READ;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

    }


}
