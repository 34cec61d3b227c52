/*
 * Shows a web page whose address and title come from the url and title extras of the starting
 * Intent, and loads it only when the url is an http or https address. onCreate injects views, sets
 * the title and configures the WebView, which has JavaScript enabled and an object exposed to page
 * scripts as client. GetAgreement is a separate path: it posts the session id to
 * Config.GetAgreement and, on result code 01, renders the returned HTML CONTENT in the same
 * WebView.
 */
package com.bratevex.jkrgyl.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewZRJGActivity extends BaseActivity {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.tv_ti)
    TextView tvTi;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_zrjg);
        ButterKnife.inject(this);
        // This listener replaces the one ButterKnife attached during inject; both finish the
        // activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        url = "http://xm.shandong.gov.cn/col/col25436/index.html";
        url = getIntent().getStringExtra("url");
        title.setText(getIntent().getStringExtra("title"));

        WebSettings webSettings = webView.getSettings();
        // URLUtil.isNetworkUrl accepts only http and https addresses, so a scan that yields plain
        // text such as ABC123 leaves the WebView empty.
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        }
        //设置是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true);  // 调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setJavaScriptEnabled(true);
        // Pages reach this object as window.client, and only methods annotated with
        // @JavascriptInterface, here test, can be called from script.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void test(String msg) {

            }
        }, "client");

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 异步请求获取用户协议
     */
    private void GetAgreement() {
        // The request body is form-encoded and carries only SESSION_ID from AppDataCache.
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder().url(Config.GetAgreement).
                post(builder.build()).
                build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // onFailure runs on an OkHttp worker thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responeStr = response.body().string();
                JsonFormat.i("GetAgreement", JsonFormat.format(responeStr));
                try {
                    final JSONObject json = new JSONObject(responeStr);
                    // Result code 06 sends the user to LoginActivity and finishes this screen, and
                    // 01 renders the returned agreement. Any other code shows the server's message
                    // field as a toast.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(WebViewZRJGActivity.this, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Of the two layout calls, the later one, SINGLE_COLUMN, is the
                                // one in effect.
                                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.getSettings().setDisplayZoomControls(false);
                                webView.getSettings().setSupportZoom(true);
                                webView.getSettings().setBuiltInZoomControls(true);
                                // The HTML string under data.CONTENT loads with about:blank as
                                // base URL, so relative links in it have no host to resolve
                                // against.
                                webView.loadDataWithBaseURL("about:blank", json.optJSONObject("data").optString("CONTENT"), "text/html", "utf-8", null);
                                tvTi.setText(json.optJSONObject("data").optString("TITLE"));
                                // The title text is set and then hidden, so tvTi holds it without
                                // showing it.
                                tvTi.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        showToast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
