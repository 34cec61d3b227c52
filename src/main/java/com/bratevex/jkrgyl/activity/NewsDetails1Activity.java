/*
 * Loads one article by the id in the HELP_ID extra and shows its title, creation time, read count
 * and HTML content. onCreate injects the views, then posts the session id and article id to
 * Config.articleInfoByArticleId. The reply is parsed on OkHttp's callback thread, and only the
 * view updates are posted back to the main thread. The class also holds a JSON-to-list parser and
 * the MessageEntity type it produces through Gson.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.bratevex.jkrgyl.dialog.SelectItemDialog_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewsDetails1Activity extends BaseActivity {

    @InjectView(R.id.title)
    TextView tvTitle;
    @InjectView(R.id.news_title_tv)
    TextView news_title_tv;
    @InjectView(R.id.item_creattime_tv)
    TextView item_creattime_tv;
    @InjectView(R.id.item_readcount_tv)
    TextView item_readcount_tv;
    @InjectView(R.id.html_text)
    HtmlTextView htmlTextView;

    private SelectItemDialog_2 mSelectItemDialog;
    private SelectItemDialog_2 mSelectItemDialog1;
    private List<MessageEntity> mDataList = new ArrayList<>();
    /**
     * Holds the last parsed reply and is written on the network callback thread.
     */
    JSONObject json;
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.inject(this);
        // The request starts only after injection, because the reply handler writes straight into
        // the injected fields.
        GetArticleDetail();


    }


    @Override
    protected void onResume() {
        super.onResume();


        // The null checks keep onResume from failing while no dialog has been created.
        if (mSelectItemDialog != null) {
            mSelectItemDialog.dismiss();
        }
        if (mSelectItemDialog1 != null) {
            mSelectItemDialog1.dismiss();
        }

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


    /**
     * 获取文章详情
     */
    private void GetArticleDetail() {
        mOkHttpClient = new OkHttpClient();
// 创建一个请求实体对象 RequestBody
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The article id comes from the HELP_ID extra supplied by whoever started this activity.
        builder.add("articleId", getIntent().getStringExtra("HELP_ID"));
        RequestBody body = builder.build();
        Request request = new Request.Builder().url(Config.articleInfoByArticleId).post(body).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());

            }

            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read here on the callback thread, which OkHttp allows only
                // once per response.
                final String str = response.body().string();//服务器返回的数据
                JsonFormat.i("GetArticleDetail", JsonFormat.format(str));
                try {
                    json = new JSONObject(str);
                    // A 06 result ends handling here: it shows a toast, opens LoginActivity and
                    // finishes this activity.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        {
                            showToast("请重新登录");
                            startActivity(new Intent(NewsDetails1Activity.this, LoginActivity.class));
                            finish();
                            return;
                        }
                    }


                    final JSONObject pageData = json.optJSONObject("pageData");
                    // A reply without a pageData object leaves the views as laid out, with no
                    // message.
                    if (pageData == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The read-count label is the fixed prefix plus pageData's TYPE value;
                            // for example, a TYPE of 35 shows 阅读量35.
                            item_readcount_tv.setText("阅读量" + pageData.optString("TYPE"));
                            item_creattime_tv.setText(pageData.optString("CREATE_TIME"));
                            news_title_tv.setText(pageData.optString("TITLE"));
                            String content = pageData.optString("CONTENT");
                            // HtmlHttpImageGetter lets the view fetch images referenced in CONTENT
                            // over HTTP and place them in the text.
                            htmlTextView.setHtml(content, new HtmlHttpImageGetter(htmlTextView));
                        }
                    });

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the screen keeps its layout defaults.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 解析后台返回json字符串
     */
    private List<MessageEntity> parserResponse(String response) {
        // Parses a reply whose top-level object holds an array under the key date, turning each
        // element into a MessageEntity through Gson. A string StringUtil.isEmpty accepts, a
        // missing or empty array, or any exception returns the list as built so far, so the result
        // is never null. For example, if element 3 fails, elements 0 to 2 are kept.
        List<MessageEntity> mList = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(response)) {
            return mList;
        }
        try {
            JSONArray jsonArray = new JSONObject(response).optJSONArray("date");
            if (jsonArray == null || jsonArray.length() == 0) {
                return mList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                mList.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Holds one parsed item; Gson fills its private fields by matching JSON keys exactly, so a key
     * such as SKU_ID must keep that spelling and case.
     */
    public class MessageEntity extends BaseEnitity {

        private String SKU_ID;
        /**
         * PRICE is read as a double, so a non-numeric PRICE in the JSON makes Gson throw and the
         * parser stop at that element.
         */
        private double PRICE;
        private String NAME;
        private String GOODS_ID;
        private String CREATE_TIME;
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

}
