/*
 * Shows one product's detail screen and lets the user favourite it, call or open the seller, add
 * SKUs via AddCar, or go straight to SureOrderActivity. onCreate binds the views and starts two
 * independent OkHttp requests keyed by the GOODS_ID intent extra: GetGoodsDetail fills the views
 * and caches seller and product fields, and GetSKUList fills mDataList. Clicks reach
 * onViewClicked. The two buy buttons open a GoodsSkuListDialog over mDataList, and its confirm
 * turns the chosen quantities into a JSON SKU list. The dialog and order paths read fields only
 * the detail response sets, so they depend on that response having arrived. The detail, SKU and
 * favourite callbacks parse on the OkHttp worker thread and post view changes through
 * runOnUiThread.
 */
package com.bratevex.jkrgyl.activity.good;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.CenterAlignImageSpan;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.JsonFormat;
import com.framework.utils.LogUtils;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.GetOrderbean;
import com.bratevex.jkrgyl.Bean.GoodskuBean;
import com.bratevex.jkrgyl.Bean.OrderFragmentBean;
import com.bratevex.jkrgyl.Bean.OrderGoodbean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.activity.order.OrderListActivity;
import com.bratevex.jkrgyl.activity.order.SureOrderActivity;
import com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity;
import com.bratevex.jkrgyl.dialog.GoodsSkuListDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog_2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailActivity extends BaseActivity implements OnBannerListener {
    /**
     * Static, so every instance of this activity shares it. GetGoodsDetail replaces it with the
     * three image URLs before handing it to the banner.
     */
    public static List<?> images = new ArrayList<>();
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.tv_price1)
    TextView tvPrice1;
    @InjectView(R.id.tv_price2)
    TextView tvPrice2;
    @InjectView(R.id.iv_favorites)
    ImageView ivFavorites;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.ll_buy)
    RelativeLayout llBuy;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tv_comname)
    TextView tv_comname;
    @InjectView(R.id.yx_tv)
    TextView yx_tv;

    @InjectView(R.id.call_layout)
    LinearLayout call_layout;
    @InjectView(R.id.godp_layout)
    LinearLayout godp_layout;
    private Context mContext;
    /**
     * Holds the latest detail response. The runOnUiThread task reads this field rather than a
     * local, so it sees whatever response was assigned last.
     */
    JSONObject json;
    @InjectView(R.id.zan_img)
    ImageView zan_img;
    @InjectView(R.id.type_lin)
    LinearLayout type_lin;
    @InjectView(R.id.type_tv)
    TextView type_tv;
    @InjectView(R.id.zancount_tv)
    TextView zancount_tv;
    @InjectView(R.id.statictis_tv)
    TextView statictis_tv;
    @InjectView(R.id.iv_share)
    ImageView iv_share;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.zrjz_lin)
    LinearLayout zrjz_lin;
    @InjectView(R.id.dj_rel)
    RelativeLayout dj_rel;
    /**
     * Holds the SKU rows from GetSKUList and stays empty until that response lands. The SKU dialog
     * edits NUM on these beans, and its confirm may replace the list with the dialog's own.
     */
    private List<GoodskuBean> mDataList = new ArrayList<>();
    /**
     * Starts as "", so the call dialog lists an empty entry until the detail response sets the
     * seller's number.
     */
    String phone = "";
    private String goodid;
    private String goodname;
    private String goodprice;
    private String goodimg = "";

    private String SHOP_NAME;
    private String APPUSER_ID;

    private String allPrice;
    private String GOODS_URL;
    private int IS_HEALTHMEAT;
    /**
     * Read with optDouble, so a missing UNIT_PRICE becomes NaN and prints as "NaN".
     */
    private double UNIT_PRICE;
    private List<GetOrderbean> getOrderbeanList = new ArrayList<>();
    private GoodsSkuListDialog dialog;
    private String PAYMENT_METHOD;
    private String SUPPLIER_SCALE;
    private int IS_NATURAL_WEIGHT;
    private SelectItemDialog_2 mSelectItemDialog;
    private SelectItemDialog_2 mSelectItemDialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.inject(this);
        mContext = this;
        // Neither request waits for the other, and their responses can arrive in either order.
        GetGoodsDetail();
        GetSKUList();
        // Only the class id "JXS" hides the favourite icon and the buy bar. "CGS" and any other
        // value, null included, show them.
        if ("CGS".equals(AppDataCache.getInstance().getCLASSES_ID())){
            ivFavorites.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.VISIBLE);
        } else if ("JXS".equals(AppDataCache.getInstance().getCLASSES_ID())){
            ivFavorites.setVisibility(View.GONE);
            llBuy.setVisibility(View.GONE);
        } else {
            ivFavorites.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.VISIBLE);
        }

        // Share is wired here rather than through @OnClick, so onViewClicked has no case for
        // iv_share.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allShare();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, this closes either SelectItemDialog_2 if one has been
        // created.
        if (mSelectItemDialog != null) {
            mSelectItemDialog.dismiss();
        }
        if (mSelectItemDialog1 != null) {
            mSelectItemDialog1.dismiss();
        }
    }

    /**
     * Banner taps are accepted and ignored.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * One handler for every id listed here. The injector attaches a listener for each of these
     * ids, and ids that share a body are listed as fall-through pairs.
     */
    @OnClick({R.id.iv_back, R.id.tv_jrjhd, R.id.tv_ljdg, R.id.ll_dianpu, R.id.call_layout, R.id.ll_xundan, R.id.sc_rel, R.id.ll_jhd, R.id.godp_layout, R.id.iv_favorites})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jrjhd:
                // Buying needs a session. With no session id the screen opens login and finishes
                // itself, so the user does not come back to this page.
                if (StringUtil.isEmpty(AppDataCache.getInstance().getSessionId())) {
                    showToast("请登录");
                    startActivity(new Intent(GoodDetailActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // Passing 1 takes the add-to-cart path in showDialog00; any other value, here 2,
                // builds an order for SureOrderActivity.
                showDialog00(1);
                break;
            case R.id.tv_ljdg:
                if (StringUtil.isEmpty(AppDataCache.getInstance().getSessionId())) {
                    showToast("请登录");
                    startActivity(new Intent(GoodDetailActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                showDialog00(2);
                break;
            case R.id.ll_dianpu:
            case R.id.godp_layout:
                // APPUSER_ID comes from the detail response; until it arrives, the extra put here
                // is null.
                Intent intent = new Intent(GoodDetailActivity.this, SupplierMainActivity.class);
                intent.putExtra("APPUSER_ID", APPUSER_ID);
                startActivity(intent);
                break;
            case R.id.call_layout:
            case R.id.ll_xundan:
                // The list holds a single entry, the seller's phone, so index 0 is the only
                // selection that dials.
                final List<String> mLists = new ArrayList<>();
                mLists.add(phone);
                SelectItemDialog selectItemDialog = new SelectItemDialog(GoodDetailActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String item, int selectedIndex) {
                        if (selectedIndex == 0) {
                            callPhone(phone);
                        }
                    }
                });
                selectItemDialog.setListItem(mLists);
                selectItemDialog.show();
                break;
            case R.id.sc_rel:
            case R.id.iv_favorites:
                // Both the row and the icon toggle the favourite through the server; the icon
                // updates only once the response arrives.
                SetFavorites();
                break;
            case R.id.ll_jhd:
                // Opens the order list filtered by the seller id from the detail response.
                Intent intent00 = new Intent(GoodDetailActivity.this, OrderListActivity.class);
                intent00.putExtra("APPUSER_ID", APPUSER_ID);
                startActivity(intent00);
                break;
        }

    }

    /**
     * Resets every SKU quantity to 0 so the dialog always opens with nothing chosen. On confirm it
     * keeps only rows whose NUM is above 0.
     */
    private void showDialog00(final int type) {
        for (int i =0;i<mDataList.size();i++) {
            mDataList.get(i).setNUM(0);
        }
        // Kept in a field so the confirm listener can read the edited list back from it.
        dialog = new GoodsSkuListDialog(mContext);
        dialog.setGoodname(goodname)
                .setImageResId(goodimg)//设置对应的图片
                .setIS_NATURAL_WEIGHT(IS_NATURAL_WEIGHT)
                .setRecycleList(mDataList)
                .setOnClickBottomListener(new GoodsSkuListDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The quantities live on these beans, so the dialog's list becomes the new
                        // mDataList.
                        mDataList = dialog.getRecycleList();
                        // Rebuilt from scratch on each confirm, so choices from an earlier dialog
                        // are not carried over.
                        getOrderbeanList.clear();
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getNUM() > 0) {
                                getOrderbeanList.add(new GetOrderbean(mDataList.get(i).getSKU_ID(), mDataList.get(i).getNUM(), IS_HEALTHMEAT));
                            }
                        }
                        Gson gson = new Gson();
                        // For example, SKUs with NUM 3 and 0 give a one-element JSON array holding
                        // the first SKU's id, 3 and IS_HEALTHMEAT.
                        String json = gson.toJson(getOrderbeanList);
                        if (type == 1) {
                            LogUtils.e("AddCar=====================================");
                            AddCar(json);
                        } else {
                            // The order path wraps the choice as a one-shop list. It holds a
                            // single OrderFragmentBean, which carries one OrderGoodbean per chosen
                            // SKU, filled from the SKU bean plus the product fields set by
                            // GetGoodsDetail.
                            List<OrderFragmentBean> allString = new ArrayList<>();
                            OrderFragmentBean beanT = new OrderFragmentBean();
                            beanT.setSHOP_NAME(SHOP_NAME);
                            beanT.setUSER_ID(getIntent().getStringExtra("USER_ID"));
                            beanT.setLONG_LOGO("");
                            beanT.setPAYMENT_METHOD(PAYMENT_METHOD);
                            beanT.setAPPUSER_ID(APPUSER_ID);
                            List<OrderGoodbean> goodsList = new ArrayList<>();
                            for (int j = 0; j < mDataList.size(); j++) {
                                if (mDataList.get(j).getNUM() > 0) {
                                    OrderGoodbean bean = new OrderGoodbean();
                                    bean.setNUM(mDataList.get(j).getNUM());
                                    bean.setAPPUSER_ID(APPUSER_ID);
                                    bean.setGOODS_IMG(goodimg);
                                    bean.setNAME(mDataList.get(j).getNAME());
                                    bean.setGOODS_ID(mDataList.get(j).getGOODS_ID());
                                    bean.setSKU_ID(mDataList.get(j).getSKU_ID());
                                    bean.setPRICE(mDataList.get(j).getPRICE());
                                    bean.setVALUE(mDataList.get(j).getVALUE());
                                    bean.setGOODS_NAME(goodname);
                                    bean.setIS_HEALTHMEAT(IS_HEALTHMEAT);
                                    bean.setIS_NATURAL_WEIGHT(IS_NATURAL_WEIGHT);
                                    bean.setUSER_ID(getIntent().getStringExtra("USER_ID"));
                                    bean.setUNIT_PRICE(UNIT_PRICE);
                                    goodsList.add(bean);
                                }
                            }
                            beanT.setGoodsList(goodsList);
                            allString.add(beanT);
                            Intent intent_purchase = new Intent(mContext, SureOrderActivity.class);
                            // With no quantity chosen, nothing starts. Otherwise the SKU JSON
                            // string and the serialized shop list both go to SureOrderActivity.
                            if (getOrderbeanList.size() > 0) {
                                intent_purchase.putExtra("SKUS", "" + json);
                                intent_purchase.putExtra("allString", (Serializable) allString);
                                startActivity(intent_purchase);
                            }
                            Log.v("AddOrderAddOrder", json);



                        }
                    }
                }).show();
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * no call permission is involved.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Sends GOODS_URL as plain text through the system chooser; before the detail response
     * arrives, the URL is null.
     */
    public void allShare() {
        String ur = GOODS_URL;
        Log.e("allShare", "url======" + ur);
        Intent intent4 = new Intent();
        intent4.setAction(Intent.ACTION_SEND);
        intent4.setType("text/plain");
        intent4.putExtra(Intent.EXTRA_SUBJECT, "新闻");
        intent4.putExtra(Intent.EXTRA_TEXT, ur);
        startActivity(Intent.createChooser(intent4, "share"));
    }


    /**
     * Posts SESSION_ID and GOODS_ID to Config.GetGoodsDetail, then fills every detail view from
     * the response on the main thread.
     */
    private void GetGoodsDetail() {
        // mOkHttpClient is not declared here. Each request method replaces it with a new client
        // before use.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        JsonFormat.i("GetGoodsDetailGOODS_ID===========", getIntent().getStringExtra("GOODS_ID"));
        Request request = new Request.Builder()
                .url(Config.GetGoodsDetail)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the request is only logged, and the views keep their layout defaults.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the OkHttp worker thread; views are touched only
                // inside runOnUiThread.
                String strV = response.body().string();
                JsonFormat.i("GetGoodsDetail", JsonFormat.format(strV));
                try {
                    json = new JSONObject(strV);
                    // Result codes "06" and "03" send the user to login and close the screen. This
                    // check runs on the worker thread, before any view update is posted.
                    if (json.optString("resultCode")!=null & (json.optString("resultCode").equals("06") |json.optString("resultCode").equals("03") )) {
                        showToast("请重新登录");
                        startActivity(new Intent(GoodDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response can arrive after the activity is gone; this check stops
                            // writes to destroyed views.
                            if (isDestroyed()) {
                                return;
                            }
                            // Only code "01" together with a data object fills the screen. Any
                            // other response shows the server's message instead.
                            if ("01".equals(json.optString("resultCode")) && json.optJSONObject("data") != null) {
                                String SKU_NAME = json.optJSONObject("data").optString("SKU_NAME");
                                String SKU_VALUE = json.optJSONObject("data").optString("SKU_VALUE");
                                statictis_tv.setText("月销" + json.optJSONObject("data").optString("NUM") + "件");
                                String IMG1 = json.optJSONObject("data").optString("IMG1");
                                String IMG2 = json.optJSONObject("data").optString("IMG2");
                                String IMG3 = json.optJSONObject("data").optString("IMG3");
                                String[] data = {IMG1, IMG2, IMG3};
                                // The seller's phone, id, scale and shop name are cached here for
                                // the call, shop, order and cart paths.
                                phone = json.optJSONObject("companyInfo").optString("COMPANY_TEL");
                                APPUSER_ID = json.optJSONObject("companyInfo").optString("APPUSER_ID");
                                SUPPLIER_SCALE = json.optJSONObject("companyInfo").optString("SUPPLIER_SCALE");
                                SHOP_NAME =  json.optJSONObject("companyInfo").optString("SHOP_NAME");
                                String LONG_LOGO = json.optJSONObject("companyInfo").optString("LONG_LOGO");
                                goodimg =  json.optJSONObject("data").optString("GOODS_IMG");
                                goodid = json.optJSONObject("data").optString("GOODS_ID");
                                goodname = json.optJSONObject("data").optString("GOODS_NAME");
                                IS_HEALTHMEAT =  json.optJSONObject("data").optInt("IS_HEALTHMEAT");
                                GOODS_URL =  json.optJSONObject("data").optString("GOODS_URL");
                                PAYMENT_METHOD =  json.optJSONObject("data").optString("PAYMENT_METHOD");
                                int NUM =  json.optJSONObject("data").optInt("NUM");
                                IS_NATURAL_WEIGHT = json.optJSONObject("data").optInt("IS_NATURAL_WEIGHT");
                                UNIT_PRICE = json.optJSONObject("data").optDouble("UNIT_PRICE");
                                // When IS_NATURAL_WEIGHT is 1, the unit price is shown per Kg and
                                // dj_rel is hidden. Otherwise PRICE 12.5, SKU_VALUE "5" and
                                // SKU_NAME "box" show "12.5/5box", and tvPrice2 shows the unit
                                // price per SKU_NAME.
                                if (IS_NATURAL_WEIGHT==1){
                                    tvPrice1.setText(UNIT_PRICE + "" + "/" + "Kg");
                                    dj_rel.setVisibility(View.GONE);
                                } else {
                                    // PRICE goes through optDouble, so a whole-number 12 prints as
                                    // "12.0". The next line uses optString, which keeps the
                                    // server's text as sent.
                                    tvPrice1.setText(json.optJSONObject("data").optDouble("PRICE") + "" + "/" +SKU_VALUE+ SKU_NAME);
                                    tvPrice2.setText(json.optJSONObject("data").optString("UNIT_PRICE") + "" + "/" + SKU_NAME);
                                    dj_rel.setVisibility(View.VISIBLE);
                                }
                                setTContent(json.optJSONObject("data").optString("GOODS_NAME"), IS_HEALTHMEAT);

                                // Draws the seller logo with 20-pixel rounded corners; the same
                                // drawable stands in while it loads and if it fails.
                                Glide.with(mContext)
                                        .load(LONG_LOGO)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                                                .placeholder(R.drawable.sy_gongyingshang)
                                                .error(R.drawable.sy_gongyingshang))
                                        .into(iv_icon);
                                if (IS_NATURAL_WEIGHT==1){
                                    zrjz_lin.setVisibility(View.VISIBLE);
                                } else {
                                    zrjz_lin.setVisibility(View.GONE);
                                }
                                tv_comname.setText(SHOP_NAME);
                                yx_tv.setText("月销量：" + NUM + "件");
                                // IS_FAVORITES 0 and 1 pick the two icons; any other value leaves
                                // the icon unchanged.
                                if (json.optJSONObject("data").optInt("IS_FAVORITES") == 0) {
                                    zan_img.setImageResource(R.drawable.shouc_bai);
                                } else if (json.optJSONObject("data").optInt("IS_FAVORITES") == 1) {
                                    zan_img.setImageResource(R.drawable.sy_scclick);
                                }
                                zancount_tv.setText(json.optJSONObject("data").optInt("favoritesCount") + "");
                                // The banner always gets three entries, IMG1 to IMG3; optString
                                // yields "" for any that is missing.
                                List list = Arrays.asList(data);
                                images = new ArrayList<>(list);
                                //设置图片加载器
                                banner.isAutoPlay(true);
                                // With autoplay on, the banner advances every 2000 ms.
                                banner.setDelayTime(2000);
                                banner.setImages(images)
                                        .setImageLoader(new GlideImageLoader())
                                        .setOnBannerListener(GoodDetailActivity.this)
                                        .start();

                                // 核心配置
                                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                // Of the two layout algorithms set, the later one, SINGLE_COLUMN,
                                // is the one in effect.
                                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.getSettings().setDisplayZoomControls(false);
                                webView.getSettings().setSupportZoom(true); //支持缩放
                                webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。
                                String din_str = json.optJSONObject("data").optString("CONTENT");
                                // Each <img tag gets height and width of 100% so pictures in
                                // CONTENT fit the view. The page loads with about:blank as its
                                // base URL.
                                String str = din_str.replace("<img", "<img height=\"100%\"; width=\"100%\"");
                                webView.loadDataWithBaseURL("about:blank", str, "text/html", "utf-8", null);
                            } else {
                                showToast(json.optString("message"));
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
     * Posts the same GOODS_ID to the detail endpoint and refreshes only the favourite icon from
     * data.IS_FAVORITES.
     */
    private void FAVORITES() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        Request request = new Request.Builder()
                .url(Config.GetGoodsDetail)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("FAVORITES", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strV = response.body().string();
                JsonFormat.i("FAVORITES", JsonFormat.format(strV));
                try {
                    final JSONObject json = new JSONObject(strV);
                    if (json.optString("resultCode")!=null & (json.optString("resultCode").equals("06") |json.optString("resultCode").equals("03") )) {
                        showToast("请重新登录");
                        startActivity(new Intent(GoodDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (json.optJSONObject("data").optInt("IS_FAVORITES") == 0) {
                                zan_img.setImageResource(R.drawable.shouc_bai);
                            } else if (json.optJSONObject("data").optInt("IS_FAVORITES") == 1) {
                                zan_img.setImageResource(R.drawable.sy_scclick);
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
     * Toggles the favourite on the server. The response sets the new state, with isFavorites ("0"
     * or "1") and favoritesCount at the top level rather than under data as in the detail
     * response.
     */
    private void SetFavorites() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        Request request = new Request.Builder()
                .url(Config.SetFavorites)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("SetFavorites", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strV = response.body().string();
                JsonFormat.i("SetFavorites", JsonFormat.format(strV));
                try {
                    final JSONObject json = new JSONObject(strV);
                    if (json.optString("resultCode")!=null & (json.optString("resultCode").equals("06")|json.optString("resultCode").equals("03"))) {
                        showToast("请重新登录");
                        startActivity(new Intent(GoodDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Any code other than "01" leaves the icon and count unchanged and
                            // shows the server's message.
                            if (json.optString("resultCode").equals("01")) {
                                if ("0".equals(json.optString("isFavorites"))) {
                                    zan_img.setImageResource(R.drawable.shouc_bai);
                                } else if ("1".equals(json.optString("isFavorites"))) {
                                    zan_img.setImageResource(R.drawable.sy_scclick);
                                }
                                zancount_tv.setText(json.optInt("favoritesCount") + "");
                            } else {
                                Toast.makeText(mContext, json.optString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads the SKU rows for GOODS_ID; the dialog has no rows until this response lands.
     */
    private void GetSKUList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        Request request = new Request.Builder()
                .url(Config.GetSKUList)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strV = response.body().string();
                JsonFormat.i("GetSKUList", JsonFormat.format(strV));
                try {
                    JSONObject json = new JSONObject(strV);
                    if (json.optString("resultCode")!=null & (json.optString("resultCode").equals("06")|json.optString("resultCode").equals("03"))) {
                        showToast("请重新登录");
                        startActivity(new Intent(GoodDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    // Parsing happens on the worker thread. The clear and addAll run together in
                    // one main-thread task, so main-thread readers never see a half-filled list.
                    final List<GoodskuBean> list = parserResponse(strV);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataList.clear();
                            mDataList.addAll(list);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Maps each element of the array under the key "date" to a GoodskuBean with Gson. An empty
     * response or a missing or empty array gives an empty list. A parse error part-way through
     * returns the rows read so far.
     */
    private List<GoodskuBean> parserResponse(String response) {
        List<GoodskuBean> dataList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response))
            return dataList;
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.optJSONArray("date");
            if (data == null || data.length() == 0)
                return dataList;
            for (int i = 0; i < data.length(); i++) {
                GoodskuBean bean = gson.fromJson(data.optJSONObject(i)
                        .toString(), GoodskuBean.class);
                dataList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }


    /**
     * Posts the chosen SKUs to Config.AddCar; USER_ID comes from the launching intent.
     */
    private void AddCar(final String SKUS) {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // goodid from the detail response is used first; until it arrives, the GOODS_ID extra
        // stands in.
        builder.add("GOODS_ID", goodid != null ? goodid : getIntent().getStringExtra("GOODS_ID"));
        builder.add("USER_ID", getIntent().getStringExtra("USER_ID"));
        builder.add("SKUS", SKUS);
        Log.v("AddCar", SKUS);
        Request request = new Request.Builder()
                .url(Config.AddCar)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("AddCar", e.toString());
                // On a network failure the user sees a toast and nothing is retried.
                showToast("网络异常，加入进货单失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strV = response.body().string();
                JsonFormat.i("GetMessageList", "GOODS_ID：" + goodid);
                JsonFormat.i("GetMessageList", "USER_ID：" + getIntent().getStringExtra("USER_ID"));
                JsonFormat.i("GetMessageList", "SKUS：" + SKUS);
                JsonFormat.i("GetMessageList", JsonFormat.format(strV));
                try {
                    JSONObject json = new JSONObject(strV);
                    // Only "06" opens login here, and unlike the other requests this screen stays
                    // open. "01" shows success and broadcasts "cart_changed" for any registered
                    // receiver.
                    if (json.optString("resultCode")!=null & (json.optString("resultCode").equals("06"))) {
                        showToast("请重新登录");
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));

                    }else if (json.optString("resultCode")!=null & json.optString("resultCode").equals("01")) {
                        showToast("加入进货单成功");
                        Intent intentT = new Intent("cart_changed");
                        mContext.sendBroadcast(intentT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 设置标题
     *
     * @param text
     */
    private void setTContent(String text, int IS_HEALTHMEAT) {
        // The two leading spaces make room for the badge: the span below draws the image over
        // character 0.
        String content = "  " + text;
        SpannableString ss = new SpannableString(content);
        Drawable d;
        // IS_HEALTHMEAT 1 picks the jk drawable. Any other value, including 0 from a missing key,
        // picks pt.
        if (IS_HEALTHMEAT!=1){
            d = getResources().getDrawable(R.drawable.pt);
        } else {
            d = getResources().getDrawable(R.drawable.jk);
        }
        // The badge bounds are 60 by 20 dp converted to pixels, so it keeps the same size across
        // screen densities.
        d.setBounds(0, 0, DensityUtil.dip2px(GoodDetailActivity.this, 60), DensityUtil.dip2px(GoodDetailActivity.this, 20));
        ss.setSpan(new CenterAlignImageSpan(d), 0, 1, ImageSpan.ALIGN_BASELINE);
        // Adds 12 pixels between lines so a wrapped name clears the badge height.
        tvName.setLineSpacing(12, 1f);
        tvName.setText(ss);
    }

}
