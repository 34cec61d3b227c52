/*
 * Shows one supplier's page: a header with logo, shop name and phone, and a two-column grid of
 * that supplier's goods. Both requests are POST forms carrying the session id and the APPUSER_ID
 * extra from the launching intent. GetGoodsList runs once in onCreate and again on
 * pull-to-refresh, while GetAppUser runs on every onResume. Responses arrive on OkHttp's thread,
 * and view and list changes are posted back with runOnUiThread. The activity's datas list is the
 * same instance the adapter reads, so items appended to it appear after notifyDataSetChanged. A
 * resultCode of "06" in either response opens LoginActivity and closes this screen.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import com.bratevex.jkrgyl.activity.ClassificationActivity;
import com.bratevex.jkrgyl.activity.LiveActivity;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.good.SearchActivity;
import com.bratevex.jkrgyl.activity.YourCompanyInformationActivity;
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;

import java.io.IOException;
import java.text.DecimalFormat;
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

public class SupplierActivity extends BaseActivity {

    @InjectView(R.id.pullrv)
    PullLoadRecyclerView pullrv;
    /**
     * Bound to the main looper, so the delayed refresh and load-more runnables touch views on the
     * UI thread.
     */
    private Handler mHandler;
    private Adapter adapter;
    private int addInt = 20;
    /**
     * Holds the goods of every page loaded so far; pull-to-refresh clears it, and initView hands
     * this same instance to the adapter.
     */
    private List<MessageEntity> datas;
    @InjectView(R.id.tv_iv_iviv)
    ImageView tvIvIviv;
    @InjectView(R.id.tv_name)
    TextView tvName;
    /**
     * Stays empty until GetAppUser stores COMPANY_TEL, so the phone dialog and the
     * GoodDetailActivity extra carry "" if used before that response arrives.
     */
    String phone="";
    /**
     * Sent as currentPage in GetGoodsList; the refresh handler sets it back to 1 before reloading.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_details);
        // Must follow setContentView, because the injector looks the views up in the layout just
        // inflated and fails on any required id it cannot find.
        ButterKnife.inject(this);
        // Created before initView, which passes this list to the adapter.
        datas = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper()) {
        };
        initView();
        // Goods load once here, while header data reloads in onResume each time the screen returns
        // to the foreground.
        GetGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetAppUser();
    }

    private void initView() {
        pullrv.setSwipeRefreshColor(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        adapter = new Adapter();
        adapter.setDatas(datas);
        // Two columns stacked vertically, giving a staggered grid.
        pullrv.setLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        pullrv.setAdapter(adapter);

        pullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: reset the page, empty the list, and notify the adapter so
                        // the grid drops its old cells before the spinner stops and page 1 is
                        // requested again; GetGoodsList only appends.
                        page=1;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        pullrv.setRefreshCompleted();
                        GetGoodsList();
                    }
                }, 1000);
            }

            @Override
            public void loadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullrv.setLoadMoreCompleted();
                    }
                }, 600);
            }
        });
    }

    /**
     * Binds each MessageEntity to an item_supplierdetails cell showing image, name and price;
     * tapping the image opens the good's detail screen.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        List<MessageEntity> datas=new ArrayList<>();
        /**
         * Keeps the passed reference rather than a copy, so the adapter and the activity share one
         * list.
         */
        public void setDatas(List<MessageEntity> datas){
            this.datas=datas;
            notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplierdetails, null);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
           // Always prints two decimals, e.g. PRICE 12.5 becomes "¥ 12.50" and 3 becomes "¥ 3.00".
           final DecimalFormat format = new DecimalFormat("#.00");
            Glide.with(SupplierActivity.this).load(datas.get(position).getGOODS_IMG()).into(holder.imageView);
            holder.tvName.setText(datas.get(position).getGOODS_NAME());
            holder.tvPrice.setText("¥ "+format.format(datas.get(position).getPRICE()));
            // position is captured at bind time; the header shop name and phone are read when the
            // click happens, so they reflect the latest GetAppUser result.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SupplierActivity.this, GoodDetailActivity.class)
                            .putExtra("GOODS_ID",datas.get(position).getGOODS_ID())
                            .putExtra("USER_ID",datas.get(position).getUSER_ID())
                            .putExtra("tv_name",tvName.getText().toString())
                            .putExtra("phone",phone));
                }
            });
        }

        @Override
        public int getItemCount() {
            if (datas.size()==0){
                return 0;
            }
            return datas.size();
        }
        /**
         * Looks up the three child views once per inflated cell, so binding does not search the
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

            private ImageView imageView;
            private TextView tvName;
            private TextView tvPrice;
            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView)itemView. findViewById(R.id.iv_iv);
                tvName = (TextView)itemView. findViewById(R.id.tv_name);
                tvPrice = (TextView)itemView. findViewById(R.id.tv_price);
            }
        }

    }
    /**
     * Every branch except back and the phone dialog forwards this activity's APPUSER_ID extra;
     * tv_gsjs and ll_tv_hylcsc both open YourCompanyInformationActivity with the same extra.
     */
    @OnClick({R.id.iv_back, R.id.tv_spfl, R.id.tv_gsjs, R.id.tv_lxsj, R.id.tv_syzb, R.id.ll_search, R.id.ll_tv_hylcsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_spfl:
                startActivity(new Intent(SupplierActivity.this,ClassificationActivity.class)
                        .putExtra("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.tv_gsjs:
                startActivity(new Intent(SupplierActivity.this, YourCompanyInformationActivity.class)
                        .putExtra("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.tv_lxsj:
                // The dialog lists one entry, the phone number, so selecting index 0 dials
                // whatever phone holds at that moment.
                SelectItemDialog dialog = new SelectItemDialog(SupplierActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String str, int position) {
                        if (position==0){
                            callPhone(phone);
                        }
                    }
                });
                List<String> list = new ArrayList<>();
                list.add(phone);
                dialog.setListItem(list);
                dialog.show();
                break;
            case R.id.tv_syzb:
                startActivity(new Intent(SupplierActivity.this,LiveActivity.class)
                        .putExtra("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.ll_search:
                startActivity(new Intent(SupplierActivity.this,SearchActivity.class)
                        .putExtra("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.ll_tv_hylcsc:
                Intent intent=new Intent(this,YourCompanyInformationActivity.class);
                intent.putExtra("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID"));
                startActivity(intent);
                break;
        }
    }
    /**
     * Posts SESSION_ID and APPUSER_ID to Config.GetUser and fills the header from the "data"
     * object of the reply; it replaces mOkHttpClient with a new client on each call.
     */
    private void GetAppUser() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));

        final Request request = new Request.Builder()
                .url(Config.GetUser)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xiaoming", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's thread, and string() consumes the body, so it is read once into
                // str before being handed to the UI thread.
                final String str = response.body().string();
                Log.v("GetAppUser", JsonFormat.format(str));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(str);
                            // Checked before any view is touched, so an "06" reply sends the user
                            // to login without filling the header.
                            if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                                startActivity(new Intent(SupplierActivity.this, LoginActivity.class));
                                showToast("请重新登录");
                                finish();
                                return;
                            }
                            // The reply can arrive after the activity is gone, and Glide and the
                            // views must not be used then.
                            if (isDestroyed()) {
                                return;
                            }
                            if (!jsonObject.optString("resultCode").equals("00")) {
                                if (jsonObject.optJSONObject("data").optString("LONG_LOGO")!=null)
                                    Glide.with(SupplierActivity.this).load(jsonObject.optJSONObject("data").optString("LONG_LOGO")).into(tvIvIviv);
                                if (jsonObject.optJSONObject("data").optString("SHOP_NAME")!=null)
                                    tvName.setText(jsonObject.optJSONObject("data").optString("SHOP_NAME"));
                                if (jsonObject.optJSONObject("data").optString("COMPANY_TEL")!=null)
                                    phone=jsonObject.optJSONObject("data").optString("COMPANY_TEL");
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
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; an empty str
     * opens it with no number.
     */
    public void callPhone(String str) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + str));
        startActivity(intent);
    }
    /**
     * Requests the goods page held in page, sent as text, e.g. page 1 becomes currentPage "1".
     */
    private void GetGoodsList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("currentPage", page+"");
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        final Request request = new Request.Builder()
                .url(Config.GetGoodsList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xiaoming", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                JsonFormat.i("GetGoodsList",getIntent().getStringExtra("APPUSER_ID"));


                JsonFormat.i("GetGoodsList", JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Evaluated on OkHttp's thread; on "06" nothing is parsed and no items are
                    // added.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(SupplierActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    // Parsing and the append both run on the main thread, so the adapter never
                    // sees datas change in the middle of a bind.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appends to what is already shown, which is why the refresh handler
                            // clears datas first.
                            datas.addAll(parserResponse(str));
                            adapter.setDatas(datas);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Reads the JSON array under the key "date" and converts each element with Gson. An empty
     * response, or a missing or empty array, yields an empty list. Any exception partway, such as
     * a null element at index i, is caught and returns the items parsed before it.
     */
    public List<MessageEntity> parserResponse(String response) {

        List<MessageEntity> datas = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response))
            return datas;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return datas;
            }
            for (int i = 0; i < jsonArray.length(); i++){
                datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
    /**
     * One goods row as parsed by Gson. The field names must equal the JSON keys, because no
     * mapping annotations rename them; keys missing from the reply leave null or 0.
     */
    public class MessageEntity extends BaseEnitity {

        private String CONTENT;
        private String GOODS_ID;
        private String GOODS_IMG;
        private String GOODS_NAME;
        private String GOODSTYPE_ID;
        private int NUM;
        private String CREATE_TIME;
        private String UPDATE_TIME;
        private String USER_ID;
        private int SORT;
        private int STATUS;
        /**
         * Shown by the adapter through DecimalFormat "#.00".
         */
        private double PRICE;
        private String IMG1;
        private String IMG2;
        private String IMG3;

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

        public String getUPDATE_TIME() {
            return UPDATE_TIME;
        }

        public void setUPDATE_TIME(String UPDATE_TIME) {
            this.UPDATE_TIME = UPDATE_TIME;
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

        public String getIMG3() {
            return IMG3;
        }

        public void setIMG3(String IMG3) {
            this.IMG3 = IMG3;
        }

        public String getGOODS_IMG() {
            return GOODS_IMG;
        }

        public void setGOODS_IMG(String GOODS_IMG) {
            this.GOODS_IMG = GOODS_IMG;
        }

        public String getIMG1() {
            return IMG1;
        }

        public void setIMG1(String IMG1) {
            this.IMG1 = IMG1;
        }

        public String getIMG2() {
            return IMG2;
        }

        public void setIMG2(String IMG2) {
            this.IMG2 = IMG2;
        }

        public int getSORT() {
            return SORT;
        }

        public void setSORT(int SORT) {
            this.SORT = SORT;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getGOODSTYPE_ID() {
            return GOODSTYPE_ID;
        }

        public void setGOODSTYPE_ID(String GOODSTYPE_ID) {
            this.GOODSTYPE_ID = GOODSTYPE_ID;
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
