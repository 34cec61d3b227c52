/*
 * Shows the signed-in account's company profile: logo, shop name, legal person, contact, phone,
 * region, address and account phone. onCreate loads the layout, binds the views and calls
 * GetAppUser. GetAppUser posts the session id and, on the success code, fills the views on the UI
 * thread from the response's data object. Code 06 sends the user to log in and closes the screen;
 * any other non-success code only shows the server message.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业信息
 */
public class EnterpriseInfoNewActivity extends BaseActivity {
    @InjectView(R.id.iv_logo)
    ImageView ivLogo;
    @InjectView(R.id.tv_gsmc)
    TextView tvGsmc;
    @InjectView(R.id.tv_qyfr)
    TextView tvQyfr;
    @InjectView(R.id.tv_lxr)
    TextView tvLxr;
    @InjectView(R.id.tv_lxdh)
    TextView tvLxdh;
    @InjectView(R.id.tv_szdq)
    TextView tvSzdq;
    @InjectView(R.id.tv_xxdz)
    TextView tvXxdz;
    @InjectView(R.id.tv_zh)
    TextView tvZh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_info_new);
        ButterKnife.inject(this);
        // Views must be bound before the request, since the callback writes into them.
        GetAppUser();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void GetAppUser() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetAppUser)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                JsonFormat.i("GetAppUser", JsonFormat.format(data));
                try {
                    final JSONObject json = new JSONObject(data);
                    // optString returns an empty string for a missing key, so a response without
                    // resultCode falls through to the message toast below.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(EnterpriseInfoNewActivity.this, LoginActivity.class));
                        EnterpriseInfoNewActivity.this.finish();
                        return;
                    }
                    // Any code other than 01 here shows the server message and leaves the views
                    // empty.
                    if (!json.optString("resultCode").equals("01")) {
                        showToast(json.optString("message"));
                        return;
                    }
                    // The request callback runs off the main thread, so the view updates are
                    // posted back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response may arrive after the user has left; Glide does not
                            // accept a destroyed activity, so the update is dropped in that case.
                            if (isDestroyed()) {
                                return;
                            }
                            JSONObject user = json.optJSONObject("data");
                            // The default avatar shows while the logo loads, and also when
                            // LONG_LOGO is empty or fails to load.
                            Glide.with(EnterpriseInfoNewActivity.this)
                                    .load(user.optString("LONG_LOGO"))
                                    .apply(RequestOptions.placeholderOf(R.drawable.my_touxiang)
                                            .error(R.drawable.my_touxiang))
                                    .into(ivLogo);
                            tvGsmc.setText(user.optString("SHOP_NAME"));
                            tvQyfr.setText(user.optString("LEGAL_PRESON"));
                            tvLxr.setText(user.optString("COMPANY_CONTACTS"));
                            tvLxdh.setText(user.optString("COMPANY_TEL"));
                            // The region is PROVINCE, CITY and AREA joined with no separator; any
                            // missing part becomes an empty string.
                            tvSzdq.setText(user.optString("PROVINCE") + user.optString("CITY") + user.optString("AREA"));
                            tvXxdz.setText(user.optString("ADDRESS"));
                            tvZh.setText(user.optString("PHONE"));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
