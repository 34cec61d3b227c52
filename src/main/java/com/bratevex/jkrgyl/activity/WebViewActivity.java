/*
 * Fetches one agreement document for the cached session and shows its HTML in a WebView. onCreate
 * binds the views and immediately calls GetAgreement, which posts SESSION_ID to
 * Config.GetAgreement, and OkHttp delivers the reply on a background thread. A resultCode of "06"
 * sends the user to LoginActivity and finishes this screen. "01" loads data.CONTENT into the
 * WebView on the UI thread, and any other code shows the server's message text.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.tv_ti)
    TextView tvTi;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.inject(this);
        // The request is made once per creation of the activity. Nothing here fetches it again on
        // resume.
        GetAgreement();
    }

    /**
     * Back-button handler wired by the injector; it only closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void GetAgreement() {
        // A fresh client is built for each call and stored in mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder()
                .url(Config.GetAgreement)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                JsonFormat.i("GetAgreement", JsonFormat.format(json));
                try {
                    // Declared final so the UI-thread Runnable below can read data from it.
                    final JSONObject jsonObject = new JSONObject(json);
                    Boolean hasResultCode = jsonObject.optString("resultCode") != null;
                    if (jsonObject.optString("resultCode").equals("06") & hasResultCode) {
                        showToast("请重新登录");
                        startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // Only "01" counts as success. A missing resultCode yields an empty string
                        // from optString and goes to the message branch.
                        if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01") ) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                    // This second call overrides the first, so SINGLE_COLUMN is
                                    // the layout algorithm in effect.
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    webView.getSettings().setDisplayZoomControls(false);
                                    // Zoom is allowed with built-in gestures while the on-screen
                                    // zoom buttons stay hidden.
                                    webView.getSettings().setSupportZoom(true);
                                    webView.getSettings().setBuiltInZoomControls(true);
                                    // Renders data.CONTENT as UTF-8 HTML, with about:blank as the
                                    // base URL.
                                    webView.loadDataWithBaseURL("about:blank",jsonObject.optJSONObject("data").optString("CONTENT"),  "text/html",  "utf-8",  null);
                                    // The title is written to tvTi, but the view is then hidden.
                                    // The title TextView and tvTime are never written in this
                                    // class.
                                    tvTi.setText(jsonObject.optJSONObject("data").optString("TITLE"));
                                    tvTi.setVisibility(View.GONE);

                                }
                            });
                        }else {
                            showToast(jsonObject.optString("message") );
                        }
                    }
                } catch (JSONException e) {
                    // Replies that are not JSON end here with an error toast and nothing loaded.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据异常，请稍后重试...");
                        }
                    });
                }
            }
        });

    }
}
