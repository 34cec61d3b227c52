/*
 * Lists the videos of the user named by the APPUSER_ID intent extra in a two-column staggered
 * grid; tapping a cover opens the player with that item's VIDEO_URL. GetVideoList posts the
 * session id, page 1 and that user id. On the UI thread it then replaces the shared datas list
 * with the entries that parserResponse takes from the reply's "date" array, and shows or hides the
 * empty-state layout. The activity and its adapter hold the same list object, so clearing or
 * filling it changes the grid once the adapter is notified. Pull-to-refresh refetches after a
 * delay; load-more only rebinds the current list.
 */
package com.bratevex.jkrgyl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;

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

public class LiveActivity extends BaseActivity {

    @InjectView(R.id.pullrv)
    PullLoadRecyclerView pullrv;
    @InjectView(R.id.ll_enpty7)
    LinearLayout llEnpty7;
    /**
     * Bound to the main looper, so both delayed runnables in the pull listener run on the UI
     * thread. It is used only for those two delays.
     */
    private Handler mHandler;
    /**
     * The one list the grid shows; setDatas hands the adapter this same reference, not a copy.
     */
    private List<MessageEntity> datas;
    private Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.inject(this);
        mHandler = new Handler(Looper.getMainLooper()) {

        };
        // initView creates datas and adapter, which GetVideoList's callbacks read.
        initView();
        GetVideoList();
    }

    private void initView() {
        pullrv.setSwipeRefreshColor(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        adapter = new Adapter();
        datas = new ArrayList<>();
        adapter.setDatas(datas);
        pullrv.setLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pullrv.setAdapter(adapter);
        pullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // After 1000 ms the list is cleared and a new request is sent. setRefreshCompleted
                // runs at once, before that request answers, and the grid fills again when
                // GetVideoList's handler notifies the adapter.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        GetVideoList();
                        adapter.setDatas(datas);
                        pullrv.setRefreshCompleted();
                    }
                }, 1000);
            }

            @Override
            public void loadMore() {
                // Load-more fetches nothing new. After 600 ms it rebinds the same list, ends the
                // loading indicator and scrolls to 20 items before the end. Example: with 35 items
                // it scrolls to position 15; with 12 items Math.max keeps it at 0.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(datas);
                        pullrv.setLoadMoreCompleted();
                        pullrv.getmRecyclerView().smoothScrollToPosition(Math.max(0, datas.size() - 20));

                    }
                }, 600);
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Always sends currentPage 1, and the reply replaces the whole list rather than being appended
     * to it.
     */
    private void GetVideoList() {
        mOkHttpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", "1");
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetVideoList)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // On failure the empty-state layout appears only if nothing has been loaded yet; a
                // list already on screen stays visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas.size() == 0) {
                            llEnpty7.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取返回数据 可以是String，bytes , byteStream
                final String json = response.body().string();
                Log.v("GetVideoList", JsonFormat.format(json));

                // The shared list is cleared and refilled on the same UI thread that the adapter
                // reads it on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONObject jsonObject = new JSONObject(json);
                            // Code 06 opens the login screen but does not finish this one, and it
                            // leaves the list untouched.
                            if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                                startActivity(new Intent(LiveActivity.this, LoginActivity.class));
                                showToast("请重新登录");
                                return;
                            }
                            // Every other result code reaches this point. The list becomes
                            // whatever parserResponse finds, which is empty when the reply has no
                            // "date" array, and an empty list brings up the empty-state layout.
                            datas.clear();
                            datas.addAll(parserResponse(json));
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                            if (datas.size() == 0) {
                                llEnpty7.setVisibility(View.VISIBLE);

                            } else {
                                llEnpty7.setVisibility(View.GONE);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds one MessageEntity with Gson from each element of the reply's "date" array. Empty
     * input, a missing or empty array, or any parse error returns the list built so far, never
     * null. For example, if the third element fails, the first two are returned.
     */
    public List<MessageEntity> parserResponse(String json) {
        List<MessageEntity> models = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(json)) {
            return models;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return models;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                MessageEntity model = gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity.class);
                models.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Shows the list given to setDatas by reference, so the activity's later changes to that list
     * are what it displays after a notify.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        List<MessageEntity> datas = new ArrayList<>();

        public void setDatas(List<MessageEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, null);
            return new ViewHolder(v);
        }

        /**
         * Each bind loads the cover image with Glide, sets the title, and attaches a new click
         * listener that sends the item's VIDEO_URL to LiveDetailActivity.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            Glide.with(LiveActivity.this).load(datas.get(position).getVIDEO_IMG()).into(holder.imageView);

            holder.tvName.setText(datas.get(position).getTITLE());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LiveActivity.this, LiveDetailActivity.class)
                            .putExtra("VIDEO_URL", datas.get(position).getVIDEO_URL()));
                }
            });
        }

        @Override
        public int getItemCount() {
            if (datas.size() == 0) {
                return 0;
            }
            return datas.size();
        }

        /**
         * Looks up the title and cover views once for each inflated item, so binding doesn't
         * search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                imageView = (ImageView) itemView.findViewById(R.id.iv_iv);
            }
        }
    }

    /**
     * One video entry. Gson fills the fields by their exact names, so each must match a key in the
     * array elements, such as TITLE, VIDEO_IMG or VIDEO_URL; SORT must hold a number.
     */
    public class MessageEntity extends BaseEnitity {
        private String ONLINEVIDEO_ID;
        private String APPUSER_ID;
        private String SHOP_NAME;
        private String TITLE;
        private String VIDEO_IMG;
        private String VIDEO_URL;
        private String CREATE_TIME;
        private int SORT;

        public int getSORT() {
            return SORT;
        }

        public void setSORT(int sORT) {
            SORT = sORT;
        }

        public String getVIDEO_URL() {
            return VIDEO_URL;
        }

        public void setVIDEO_URL(String vIDEO_URL) {
            VIDEO_URL = vIDEO_URL;
        }

        public String getVIDEO_IMG() {
            return VIDEO_IMG;
        }

        public void setVIDEO_IMG(String vIDEO_IMG) {
            VIDEO_IMG = vIDEO_IMG;
        }

        public String getONLINEVIDEO_ID() {
            return ONLINEVIDEO_ID;
        }

        public void setONLINEVIDEO_ID(String oNLINEVIDEO_ID) {
            ONLINEVIDEO_ID = oNLINEVIDEO_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String cREATE_TIME) {
            CREATE_TIME = cREATE_TIME;
        }

        public String getSHOP_NAME() {
            return SHOP_NAME;
        }

        public void setSHOP_NAME(String sHOP_NAME) {
            SHOP_NAME = sHOP_NAME;
        }

        public String getAPPUSER_ID() {
            return APPUSER_ID;
        }

        public void setAPPUSER_ID(String aPPUSER_ID) {
            APPUSER_ID = aPPUSER_ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String tITLE) {
            TITLE = tITLE;
        }


    }

}
