/*
 * Shows an "about us" page. onCreate inflates the layout, binds the views and calls GetAbout,
 * which posts the session id to Config.GetAbout with OkHttp. The reply is parsed as JSON on
 * OkHttp's background thread. Code "06" sends the user to LoginActivity, "01" renders data.CONTENT
 * as HTML in the WebView on the UI thread, and any other code shows the server's message as a
 * toast.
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//关于我们
public class AboutUsActivity extends BaseActivity {
    @InjectView(R.id.tv_ti)
    TextView tvTi;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must run after setContentView and before GetAbout, because the response callback
        // writes to webView and tvTi.
        ButterKnife.inject(this);
        GetAbout();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void GetAbout() {
        // A new client is created for each call and stored in the mOkHttpClient field inherited
        // from BaseActivity.
        mOkHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("SESSION_ID", AppDataCache.getInstance().getSessionId())
                .build();
        Request request = new Request.Builder().url(Config.GetAbout)
                .post(formBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the screen stays empty and the user gets no
                // message.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in body and reused for logging and
                // parsing.
                final String body = response.body().string();
                JsonFormat.i("GetMessageDetail", JsonFormat.format(body));
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.optString("resultCode")!=null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AboutUsActivity.this, LoginActivity.class));
                        finish();
                    }else {
                        if (json.optString("resultCode")!=null&json.optString("resultCode").equals("01")) {
                            // The callback runs off the main thread, so all WebView and TextView
                            // work is posted to the UI thread here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                    // This second call replaces NARROW_COLUMNS, so SINGLE_COLUMN
                                    // is the layout algorithm that takes effect.
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    webView.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
                                    webView.getSettings().setDisplayZoomControls(false);
                                    webView.getSettings().setSupportZoom(true);// 可以缩放
                                    webView.getSettings().setBuiltInZoomControls(true);// 启用内置缩放
                                    webView.loadDataWithBaseURL("about:blank", json.optJSONObject("data").optString("CONTENT"), "text/html", "utf-8", null);
                                    tvTi.setText(json.optJSONObject("data").optString("TITLE"));
                                    // The title text is filled in, but the view is then hidden,
                                    // which leaves the WebView as the only visible content.
                                    tvTi.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            showToast(json.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is printed and also reported to the user with a retry
                    // message.
                    e.printStackTrace();
                    showToast("数据解析失败，请稍后重试");
                }
            }
        });

    }
}
