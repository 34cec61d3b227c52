/*
 * Shows a single article and lets the user share its link. onCreate binds the views, wires the
 * share icon, keeps the "url" extra for sharing and requests the article whose id comes in the
 * "HELP_ID" extra. The reply is stored in the json field. Unless resultCode is "06", it is read on
 * the UI thread to fill the read count, creation time and title, and to render the CONTENT HTML
 * with images loaded over HTTP. Network and JSON errors end in a toast, and onResume dismisses
 * either selection dialog when it is set.
 */
package com.bratevex.jkrgyl.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.bratevex.jkrgyl.activity.LoginActivity;
import com.bratevex.jkrgyl.dialog.SelectItemDialog_2;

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
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewsDetailsActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView tvTitle;
    @InjectView(R.id.news_title_tv)
    TextView news_title_tv;
    @InjectView(R.id.item_creattime_tv)
    TextView item_creattime_tv;
    @InjectView(R.id.item_readcount_tv)
    TextView item_readcount_tv;
    @InjectView(R.id.iv_share)
    ImageView iv_share;
    @InjectView(R.id.html_text)
    HtmlTextView htmlTextView;

    /**
     * Last parsed reply. It is written on the network thread and read by the UI runnable that
     * follows.
     */
    JSONObject json;
    private List<MessageEntity> mDataList = new ArrayList<>();
    private SelectItemDialog_2 mSelectItemDialog;
    private SelectItemDialog_2 mSelectItemDialog1;
    /**
     * title is filled from the reply's TITLE; url comes from the launching intent.
     */
    private String title, url;
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        // Binding must happen before iv_share is used below.
        ButterKnife.inject(this);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                allShare();

            }
        });
        // Read before the request starts, so sharing works even while the article is still
        // loading.
        url = getIntent().getStringExtra("url");
        GetArticleDetail();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Each dialog is dismissed only when it has been created, so a dialog left open is closed
        // when the screen comes back.
        if (null != mSelectItemDialog) {
            mSelectItemDialog.dismiss();
        }
        if (null != mSelectItemDialog1) {
            mSelectItemDialog1.dismiss();
        }
    }

    /**
     * Wired by the injector's listener on iv_back. Only that id is handled, and it closes the
     * screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void GetArticleDetail() {
        // Posts SESSION_ID and articleId, where the article id is the "HELP_ID" extra, and handles
        // the reply off the UI thread.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("articleId", getIntent().getStringExtra("HELP_ID"));
        Request request = new Request.Builder().url(Config.articleInfoByArticleId).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("network", e.toString());
                // The failure toast is posted to the UI thread, because the callback runs on
                // OkHttp's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Read once into a final string, since the body can be consumed only once.
                final String responseBody = response.body().string();

                JsonFormat.i("GetArticleDetail", JsonFormat.format(responseBody));

                try {
                    json = new JSONObject(responseBody);
                    // A resultCode of "06" opens LoginActivity and closes this screen instead of
                    // showing the article.
                    if (null != json.optString("resultCode") & json.optString("resultCode").equals("06")) {
                        //token无效
                        showToast("请重新登录");
                        startActivity(new Intent(NewsDetailsActivity.this, LoginActivity.class));
                        finish();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Without a pageData object, nothing changes except a toast.
                                if (null == json.optJSONObject("pageData")) {
                                    showToast("加载失败");
                                    return;
                                }
                                // optString gives an empty string for a missing key, so a reply
                                // without READNUMS shows only the label and a space.
                                item_readcount_tv.setText("阅读量 " + json.optJSONObject("pageData").optString("READNUMS"));
                                item_creattime_tv.setText(json.optJSONObject("pageData").optString("CREATE_TIME"));
                                news_title_tv.setText(json.optJSONObject("pageData").optString("TITLE"));
                                title = json.optJSONObject("pageData").optString("TITLE");

                                String html = json.optJSONObject("pageData").optString("CONTENT");
                                // HtmlHttpImageGetter fetches the images named in the HTML and
                                // draws them into htmlTextView.
                                htmlTextView.setHtml(html, new HtmlHttpImageGetter(htmlTextView));

                            }
                        });
                    }
                } catch (JSONException e) {
                    // Malformed JSON also ends in a toast on the UI thread, and the views keep
                    // their earlier text.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据解析失败");
                        }
                    });
                }
            }
        });
    }


    /**
     * Maps the "date" array of a reply onto MessageEntity objects with Gson. An empty response, or
     * a missing or empty array, gives an empty list; on any exception, the items read so far are
     * returned.
     */
    private List<MessageEntity> parserResponse(String response) {
        List<MessageEntity> datas = new ArrayList<>();
        Gson localGson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return datas;
        }

        try {

            JSONObject data = new JSONObject(response);
            JSONArray classificatin = data.optJSONArray("date");
            if (null == classificatin || classificatin.length() == 0) {
                return datas;
            }
            for (int i = 0; i < classificatin.length(); i++) {
                JSONObject info = classificatin.optJSONObject(i);
                MessageEntity infoEntity = localGson.fromJson(info.toString(), MessageEntity.class);
                datas.add(infoEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Holds one item's SKU id, goods id, name, price, creation time and image. Gson fills the
     * fields by their upper-case names.
     */
    public class MessageEntity extends BaseEnitity {

        private String SKU_ID;
        private double PRICE;
        private String NAME;
        private String CREATE_TIME;
        private String GOODS_ID;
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
     * 所有平台分享
     */
    public void allShare() {

        Log.e("allShare", "url======" + url);

        // Sends the url extra as plain text with a fixed subject. createChooser makes the user
        // pick the target app each time, even when a default is set.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "新闻");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, url);//添加分享内容
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "share");
        startActivity(share_intent);

    }

    /**
     * 分享内容
     */
    private void share(String mStoreUrl) {

        // Builds the same plain-text share as allShare, but with its own subject and with
        // mStoreUrl appended after a fixed lead-in.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "分享");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, "推荐您使用一款软件:" + mStoreUrl);//添加分享内容
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享");
        startActivity(share_intent);
    }
}
