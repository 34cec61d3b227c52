/*
 * Shows a read-only summary of one company, fetched by POSTing the session ID and the APPUSER_ID
 * extra to Config.GetUser. onCreate injects the views, sets the back button to finish, then calls
 * GetUser. GetUser's callback fills six labelled TextViews on the UI thread, or sends the user to
 * login when resultCode is "06". A network failure is only logged, a parse failure only prints its
 * stack trace, and a missing data object leaves the layout text in place; none of these shows
 * anything to the user.
 */
package com.bratevex.jkrgyl.activity.customer;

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

public class CustomerDetail2Activity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView back_img;
    @InjectView(R.id.tv_gsmc)
    TextView tvGsmc;
    @InjectView(R.id.tv_szdq)
    TextView tvSzdq;
    @InjectView(R.id.tv_xxdz)
    TextView tvXxdz;
    @InjectView(R.id.tv_lxr)
    TextView tvLxr;
    @InjectView(R.id.tv_lxdh)
    TextView tvLxdh;
    @InjectView(R.id.tv_qyfr)
    TextView tvQyfr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.inject(this);
        // This replaces the listener that ButterKnife.inject attached to the same view, and both
        // listeners finish the activity.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        GetUser();
    }

    /**
     * The request matches the one YourCompanyInformationActivity sends, but only the text labels
     * are filled, with no map, phone or coordinates kept.
     */
    private void GetUser() {
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        Request request = new Request.Builder()
                .url(Config.GetUser)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is logged, and the labels keep their layout text.
                Log.i("wangshu", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String data=response.body().string();
                JsonFormat.i("GetUser", JsonFormat.format(data));
                try {
                    final JSONObject json = new JSONObject(data);
                    // optString gives an empty string for a missing resultCode, so only an
                    // explicit "06" leads to login.
                    if (json.optString("resultCode")!=null&json.optString("resultCode").equals("06")){
                        CustomerDetail2Activity.this.showToast("请重新登录");
                        Intent intent = new Intent(CustomerDetail2Activity.this, LoginActivity.class);
                        startActivity(intent);
                        CustomerDetail2Activity.this.finish();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The data check runs inside the UI runnable. A missing data object
                            // therefore returns silently, without a toast.
                            if (json.optJSONObject("data") == null) return;
                            tvGsmc.setText("公司名称：  "+json.optJSONObject("data").optString("SHOP_NAME"));
                            // PROVINCE, CITY and AREA are joined with no separator, so "A", "B"
                            // and "C" show as "所在地区：  ABC".
                            tvSzdq.setText("所在地区：  "+json.optJSONObject("data").optString("PROVINCE")+json.optJSONObject("data").optString("CITY")+json.optJSONObject("data").optString("AREA"));
                            tvXxdz.setText("详细地址：  "+json.optJSONObject("data").optString("ADDRESS"));
                            tvLxr.setText("联系人：      "+json.optJSONObject("data").optString("COMPANY_CONTACTS"));
                            tvLxdh.setText("联系电话：  "+json.optJSONObject("data").optString("COMPANY_TEL"));
                            tvQyfr.setText("企业法人：  "+json.optJSONObject("data").optString("LEGAL_PRESON"));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Of the three bound views, only iv_back has a case here, and it finishes the activity.
     */
    @OnClick({R.id.iv_back, R.id.tv_dh, R.id.tv_bddh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
