/*
 * Shows one product's details. On creation it sends three asynchronous POST requests carrying the
 * session id and the GOODS_ID intent extra: one fills the name, price, image banner and HTML
 * description, one sets the favorites icon, and one loads SKU rows into mDataList. Each callback
 * runs on an OkHttp thread, parses the JSON, sends the user to LoginActivity when resultCode is
 * "06", and posts view changes through runOnUiThread. Clicks all reach onViewClicked, where the
 * two purchase buttons open a dialog fed with the image, name and SKU list that the requests
 * gathered.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.GlideImageLoader;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.GoodskuBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.SelectItemDialog;
import com.bratevex.jkrgyl.dialog.SelectItemDialog_2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

// 商品详情界面
public class GoodsDetailsActivity extends BaseActivity implements OnBannerListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call and
     * after the injector's reset.
     */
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
    /**
     * Holds the detail response as a field because the runnable posted from the callback reads it
     * after onResponse has returned.
     */
    JSONObject json;
    /**
     * Static, so one image list is shared by every instance of this activity; each detail response
     * replaces it.
     */
    public static List<?> images = new ArrayList<>();
    /**
     * Keeps the two purchase dialogs so onResume can close them; each field holds only the most
     * recently created dialog.
     */
    private SelectItemDialog_2 mSelectItemDialog, mSelectItemDialog1;
    /**
     * SKU rows handed to the purchase dialogs; it has no rows until the GetSKUList response has
     * been handled.
     */
    private List<GoodskuBean> mDataList = new ArrayList<>();
    /**
     * Blank until set: phone, tv_name, GOODS_ID and USER_ID come from intent extras in onCreate,
     * while GOODS_IMG and GOODS_NAME come from the detail response.
     */
    String phone = "";
    private String GOODS_IMG = "";
    private String GOODS_ID = "";
    private String USER_ID = "";
    private String tv_name = "";
    private String GOODS_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.inject(this);
        // The requests are enqueued before the extras are copied into fields, but each reads
        // GOODS_ID straight from the intent, so that order does not affect them.
        GetGoodsDetail();
        FAVORITES();
        GetSKUList();

        phone = getIntent().getStringExtra("phone");
        tv_name = getIntent().getStringExtra("tv_name");
        GOODS_ID = getIntent().getStringExtra("GOODS_ID");
        USER_ID = getIntent().getStringExtra("USER_ID");

        // getCLASSES_ID must return a non-null value here; a role other than CGS or JXS leaves the
        // favorites icon and buy bar at their layout visibility.
        if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {  //判断身份
            ivFavorites.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.VISIBLE);
        } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
            ivFavorites.setVisibility(View.GONE);
            llBuy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a purchase dialog left open when the screen comes back to the foreground.
        if (mSelectItemDialog != null) {
            mSelectItemDialog.dismiss();
        }
        if (mSelectItemDialog1 != null) {
            mSelectItemDialog1.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_favorites, R.id.tv_jrjhd, R.id.tv_ljdg, R.id.ll_dianpu, R.id.ll_xundan})
    public void onViewClicked(View view) {
        // Each case matches one of the ids the injector wires to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_favorites:
                SetFavorites();
                break;
            case R.id.tv_jrjhd:   // 加入计划单
                // Opens the purchase dialog in mode "1" with the cached image, SKU list, ids and
                // names; the selection listener is empty, so this activity does nothing with a
                // pick.
                mSelectItemDialog1 = new SelectItemDialog_2(GoodsDetailsActivity.this, new SelectItemDialog_2.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String selectedItem, int type) {
                    }
                }, GOODS_IMG, mDataList, GOODS_ID, USER_ID, "1", tv_name, GOODS_NAME);
                List<String> data_1 = new ArrayList<>();
                data_1.add("相册");
                data_1.add("拍照");
                mSelectItemDialog1.setListItem(data_1);
                mSelectItemDialog1.show();
                break;

            case R.id.tv_ljdg:  // 立即订购
                // Same dialog as the add-to-plan case, but in mode "2" and kept in its own field.
                mSelectItemDialog = new SelectItemDialog_2(GoodsDetailsActivity.this, new SelectItemDialog_2.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String selectedItem, int type) {

                    }
                }, GOODS_IMG, mDataList, GOODS_ID, USER_ID, "2", tv_name, GOODS_NAME);
                List<String> data = new ArrayList<>();
                data.add("相册");
                data.add("拍照");
                mSelectItemDialog.setListItem(data);
                mSelectItemDialog.show();
                break;
            case R.id.ll_dianpu:
                // Reads USER_ID from the intent again instead of the field; both hold the same
                // extra once onCreate has run.
                startActivity(new Intent(this, SupplierDetailsActivity.class).putExtra("APPUSER_ID", getIntent().getStringExtra("USER_ID")));
                break;
            case R.id.ll_xundan:
                // Shows the stored phone number as the only list entry; when the listener reports
                // type 0 the dialer opens with that number.
                SelectItemDialog dialog1 = new SelectItemDialog(GoodsDetailsActivity.this, new SelectItemDialog.ISelectItemListener() {
                    @Override
                    public void onSelectItem(String selectedItem, int type) {
                        if (type == 0) {
                            callPhone(phone);
                        }
                    }
                });
                List<String> data_2 = new ArrayList<>();
                data_2.add(phone);
                dialog1.setListItem(data_2);
                dialog1.show();
                break;
        }
    }

    /**
     * Banner taps are ignored; the method exists because the activity registers itself as the
     * banner's OnBannerListener.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still places the
     * call; for example phone "123" gives the URI tel:123.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void GetGoodsDetail() {
        // Each request method replaces the shared mOkHttpClient field with a new client before
        // enqueuing its call.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder mRequestBody = new FormBody.Builder();
        mRequestBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        mRequestBody.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.GetGoodsDetail).post(mRequestBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so the text is kept and then both logged and
                // parsed.
                String responseData = response.body().string();
                JsonFormat.i("GetGoodsDetail", JsonFormat.format(responseData));
                try {
                    json = new JSONObject(responseData);

                    // Result code "06" is treated as needing a new login: the user is sent to
                    // LoginActivity and this screen finishes without touching its views.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(GoodsDetailsActivity.this, LoginActivity.class);
                        GoodsDetailsActivity.this.startActivity(intent);
                        GoodsDetailsActivity.this.finish();
                        return;
                    }

                    // Views may only be changed on the main thread, so the rest is posted there;
                    // the runnable reads the json field at the time it runs.
                    GoodsDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no data object the screen keeps its layout defaults and
                            // GOODS_IMG and GOODS_NAME stay blank.
                            if (json.optJSONObject("data") == null) {
                                return;
                            }
                            tvName.setText(json.optJSONObject("data").optString("GOODS_NAME"));
                            // optString gives the value's text form, so a PRICE of 12.5 shows as
                            // "¥ 12.5".
                            tvPrice1.setText("¥ " + json.optJSONObject("data").optString("PRICE"));
                            // The banner always gets three entries; a missing IMG key puts an
                            // empty string in that slot instead of shortening the list.
                            String[] strArray = {json.optJSONObject("data").optString("IMG1"),
                                    json.optJSONObject("data").optString("IMG2"),
                                    json.optJSONObject("data").optString("IMG3")};
                            // Cached for the purchase dialogs, which read these fields when a buy
                            // button is pressed.
                            GOODS_IMG = json.optJSONObject("data").optString("GOODS_IMG");
                            GOODS_NAME = json.optJSONObject("data").optString("GOODS_NAME");
                            List<String> list = Arrays.asList(strArray);
                            // Copied into a new ArrayList because Arrays.asList returns a
                            // fixed-size view backed by the array.
                            images = new ArrayList<>(list);
                            //设置是否自动轮播
                            banner.isAutoPlay(true);
                            //设置轮播时间
                            banner.setDelayTime(2000);
                            //设置图片资源
                            banner.setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .setOnBannerListener(GoodsDetailsActivity.this)
                                    .start();

                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                            // This call overrides the one above, so SINGLE_COLUMN is the layout in
                            // effect.
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.getSettings().setDisplayZoomControls(false);
                            webView.getSettings().setSupportZoom(true); // 支持缩放
                            webView.getSettings().setBuiltInZoomControls(true); // 启用内置缩放装置
                            String gg = json.optJSONObject("data").optString("CONTENT");
                            // Adds size attributes to every img tag so images fit the page width;
                            // for example <img src=a> becomes <img height="100%"; width="100%"
                            // src=a>.
                            String newgg = gg.replace("<img", "<img height=\"100%\"; width=\"100%\"");
                            // With about:blank as the base URL, relative links in CONTENT have no
                            // host to resolve against.
                            webView.loadDataWithBaseURL("about:blank", newgg, "text/html", "utf-8", null);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Holds one SKU's price, name, creation time, goods id, SKU id and image; PRICE is a double
     * and the rest are strings.
     */
    public class MessageEntity extends BaseEnitity {

        private double PRICE;
        private String NAME;
        private String CREATE_TIME;
        private String GOODS_ID;
        private String SKU_ID;
        private String SKU_IMG;

        public String getSKU_ID() {
            return SKU_ID;
        }

        public void setSKU_ID(String SKU_ID) {
            this.SKU_ID = SKU_ID;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }


        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getGOODS_ID() {
            return GOODS_ID;
        }

        public void setGOODS_ID(String GOODS_ID) {
            this.GOODS_ID = GOODS_ID;
        }

        public String getSKU_IMG() {
            return SKU_IMG;
        }

        public void setSKU_IMG(String SKU_IMG) {
            this.SKU_IMG = SKU_IMG;
        }
    }

    /**
     * Requests this product's record and sets the icon from data.IS_FAVORITES: 0 shows nav_sc, 1
     * shows ic_my4, and any other value leaves the icon unchanged.
     */
    private void FAVORITES() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder mRequestBody = new FormBody.Builder();
        mRequestBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        mRequestBody.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.GetGoodsDetail).post(mRequestBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                JsonFormat.i("GetGoodsDetail", JsonFormat.format(responseData));
                try {
                    // Kept in a local final variable, unlike the detail request's field, so this
                    // runnable only ever sees its own response.
                    final JSONObject json = new JSONObject(responseData);

                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(GoodsDetailsActivity.this, LoginActivity.class);
                        GoodsDetailsActivity.this.startActivity(intent);
                        GoodsDetailsActivity.this.finish();
                        return;
                    }
                    GoodsDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //0:未收藏 1.已收藏

                            if (json.optJSONObject("data") == null) {
                                return;
                            }
                            if (json.optJSONObject("data").optInt("IS_FAVORITES") == 0) {
                                ivFavorites.setImageResource(R.drawable.nav_sc);
                            } else if (json.optJSONObject("data").optInt("IS_FAVORITES") == 1) {
                                ivFavorites.setImageResource(R.drawable.ic_my4);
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
     * Posts to the SetFavorites endpoint, then on any reply other than "06" calls FAVORITES to
     * read the state again, so the icon changes only after the server has answered.
     */
    private void SetFavorites() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder mRequestBody = new FormBody.Builder();
        mRequestBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        mRequestBody.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.SetFavorites).post(mRequestBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                JsonFormat.i("GetGoodsDetail", JsonFormat.format(responseData));
                try {
                    final JSONObject json = new JSONObject(responseData);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(GoodsDetailsActivity.this, LoginActivity.class);
                        GoodsDetailsActivity.this.startActivity(intent);
                        GoodsDetailsActivity.this.finish();
                        return;
                    }
                    // The body of this reply is not inspected; the icon is refreshed through a
                    // second request instead.
                    FAVORITES();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the SKU rows for this product into mDataList, which the purchase dialogs receive when
     * opened.
     */
    private void GetSKUList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder mRequestBody = new FormBody.Builder();
        mRequestBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        mRequestBody.add("GOODS_ID", getIntent().getStringExtra("GOODS_ID"));
        //创建一个Request
        final Request request = new Request.Builder()
                .url(Config.GetSKUList).post(mRequestBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                JsonFormat.i("GetSKUList", JsonFormat.format(responseData));
                try {
                    final JSONObject json = new JSONObject(responseData);

                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(GoodsDetailsActivity.this, LoginActivity.class);
                        GoodsDetailsActivity.this.startActivity(intent);
                        GoodsDetailsActivity.this.finish();
                        return;
                    }

                    // Cleared before adding, so a repeated load replaces the rows instead of
                    // appending; parserResponse parses the same text a second time.
                    mDataList.clear();
                    mDataList.addAll(parserResponse(responseData));//list增加数据
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Turns the response into GoodskuBean objects with Gson, one per element of the "date" array;
     * for example an array of two objects yields two beans. Empty text or a missing or empty array
     * gives an empty list, and a failure partway keeps the beans parsed so far.
     */
    private List<GoodskuBean> parserResponse(String responseText) {
        List<GoodskuBean> skuList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(responseText))
            return skuList;
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            JSONArray jsonArray = jsonObject.optJSONArray("date");
            //如果jsonArray为null，进行jsonArray的length取值会产生空指针异常
            if (jsonArray == null || jsonArray.length() == 0)
                return skuList;
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the exception
                // from toString on it is caught below, ending the loop early.
                JSONObject obj = jsonArray.optJSONObject(i);
                GoodskuBean sku = gson.fromJson(obj.toString(),
                        GoodskuBean.class);
                skuList.add(sku);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skuList;
    }
}
