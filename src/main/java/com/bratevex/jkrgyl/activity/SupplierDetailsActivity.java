/*
 * Shows one supplier's page: a logo, the shop name and a two-column grid of that supplier's goods,
 * with buttons that open related screens or offer to dial the supplier's phone. The supplier is
 * chosen by the APPUSER_ID extra of the launching intent, and every request and every started
 * screen reuses that extra. onCreate binds the views, connects the grid to the shared datas list
 * and requests the goods. onResume requests the supplier profile each time the screen comes back.
 * Both requests are posted as forms with the cached session id, and their results either add
 * parsed goods to datas or fill the header and the phone field.
 */
package com.bratevex.jkrgyl.activity;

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
import com.bratevex.jkrgyl.activity.good.GoodDetailActivity;
import com.bratevex.jkrgyl.activity.good.SearchActivity;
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

public class SupplierDetailsActivity extends BaseActivity {


    @InjectView(R.id.pullrv)
    PullLoadRecyclerView pullrv;
    @InjectView(R.id.tv_iv_iviv)
    ImageView tvIvIviv;
    @InjectView(R.id.tv_name)
    TextView tvName;


    /**
     * Created once in initView. It holds the same list object as datas, so any change to datas
     * appears after a notify.
     */
    private Adapter adapter;
    /**
     * Goods shown in the grid, in the order the server sends them. GetGoodsList responses add to
     * it, and pull-to-refresh clears it.
     */
    private List<MessageEntity> datas;
    /**
     * Bound to the main looper, so the delayed refresh and load-more work runs on the UI thread.
     */
    private Handler mHandler;
    private int addInt = 20;
    /**
     * Supplier phone taken from the latest profile response. The dial dialog reads it when the
     * button is tapped, and the goods detail screen receives it.
     */
    String phone = "";
    /**
     * Sent as currentPage with every goods request. Refresh resets it to 1.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_details);
        // Must run after setContentView so the injected views exist, and before initView uses
        // pullrv.
        ButterKnife.inject(this);
        // Created before initView so the adapter receives this exact list instead of its own
        // default list.
        datas = new ArrayList<>();

        mHandler = new Handler(Looper.getMainLooper()) {
        };
        initView();
        // Goods are fetched once here. The profile is fetched in onResume, which also runs right
        // after the first onCreate.
        GetGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetAppUser();
    }


    /**
     * Handles all seven clickable views by id. The cases that open a screen forward this screen's
     * APPUSER_ID extra so the next screen shows the same supplier. ll_tv_hylcsc and tv_gsjs both
     * open YourCompanyInformationActivity with the same extra.
     */
    @OnClick({R.id.iv_back, R.id.tv_gsjs, R.id.tv_lxsj, R.id.tv_spfl, R.id.tv_syzb, R.id.ll_search, R.id.ll_tv_hylcsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, SearchActivity.class).putExtra("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.ll_tv_hylcsc:
                Intent intent = new Intent(SupplierDetailsActivity.this, YourCompanyInformationActivity.class);
                intent.putExtra("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
                startActivity(intent);
                break;
            case R.id.tv_gsjs:
                startActivity(new Intent(this, YourCompanyInformationActivity.class).putExtra("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.tv_lxsj:
                // The dialog lists one entry, the phone value as it stands when the button is
                // tapped. A selection reported with type 0 opens the dialer with phone as it
                // stands at that moment.
                SelectItemDialog dialog2 = new SelectItemDialog(SupplierDetailsActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String string, int type) {
                        if (type == 0) {
                            callPhone(phone);
                        }

                    }
                });
                List<String> list = new ArrayList<>();
                list.add(phone);
                dialog2.setListItem(list);

                dialog2.show();
                break;
            case R.id.tv_spfl:
                startActivity(new Intent(this, ClassificationActivity.class).putExtra("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID")));
                break;
            case R.id.tv_syzb:
                startActivity(new Intent(this, LiveActivity.class).putExtra("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID")));
                break;
        }
    }


    private void initView() {
        // The same colour is given for each of the three refresh spinner colour slots.
        pullrv.setSwipeRefreshColor(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        adapter = new Adapter();
        adapter.setDatas(datas);

        // A vertical staggered grid with two columns, so tiles of different heights pack into two
        // lanes.
        pullrv.setLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pullrv.setAdapter(adapter);
        pullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // The reset waits 1 s on the main looper. Only after that delay are page and datas
                // reset, the spinner stopped and a new first-page request sent.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing this list also empties the adapter, which holds the same
                        // instance. The grid is rebound now and again once the new response arrives.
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
     * Requests the supplier profile using the session id and APPUSER_ID. OkHttp delivers the
     * callback on a worker thread, so view updates are posted back through runOnUiThread.
     */
    private void GetAppUser() {
        // mOkHttpClient is an inherited field, and each call here replaces it with a new client.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url( Config.GetUser)
                .post(formBody.build()).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string and used for
                // both logging and parsing.
                final String  str = response.body().string();
                Log.v("GetAppUser", JsonFormat.format(str));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // A resultCode of 06 opens LoginActivity, shows a re-login toast and
                            // closes this screen.
                            if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                                startActivity(new Intent(SupplierDetailsActivity.this, LoginActivity.class));
                                showToast("请重新登录");
                                finish();
                            } else if (!isDestroyed()) {
                                if (!jsonObject.optString("resultCode").equals("00")) {
                                    if(jsonObject.optJSONObject("data").optString("LONG_LOGO")!=null){
                                        Glide.with(SupplierDetailsActivity.this).load(jsonObject.optJSONObject("data").optString("LONG_LOGO")).into(tvIvIviv);
                                    }

                                    if (jsonObject.optJSONObject("data").optString("SHOP_NAME") != null) {
                                        tvName.setText(jsonObject.optJSONObject("data").optString("SHOP_NAME"));
                                    }
                                    if (jsonObject.optJSONObject("data").optString("COMPANY_TEL")!=null){
                                       phone= jsonObject.optJSONObject("data").optString("COMPANY_TEL");
                                    }

                                }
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
     * 打开拨号界面并填入号码
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum){
        // ACTION_DIAL only fills in the dialer, and the user still places the call. The number is
        // appended to tel: exactly as given, so 12345 becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts currentPage from page, plus the session id and APPUSER_ID. Each response adds to datas
     * instead of replacing it, which is why refresh clears datas before calling this again.
     */
    private void GetGoodsList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("currentPage", ""+page);
        formBody.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url( Config.GetGoodsList)
                .post(formBody.build()).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed here on the worker thread. Only the list change is posted to
                // the UI thread, where the adapter also reads datas.
                final String  str = response.body().string();

                JsonFormat.i("GetGoodsList",getIntent().getStringExtra("APPUSER_ID"));
                JsonFormat.i("GetGoodsList",JsonFormat.format(str));
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(SupplierDetailsActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // parserResponse parses the same string a second time, and a body
                                // with no readable goods adds nothing. Passing datas back to
                                // setDatas keeps the same list and triggers a full rebind.
                                datas.addAll(parserResponse(str));
                                adapter.setDatas(datas);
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
     * Converts each element of the JSON array under the key date into a MessageEntity through
     * Gson, keeping array order. An empty body or a missing or empty array returns an empty list.
     * On any later failure the exception is caught and the entities converted so far are returned.
     */
    public List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return list;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element gives null here. The exception that follows is caught
                // below, so that element and every element after it are dropped.
                JSONObject data = jsonArray.optJSONObject(i);
                MessageEntity entity = gson.fromJson(data.toString(), MessageEntity.class);
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }


    /**
     * Grid adapter over the list given to setDatas. It keeps the reference instead of a copy, so
     * it shares the activity's datas.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        List<SupplierDetailsActivity.MessageEntity> datas = new ArrayList<>();

        /**
         * Replaces the list reference and rebinds every item. No per-item change notification is
         * sent.
         */
        public void setDatas(List<SupplierDetailsActivity.MessageEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }
        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with a null parent, so the inflater does not apply the layout
            // parameters from the item's root XML element.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplierdetails, null);

            return new Adapter.ViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, final int position) {
            // Pattern #.00 always prints two decimals and drops the leading zero when the whole
            // part is zero. For example, 12.5 shows as ¥ 12.50 and 0.5 shows as ¥ .50.
            DecimalFormat df = new DecimalFormat("#.00");
            Glide.with(SupplierDetailsActivity.this).load(datas.get(position).getGOODS_IMG()).into(holder.imageView);
           holder.tvName.setText(datas.get(position).getGOODS_NAME());
           holder.tvPrice.setText("¥ "+df.format(datas.get(position).getPRICE()));
            // When tapped, the listener reads datas at the bound position. It passes the goods id,
            // the owner id, the header's shop name and the current phone to the detail screen.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SupplierDetailsActivity.this, GoodDetailActivity.class).putExtra("GOODS_ID",datas.get(position).getGOODS_ID()).putExtra("USER_ID",datas.get(position).getUSER_ID()).putExtra("tv_name",tvName.getText().toString()).putExtra("phone",phone));
                }
            });

        }

        @Override
        public int getItemCount() {
            // Both branches return datas.size(), so an empty list shows no tiles.
            if (datas.size() == 0) {
                return 0;
            } else
                return datas.size();
        }


        /**
         * Holds the item's image, name and price views so each bind reuses them without new
         * lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView tvName,tvPrice;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.iv_iv);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            }
        }
    }


    /**
     * One goods record, filled by Gson from each element of the response array. Gson maps fields
     * by name, so each field name must match its JSON key exactly, and renaming a field breaks
     * that mapping. This screen reads only the image, name, price, goods id and user id.
     */
    public class MessageEntity extends BaseEnitity {
        private  String CREATE_TIME;

    /**
     * A key missing from the JSON leaves this at 0.0, which shows as ¥ .00 in the grid.
     */
    private double PRICE;
    private String UPDATE_TIME;
    private String GOODS_NAME;
    private int STATUS;
    private String IMG3;
    private String GOODS_IMG;
    private String IMG1;
    private String IMG2;
    private int SORT;
    private String CONTENT;
    private String GOODSTYPE_ID;
    private String GOODS_ID;
    private int NUM;
    /**
     * Owner of the goods, passed to the detail screen under the extra name USER_ID.
     */
    private String USER_ID;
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
