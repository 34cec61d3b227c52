/*
 * Collects and submits a quote against a purchase request. The request's goods name, category and
 * quantity arrive as intent extras and are shown read-only. The user enters a unit price, toggles
 * tax and freight, picks a validity date and a delivery date, and fills in the delivery place and
 * contact details. AddBJOrder checks the required fields, posts everything to the quotation save
 * endpoint together with the TOBUYGOODS_ID extra, and closes the screen when the server answers
 * with the success code.
 */
package com.bratevex.jkrgyl.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价
 */
public class AddBJOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_qgsp)
    TextView tvQgsp;
    @InjectView(R.id.tv_ssfl)
    TextView tvSsfl;
    @InjectView(R.id.tv_cgsl)
    TextView tvCgsl;
    @InjectView(R.id.et_price)
    EditText etPrice;
    @InjectView(R.id.bshs_img)
    ImageView bshsImg;
    @InjectView(R.id.tv_bxyxq)
    TextView tvBxyxq;
    @InjectView(R.id.bjhyf_img)
    ImageView bjhyfImg;
    @InjectView(R.id.tv_jhq)
    TextView tvJhq;
    @InjectView(R.id.et_bhd)
    EditText etBhd;
    @InjectView(R.id.et_bcsm)
    EditText etBcsm;
    @InjectView(R.id.et_xm)
    EditText etXm;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_yx)
    EditText etYx;
    @InjectView(R.id.et_wx)
    EditText etWx;

    /**
     * Sent as IS_TAX. It holds "0" or "1" and flips each time the tax switch image is tapped, with
     * the image changed to match; IS_FREIGHT works the same way for the freight switch.
     */
    private String IS_TAX = "0";
    private String IS_FREIGHT = "0";

    /**
     * One date picker serves both date fields; lor records which field opened it.
     */
    private TimePickerView pvTime;
    /**
     * A value of 1 sends the picked date to the validity field and 2 sends it to the delivery
     * field; the picker callback ignores any other value, such as the initial 0.
     */
    private int lor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bjorder);
        ButterKnife.inject(this);
        tvQgsp.setText(getIntent().getStringExtra("goodname"));
        tvSsfl.setText(getIntent().getStringExtra("ssfl"));
        tvCgsl.setText(getIntent().getStringExtra("cgsl"));
        // The picker must exist before either date field can be tapped, since onViewClicked calls
        // show on it.
        initTimePicker();
    }

    @OnClick({R.id.iv_back, R.id.bshs_img, R.id.tv_bxyxq, R.id.bjhyf_img, R.id.tv_jhq, R.id.tv_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bshs_img:
                if ("0".equals(IS_TAX)) {
                    bshsImg.setImageResource(R.drawable.sh_open);
                    IS_TAX = "1";
                } else {
                    bshsImg.setImageResource(R.drawable.sh_close);
                    IS_TAX = "0";
                }
                break;
            case R.id.tv_bxyxq:
                // Set before show so that the shared picker's callback writes into the validity
                // field.
                lor = 1;
                pvTime.show();
                break;
            case R.id.bjhyf_img:
                if ("0".equals(IS_FREIGHT)) {
                    bjhyfImg.setImageResource(R.drawable.sh_open);
                    IS_FREIGHT = "1";
                } else {
                    bjhyfImg.setImageResource(R.drawable.sh_close);
                    IS_FREIGHT = "0";
                }
                break;
            case R.id.tv_jhq:
                lor = 2;
                pvTime.show();
                break;
            case R.id.tv_tijiao:
                AddBJOrder();
                break;
        }
    }

    private void initTimePicker() {
        // Builds a picker that opens as a dialog and shows only year, month and day; the last
        // three flags turn off hour, minute and second. The chosen date is formatted and written
        // into the field selected by lor.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (lor == 1) {
                    tvBxyxq.setText(getTime(date));
                } else if (lor == 2) {
                    tvJhq.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // In dialog mode the picker sits inside a dialog. Its content is stretched to full width
        // at the bottom and the window gets a slide animation; each step is skipped if the dialog
        // or its window is absent.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private String getTime(Date date) {
        // Formats the date as a four-digit year followed by zero-padded month and day, joined by
        // dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void AddBJOrder() {
        // Required fields are checked in on-screen order, and the first empty one shows its prompt
        // and stops the submit. The supplement note and the last two contact fields are optional
        // and are sent as typed, possibly empty.
        if (StringUtil.isEmpty(etPrice.getText().toString().trim())) {
            showToast("请输入报价单价");
            return;
        }
        // The date fields are plain text set only by the picker, so empty text means no date has
        // been chosen yet.
        if (StringUtil.isEmpty(tvBxyxq.getText().toString())) {
            showToast("请选择报价有效期");
            return;
        }
        if (StringUtil.isEmpty(tvJhq.getText().toString())) {
            showToast("请选择交货期");
            return;
        }
        if (StringUtil.isEmpty(etBhd.getText().toString().trim())) {
            showToast("请输入交货地");
            return;
        }
        if (StringUtil.isEmpty(etXm.getText().toString().trim())) {
            showToast("请输入联系人");
            return;
        }
        if (StringUtil.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请输入联系电话");
            return;
        }

        // The loading dialog is dismissed in both the failure and the response callbacks, before
        // the result is handled.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("TOBUYGOODS_ID", getIntent().getStringExtra("TOBUYGOODS_ID"));
        builder.add("GOODSNAME", tvQgsp.getText().toString());
        builder.add("NAME", tvSsfl.getText().toString());
        builder.add("PURCHASENUM", tvCgsl.getText().toString());
        // The unit is always sent as KG.
        builder.add("UNIT", "KG");
        builder.add("PRICE", etPrice.getText().toString());
        builder.add("IS_TAX", IS_TAX);
        builder.add("EXPIRING_DATE", tvBxyxq.getText().toString());
        builder.add("IS_FREIGHT", IS_FREIGHT);
        builder.add("DELIVERY_DATE", tvJhq.getText().toString());
        builder.add("DELIVERY_PLACE", etBhd.getText().toString());
        builder.add("REMARKS", etBcsm.getText().toString());
        builder.add("FULL_NAME", etXm.getText().toString());
        builder.add("TELEPHONE", etPhone.getText().toString());
        builder.add("EMAIL", etYx.getText().toString());
        builder.add("QQ", etWx.getText().toString());
        Request request = new Request.Builder()
                .url(Config.myQuotationSave)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                JsonFormat.i("myQuotationSave", JsonFormat.format(responseBody));
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(responseBody);
                    // Code 06 sends the user to log in; 01 shows the server message and closes the
                    // form; any other code shows the message and keeps the form open with its
                    // entries.
                    if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddBJOrderActivity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("01")) {
                        showToast(jsonObj.optString("message"));
                        finish();
                    } else {
                        showToast(jsonObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
