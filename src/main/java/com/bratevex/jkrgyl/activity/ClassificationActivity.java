/*
 * Shows one user's goods types in a pull-to-refresh list and opens a search for the type that is
 * tapped. onCreate binds the views, attaches MyAdapter to the shared mDataList and calls
 * GetGoodsTypeList once. That request runs on an OkHttp thread; then, on the UI thread, the reply
 * is parsed with parserResponse, mDataList is filled and the empty layout is shown or hidden. The
 * page counter decides whether a reply replaces or extends the list, and the item listener reads
 * mDataList directly by position.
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

public class ClassificationActivity extends BaseActivity implements XListView.IXListViewListener {


    @InjectView(R.id.xListView89)
    XListView xListView89;
    private MyAdapter myAdapter;
    private Handler mHandler;
    /**
     * The activity owns this list and hands it to MyAdapter by reference, so changes made here are
     * what the list shows after notifyDataSetChanged.
     */
    private List<MessageEntity> mDataList = new ArrayList<MessageEntity>();
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.inject(this);
        mHandler = new Handler();

        if (myAdapter == null)
            myAdapter = new MyAdapter(this, mDataList);
        xListView89.setAdapter(myAdapter);
        xListView89.setXListViewListener(this);
        xListView89.setPullRefreshEnable(true);
        xListView89.setPullLoadEnable(true);
        GetGoodsTypeList();

        xListView89.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before indexing, so list row 1 maps to
                // mDataList[0]. APPUSER_ID is passed on from this activity's own intent.
                startActivity(new Intent(ClassificationActivity.this, SearchResultsActivity.class)
                        .putExtra("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"))
                        .putExtra("GOODSTYPE_ID", mDataList.get(position - 1).getGOODSTYPE_ID()));
            }
        });
    }


    /**
     * Starts at 1. Each successful reply clears the list only while page is 1 and then increments
     * page, so the first reply replaces the data and later replies append to it.
     */
    int page = 1;


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // After one second the refresh indicator stops and page goes back to 1, so the next reply
        // handled by GetGoodsTypeList replaces the list instead of appending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopRefresh();
                page = 1;
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

        // Only stops the load-more indicator after one second; page is left unchanged.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView89.stopLoadMore();
            }
        }, 1000);
    }

    /**
     * Reads the "data" array of a reply into entities. An empty string or a missing or empty array
     * gives an empty list, and a failure partway keeps the entities already parsed.
     */
    private List<MessageEntity> parserResponse_list(String strData) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(strData)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(strData);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0)
                return list;


            MessageEntity entity;
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into a string and mapped by Gson, which matches the
                // JSON keys to MessageEntity field names.
                entity = gson.fromJson(jsonArray.optJSONObject(i).toString(),MessageEntity.class);
                list.add(entity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Posts the session id and the APPUSER_ID extra to Config.GetGoodsTypeList. The call is
     * enqueued, so this method returns before any data arrives.
     */
    private void GetGoodsTypeList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetGoodsTypeList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("zhangsan", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once on the worker thread and kept final so the UI runnable
                // below can use it.
                final String str = response.body().string();
                JsonFormat.i("GetGoodsTypeList", JsonFormat.format(str));

                JSONObject object;

                try {
                    object = new JSONObject(str);

                    // On resultCode 06 a re-login toast shows, LoginActivity opens and this screen
                    // closes before the list is touched.
                    if (object.optString("resultCode") != null & object.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(ClassificationActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }

                    // The list and view changes are posted to the UI thread because this callback
                    // runs on an OkHttp thread.
                    ClassificationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (page == 1)
                                mDataList.clear();
                            // Uses parserResponse, which reads the "date" array, so a reply
                            // without that array adds nothing. For example, on page 1 a reply with
                            // three entries leaves mDataList at 3 items and page at 2.
                            mDataList.addAll(parserResponse(str));
                            myAdapter.setPhotos(mDataList);
                            myAdapter.notifyDataSetChanged();
                            page++;

                            // The empty state depends on the size of the whole list, not on the
                            // size of the latest reply.
                            if (mDataList.size() == 0) {
                                //   显示空布局
                                llEnpty7.setVisibility(View.VISIBLE);
                            } else {
                                llEnpty7.setVisibility(View.GONE);
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Follows the same steps as parserResponse_list but reads the "date" key. It returns a new
     * list on every call and never returns null.
     */
    public List<MessageEntity> parserResponse(String strData) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        Gson gson = new Gson();

        if (StringUtil.isEmpty(strData)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(strData);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0)
                return list;


            MessageEntity entity;
            for (int i = 0; i < jsonArray.length(); i++) {
                entity = gson.fromJson(jsonArray.optJSONObject(i).toString(),MessageEntity.class);
                list.add(entity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Gson fills this class for one goods type, so the field names must equal the JSON keys.
     * GOODSTYPE_ID is the value a tap sends to the search screen.
     */
    public class MessageEntity extends BaseEnitity {

        private String TYPE_NAME;
        private String USER_ID;
        private String CREATE_TIME;
        private String GOODSTYPE_ID;

        public String getTYPE_NAME() {
            return TYPE_NAME;
        }

        public void setTYPE_NAME(String TYPE_NAME) {
            this.TYPE_NAME = TYPE_NAME;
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

        public String getGOODSTYPE_ID() {
            return GOODSTYPE_ID;
        }

        public void setGOODSTYPE_ID(String GOODSTYPE_ID) {
            this.GOODSTYPE_ID = GOODSTYPE_ID;
        }
    }

    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageEntity> mDataList;

        public MyAdapter(Context mContext, List<MessageEntity> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        /**
         * Only swaps the list reference; callers still have to call notifyDataSetChanged to
         * redraw.
         */
        public void setPhotos(List<MessageEntity> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of failing.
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
            // A new row is inflated only when none is recycled. Its ViewHolder is stored as the
            // row's tag and reused on later calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classificat, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each row shows only the type name of the entity at the same position.
            holder.tvName.setText(mDataList.get(position).getTYPE_NAME());

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;


            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
