/*
 * Shows the details of one quotation. onCreate binds the views, reads the quotation id from the
 * launching intent and calls GetBjdInfo, which posts the session id and that id to the quotation
 * lookup endpoint. The reply is read on OkHttp's background thread. Result code "06" sends the
 * user to the login screen and closes this one. Otherwise the fields of the "date" object are
 * written into the views on the UI thread, but only when the code is "01". Network and JSON errors
 * are only logged.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class BJOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.et_qgsp)
    EditText etQgsp;
    @InjectView(R.id.et_cgsl)
    EditText tvCgsl;
    @InjectView(R.id.tv_chosetype)
    TextView tv_chosetype;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.item_address_tv)
    TextView item_address_tv;
    @InjectView(R.id.item_time_tv)
    TextView item_time_tv;
    @InjectView(R.id.bshs_tv)
    TextView bshs_tv;
    @InjectView(R.id.bxyxq_tv)
    TextView bxyxq_tv;
    @InjectView(R.id.bjhyf_tv)
    TextView bjhyf_tv;
    @InjectView(R.id.jhq_tv)
    TextView jhq_tv;
    @InjectView(R.id.bcsm_tv)
    TextView bcsm_tv;
    @InjectView(R.id.up_img)
    ImageView up_img;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_yx)
    EditText etYx;
    @InjectView(R.id.et_wx)
    EditText etWx;
    @InjectView(R.id.et_bhd)
    EditText etBhd;
    @InjectView(R.id.xm1_tv)
    TextView xm1_tv;
    /**
     * The activity itself, set in onCreate and passed to Glide so that the image load follows this
     * screen's lifecycle.
     */
    private Context mContext;
    /**
     * Id read from the intent extra "QUOTATION_ID"; it is null when the launcher gave none.
     */
    private String QUOTATION_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjorder_detail);
        // Binding must follow setContentView so the ids can be found. It must also come before
        // GetBjdInfo, because that method's response handler writes into these fields.
        ButterKnife.inject(this);
        this.mContext = this;
        QUOTATION_ID=getIntent().getStringExtra("QUOTATION_ID");
        initView();
        GetBjdInfo();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The injector wires only the back button to this handler, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Sends the lookup with enqueue, so onCreate returns at once and the views stay as laid out
     * until the reply is handled. A new client is assigned to mOkHttpClient on each call.
     */
    private void GetBjdInfo() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("QUOTATION_ID",getIntent().getStringExtra("QUOTATION_ID"));


        Request request = new Request.Builder().url(Config.QuotationfindById).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and consumes it, so it is read once
                // here and the text is reused below.
                String responseText = response.body().string();
                JsonFormat.i("GetUser", JsonFormat.format(responseText));
                try {
                    final JSONObject json = new JSONObject(responseText);
                    // optString returns an empty string for a missing key, never null, so a reply
                    // without resultCode takes the else branch.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(BJOrderDetailActivity.this, LoginActivity.class));
                        BJOrderDetailActivity.this.finish();
                    } else {
                        // View updates are posted to the UI thread because this callback runs on a
                        // background thread.
                        BJOrderDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the user has left the screen, so
                                // writing to the views of a finishing activity is skipped.
                                if (BJOrderDetailActivity.this.isFinishing()) {
                                    return;
                                }
                                // Only "01" fills the screen; any other code leaves the views
                                // unchanged and shows no message.
                                if(json.optString("resultCode").equals("01")) {
                                    // Each value comes from the "date" object. A missing key
                                    // yields an empty string, so the view shows blank text.
                                    tv_chosetype.setText(""+json.optJSONObject("date").optString("NAME"));
                                    tv_name.setText(""+json.optJSONObject("date").optString("SHOP_NAME"));
                                    // The address line is always cleared rather than taken from
                                    // the reply.
                                    item_address_tv.setText("");
                                    item_time_tv.setText(""+json.optJSONObject("date").optString("CREATE_TIME"));
                                    // IS_TAX equal to "1" shows yes, and any other value,
                                    // including a missing one, shows no. IS_FREIGHT below follows
                                    // the same rule.
                                    if ("1".equals(json.optJSONObject("date").optString("IS_TAX"))){
                                        bshs_tv.setText("是");
                                    }else{
                                        bshs_tv.setText("否");
                                    }

                                    bxyxq_tv.setText(""+json.optJSONObject("date").optString("EXPIRING_DATE"));
                                    if ("1".equals(json.optJSONObject("date").optString("IS_FREIGHT"))){
                                        bjhyf_tv.setText("是");
                                    }else{
                                        bjhyf_tv.setText("否");
                                    }
                                    jhq_tv.setText(""+json.optJSONObject("date").optString("DELIVERY_DATE"));
                                    bcsm_tv.setText(""+json.optJSONObject("date").optString("REMARKS"));
                                    etPhone.setText(""+json.optJSONObject("date").optString("TELEPHONE"));
                                    xm1_tv.setText(""+json.optJSONObject("date").optString("FULL_NAME"));
                                    etYx.setText(""+json.optJSONObject("date").optString("EMAIL"));
                                    etWx.setText(""+json.optJSONObject("date").optString("QQ"));
                                    etBhd.setText(""+json.optJSONObject("date").optString("DELIVERY_PLACE"));


                                    etQgsp.setText(""+json.optJSONObject("date").optString("GOODSNAME"));
                                    // Quantity and unit are joined with no space. For example,
                                    // PURCHASENUM "20" and UNIT "kg" display as "20kg".
                                    tvCgsl.setText(json.optJSONObject("date").optString("PURCHASENUM")+json.optJSONObject("date").optString("UNIT"));


                                    // Loads IMG_URL with corners rounded by a 20 pixel radius.
                                    // sp_tu is shown while the image loads and also when the load
                                    // fails, such as for an empty URL.
                                    Glide.with(mContext)
                                            .load(json.optJSONObject("date").optString("IMG_URL"))
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu))
                                            .into(up_img);

                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the screen stays
                    // unfilled.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {

    }

}
