/*
 * Shows one company's profile. On create it binds the views, then posts the session id and the
 * APPUSER_ID from the launching intent to Config.GetUser. From the reply's data object it fills
 * the name, type, scale, contact, phone, address and logo. The reply is parsed on OkHttp's
 * background thread, and the views are only touched inside runOnUiThread. The back arrow just
 * closes the screen, while tv_ckqbsp closes it with a result for the caller.
 */
package com.bratevex.jkrgyl.activity.supplier;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

//企业详情
public class EnterpriseDetailActivity extends BaseActivity {
    @InjectView(R.id.iv_logo)
    ImageView iv_logo;
    @InjectView(R.id.tv_gsmc)
    TextView tvGsmc;
    @InjectView(R.id.item_type_tv)
    TextView item_type_tv;
    @InjectView(R.id.item_scgm_tv)
    TextView item_scgm_tv;
    @InjectView(R.id.tv_lxr)
    TextView tvLxr;
    @InjectView(R.id.tv_lxdh)
    TextView tvLxdh;
    @InjectView(R.id.tv_xxdz)
    TextView tvXxdz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_detail);
        // Has to come after setContentView so the ids can be found, and before GetUser, whose
        // reply writes to these fields.
        ButterKnife.inject(this);
        GetUser();
    }

    private void GetUser() {
        // A new client is built on every call and stored in the inherited mOkHttpClient field.
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // The launching intent must carry APPUSER_ID. It picks the user whose details the server
        // returns.
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetUser)
                .post(builder.build())
                .build();
        // enqueue returns at once, and both callbacks below run on a background thread rather than
        // the main thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only a log line is written, so the views keep their layout
                // defaults.
                Log.i("wangshu", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads and closes the whole body, so it can be read only once.
                final String data = response.body().string();
                JsonFormat.i("GetUser", JsonFormat.format(data));
                try {
                    final JSONObject json = new JSONObject(data);
                    // "06" is checked before the general check, so an expired session opens the
                    // login screen instead of showing a server message.
                    if (json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(EnterpriseDetailActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    if (!json.optString("resultCode").equals("01")) {
                        showToast(json.optString("message"));
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply can arrive after the user has left. Without this check,
                            // Glide.with would be called on a destroyed activity and reject it.
                            if (isDestroyed()) {
                                return;
                            }
                            JSONObject user = json.optJSONObject("data");
                            tvGsmc.setText(user.optString("SHOP_NAME"));
                            item_type_tv.setText("企业类型：  " + user.optString("SUPPLIER_TYPE"));
                            item_scgm_tv.setText("企业规模：  " + user.optString("SUPPLIER_SCALE"));
                            tvLxr.setText("联系人：      " + user.optString("COMPANY_CONTACTS"));
                            tvLxdh.setText("联系电话：  " + user.optString("COMPANY_TEL"));
                            // The parts are joined with no separator. For example, PROVINCE "A",
                            // CITY "B", AREA "" and ADDRESS "D" give "企业地址：  ABD". optString
                            // yields "" for a missing key, so absent parts just drop out.
                            tvXxdz.setText("企业地址：  " + user.optString("PROVINCE") + user.optString("CITY")
                                    + user.optString("AREA") + user.optString("ADDRESS"));
                            // The logo is drawn with 20-pixel rounded corners, and gys_touxiang
                            // shows both while loading and when the URL fails.
                            Glide.with(EnterpriseDetailActivity.this)
                                    .load(user.optString("LONG_LOGO"))
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                                    .placeholder(R.drawable.gys_touxiang)
                                    .error(R.drawable.gys_touxiang))
                                    .into(iv_logo);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_ckqbsp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ckqbsp:
                // Back sets no result, so the caller gets RESULT_CANCELED. This button's RESULT_OK
                // lets the caller tell the two exits apart.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
