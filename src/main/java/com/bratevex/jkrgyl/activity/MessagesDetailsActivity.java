/*
 * Shows the detail of one message. onCreate puts up the loading dialog and calls GetMessageDetail,
 * which posts the session id and the APPUSERMESSAGE_ID extra. The callback either renders the
 * message's CONTENT HTML in the WebView or reports an error as a toast. Every outcome except the
 * re-login redirect dismisses mLoadingDialog on the UI thread, either directly or through
 * dismissLoading.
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

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesDetailsActivity extends BaseActivity {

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
        setContentView(R.layout.activity_messages_details);
        ButterKnife.inject(this);
        // The loading dialog stays up until the request completes and it is dismissed on the UI thread.
        mLoadingDialog = new LoadingDialog(MessagesDetailsActivity.this);
        mLoadingDialog.show();
        GetMessageDetail();
    }

    private void GetMessageDetail() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The message id comes from the intent that started this screen.
        builder.add("APPUSERMESSAGE_ID", getIntent().getStringExtra("APPUSERMESSAGE_ID"));


        Request request = new Request.Builder().url(Config.GetMessageDetail).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
                // A failed request shows a network toast and closes the loading dialog, leaving
                // the screen empty.
                showToast("网络错误，请检查网络...");
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JsonFormat.i("GetMessageDetail", JsonFormat.format(str));
                try {
                    final JSONObject json = new JSONObject(str);
                    // A resultCode of "06" redirects to LoginActivity and finishes without
                    // dismissing the dialog. "01" renders the message, and any other code shows
                    // the server's message field as a toast.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(MessagesDetailsActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is closed before rendering because this Runnable
                                    // already runs on the UI thread.
                                    mLoadingDialog.dismiss();
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    // Built-in pinch zoom is enabled, while
                                    // setDisplayZoomControls(false) hides the on-screen zoom
                                    // buttons.
                                    webView.getSettings().setDisplayZoomControls(false);
                                    webView.getSettings().setSupportZoom(true);
                                    webView.getSettings().setBuiltInZoomControls(true);
                                    // The HTML comes from data.CONTENT and is loaded with
                                    // about:blank as its base URL and no history URL.
                                    webView.loadDataWithBaseURL("about:blank", json.optJSONObject("data").optString("CONTENT"), "text/html", "utf-8", null);
                                    tvTi.setText(json.optJSONObject("data").optString("TITLE"));
                                    // The title is written into tvTi, but the view is then hidden.
                                    tvTi.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            showToast(json.optString("message"));
                            dismissLoading();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务器返回数据异常，请稍后重试");
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Callers run on OkHttp's background thread, so the dismiss is posted to the UI thread.
     */
    private void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
            }
        });
    }
}
