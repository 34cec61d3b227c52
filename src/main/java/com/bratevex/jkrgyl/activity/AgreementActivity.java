/*
 * Shows an agreement text fetched from Config.GetAgreement in a WebView. onCreate binds the views
 * and starts the request; the OkHttp callback parses the reply and, on the UI thread, loads
 * data.CONTENT as HTML. The confirm button closes the screen and broadcasts "MY_BROADCAST", while
 * back only closes it.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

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

//协议
public class AgreementActivity extends BaseActivity {

    @InjectView(R.id.WebView)
    WebView WebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.inject(this);
        GetAgreement();

    }

    @OnClick({R.id.iv_back, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only this path sends the broadcast; finish does not end the method, so the broadcast
            // still goes out after it.
            case R.id.tv_queding:
                finish();
                sendBroadcast(new Intent("MY_BROADCAST"));
                break;
        }
    }

    private void GetAgreement() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder()
                .add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        final Request request = new Request.Builder().url(Config.GetAgreement).post(builder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception text is both logged and shown to the user.
                String error = e.toString();
                 Log.i("wangshu", e.toString());
                showToast("" + error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                JsonFormat.i("GetNotReadMsgCount", JsonFormat.format(responseText));
                try {
                    // Parsing happens on the callback thread; only the WebView update is posted to
                    // the UI thread, where WebView calls must run.
                    final JSONObject json = new JSONObject(responseText);
                  runOnUiThread(new Runnable() {
                          @Override
                          public void run() {

                              JSONObject data = json.optJSONObject("data");
                              // With no "data" object the page stays blank; a missing CONTENT
                              // gives an empty string.
                              if (data != null) {
                                  // The text is loaded as UTF-8 HTML with about:blank as its base
                                  // URL.
                                  WebView.loadDataWithBaseURL("about:blank", data.optString("CONTENT"), "text/html", "utf-8", null);
                              }
                          }
                      });


                } catch (JSONException e) {
                    // A body that is not valid JSON is reported as a toast and the WebView is left
                    // unchanged.
                    showToast("" + e.toString());
                }
            }
        });
    }

}
