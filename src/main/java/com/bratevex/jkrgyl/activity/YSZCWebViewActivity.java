/*
 * Shows the privacy policy in a web view and lets the user leave or accept. The page is loaded at
 * create from Config.HTTP_URL plus a fixed path. Back and cancel both close the screen, and agree
 * opens Register1Activity and then closes this one. GetAgreement holds a second way to fill the
 * web view: it posts the session id and renders the HTML content of a "01" answer.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私政策
 */
public class YSZCWebViewActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tv_cancel)
    TextView tv_cancel;
    @InjectView(R.id.tv_agree)
    TextView tv_agree;
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_yszc);
        // Must run after setContentView so the injected fields are non-null before the listeners
        // below are set.
        ButterKnife.inject(this);
        // This listener replaces the one ButterKnife.inject put on iv_back, since a View keeps a
        // single click listener; both only call finish, so a tap behaves the same.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register1Activity is started before finish, so the user moves on to registration
                // and this screen is removed.
                startActivity(new Intent(YSZCWebViewActivity.this, Register1Activity.class));
                finish();
            }
        });
        // Loads the remote page directly; no agreement request is made at create.
        webView.loadUrl(Config.HTTP_URL + "/static/h5/protocal.html");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts the session id to the agreement endpoint. On "01" the UI thread sets up the web view
     * and renders data.CONTENT; on "06" the user is sent to login and this screen closes; any
     * other code shows the server message.
     */
    private void GetAgreement() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAgreement)
                .post(formBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                YSZCWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JsonFormat.i("GetAgreement", JsonFormat.format(body));
                try {
                    final JSONObject json = new JSONObject(body);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        Intent intent = new Intent(YSZCWebViewActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                            YSZCWebViewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                    // The second call overrides the first, so SINGLE_COLUMN is the
                                    // layout in effect.
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    //自适应屏幕
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    webView.getSettings().setDisplayZoomControls(false);
                                    webView.getSettings().setSupportZoom(true); // 支持缩放
                                    webView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
                                    // Renders the HTML string with about:blank as base URL, so
                                    // relative links in it have no server to resolve against; the
                                    // answer must carry a data object or this line throws.
                                    webView.loadDataWithBaseURL("about:blank", json.optJSONObject("data").optString("CONTENT"), "text/html", "utf-8", null);
                                }
                            });

                        } else {
                            showToast(json.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
