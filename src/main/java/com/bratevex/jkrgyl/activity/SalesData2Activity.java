/*
 * Shows an order count and three money totals for a date range picked on two date fields. Both
 * dates start at today. Clicking a date records in lor which field the shared picker dialog should
 * fill, and each selection writes that date and fetches again. GetSalesDetails posts the session
 * id and the two dates as displayed, then fills the four figure views on the UI thread, or sends
 * the user to LoginActivity when the server answers "06".
 */
package com.bratevex.jkrgyl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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

public class SalesData2Activity extends BaseActivity {

    @InjectView(R.id.riqi_1)
    TextView riqi1;
    @InjectView(R.id.riqi_2)
    TextView riqi2;
    @InjectView(R.id.tv_jinridingdanshu)
    TextView tvJinridingdanshu;
    @InjectView(R.id.tv_jryye)
    TextView tvJryye;
    @InjectView(R.id.tv_jrddysk)
    TextView tvJrddysk;
    @InjectView(R.id.tv_jrdddsk)
    TextView tvJrdddsk;
    private TimePickerView pvTime;

    /**
     * Which date the picker fills: -1 for riqi1 (range start), 1 for riqi2 (range end). Before any
     * date is clicked it is 0, and a selection would change neither date but still fetch again.
     */
    int lor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_data2);
        ButterKnife.inject(this);
        // Both dates are set before the first GetSalesDetails, which reads them as the range
        // bounds; yyyy-MM-dd matches what onTimeSelect writes later.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        riqi1.setText(formatter.format(new Date(System.currentTimeMillis())));
        riqi2.setText(formatter.format(new Date(System.currentTimeMillis())));
        initTimePicker();
        GetSalesDetails();
    }

    @OnClick({R.id.iv_back, R.id.riqi_1, R.id.riqi_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.riqi_1:
                lor = -1;
                // One picker serves both fields, so lor must be set before show for onTimeSelect
                // to know where to write.
                pvTime.show();
                break;
            case R.id.riqi_2:
                lor = 1;
                pvTime.show();
                break;
        }
    }

    /**
     * 时间选择
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Builds the single picker used for both dates; the flags enable the year, month and day
        // columns and disable the three time columns.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (lor == -1) {
                    // getTime returns "yyyy-MM-dd HH:mm:ss". substring(0, 10) keeps only the
                    // 10-character date.
                    riqi1.setText(getTime(date).substring(0, 10));
                } else if (lor == 1) {
                    riqi2.setText(getTime(date).substring(0, 10));
                }
                // Fetches again after every selection, even when the picked date equals the one
                // already shown.
                GetSalesDetails();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setContentTextSize(14)
                .build();

        // In dialog mode the picker has a Dialog, whose content is stretched to full width and
        // anchored to the bottom with a slide animation; without one this step is skipped.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 获取时间
     *
     * @param date
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());

        // The pattern always yields 19 characters, and the substring(0, 10) callers depend on that
        // length.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * The range is sent exactly as the text views show it, in yyyy-MM-dd, with SESSION_ID taken
     * from AppDataCache.
     */
    private void GetSalesDetails() {
        //获取订单销售额
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody.Builder builder = new FormBody.Builder();//建立请求表单，相当于html的form表单
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("createTimeStart", riqi1.getText().toString());
        builder.add("createTimeEnd", riqi2.getText().toString());
        final Request request = new Request.Builder()
                .url(Config.GetSalesDetails).post(builder.build()).build();//创建Request 对象
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("network", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing happens here on the callback thread; only the figure updates are posted
                // to the UI thread.
                String result = response.body().string();
                JsonFormat.i("GetFavoritesList", JsonFormat.format(result));
                try {
                    final JSONObject json = new JSONObject(result);
                    // "06" sends the user to LoginActivity and closes this screen. A missing
                    // resultCode reads as an empty string, matches neither "06" nor "01", and
                    // leaves the figures unchanged.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(SalesData2Activity.this, LoginActivity.class));
                        finish();
                    } else {
                        if (json.optString("resultCode") != null & json.optString("resultCode").equals("01")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // #,##0.00 groups thousands and keeps two decimals, so a
                                    // TURNOVER of 12345.6 shows as "12,345.60". A missing data
                                    // object or key falls back to 0, which shows "0" orders and
                                    // "0.00" amounts.
                                    DecimalFormat df = new DecimalFormat("#,##0.00");
                                    JSONObject data = json.optJSONObject("data");
                                    if (data == null) {
                                        data = new JSONObject();
                                    }
                                    tvJinridingdanshu.setText("" + data.optInt("ORDERNUM"));
                                    tvJryye.setText(df.format(new BigDecimal(data.optDouble("TURNOVER", 0))));
                                    tvJrddysk.setText(df.format(new BigDecimal(data.optDouble("RECEIVED", 0))));
                                    tvJrdddsk.setText(df.format(new BigDecimal(data.optDouble("COLLECTION", 0))));
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
