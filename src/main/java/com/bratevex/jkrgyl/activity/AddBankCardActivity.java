/*
 * Collects a bank name, holder name, card number and account type, and posts them as a form to
 * `Config.AddBankCard`. In `onCreate`, `ACCOUNT_TYPE` from `AppDataCache` sets up the form. With
 * "1", the holder field is prefilled and a two-choice type picker is enabled; with "0", the type
 * label is fixed and the picker is disabled. Submitting checks the fields, maps the shown type
 * label to a code, and sends the request. Responses are handled on the UI thread, and the screen
 * closes only on `resultCode` "01".
 */
package com.bratevex.jkrgyl.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.bratevex.jkrgyl.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity {

    @InjectView(R.id.et_khhmc)
    EditText etKhhmc;
    @InjectView(R.id.et_yhm)
    EditText etYhm;
    @InjectView(R.id.et_yhkh)
    EditText etYhkh;
    @InjectView(R.id.tv_zhlx)
    TextView tvZhlx;
    @InjectView(R.id.iv_zhlx)
    ImageView ivZhlx;


    /**
     * Set in `AddBankCard` from the shown label: "借记卡" gives "00", "基本户" gives "05" and "一般户"
     * gives "06". Any other label leaves the earlier value, which starts as "".
     */
    String type = "";

    /**
     * Filled in `onCreate`. The picker's first-column index selects from this list.
     */
    private List<String> accountTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.inject(this);

        accountTypes.add("基本户");
        accountTypes.add("一般户");

        // If `ACCOUNT_TYPE` is neither "1" nor "0", neither branch runs and the type controls keep
        // their layout defaults.
        if (AppDataCache.getInstance().getACCOUNT_TYPE().equals("1")){
            etYhm.setText(AppDataCache.getInstance().getLEGAL_PRESON());
            ivZhlx.setClickable(true);
            tvZhlx.setClickable(true);
            tvZhlx.setHint("请选择银行卡类型");
        } else if (AppDataCache.getInstance().getACCOUNT_TYPE().equals("0")){
            etYhm.setText(AppDataCache.getInstance().getSHOP_NAME());
            tvZhlx.setText("借记卡");
            // This runs after `ButterKnife.inject`, whose `setOnClickListener` calls make views
            // clickable. Turning clickability off here therefore stops taps from opening the
            // picker.
            ivZhlx.setClickable(false);
            tvZhlx.setClickable(false);
            ivZhlx.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_zhlx, R.id.tv_zhlx, R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The label and its icon open the same picker.
            case R.id.tv_zhlx:
            case R.id.iv_zhlx:
                showChooseDialog(accountTypes);
                break;
            case R.id.tijiao:
                AddBankCard();
                break;

        }
    }

    /**
     * Shows a single-column picker over `mlist` and writes the chosen entry into `tvZhlx`.
     * `options2` and `options3` are unused because only one list is set.
     */
    private void showChooseDialog(final List<String> mlist) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                tvZhlx.setText( mlist.get(options1));

            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(16)
                .build();

        pvOptions.setPicker(mlist);
        pvOptions.show();
    }


    /**
     * Blocks submission if the type label is empty or still "请选择账户类型", then if the bank name is
     * empty, then if the card number is empty. Each check shows its own prompt and returns. The
     * holder name is not checked.
     */
    private void AddBankCard() {

        /*    SESSION_ID	是	String	Session标示（登录后自动生成）
            BANK	是	String	银行名称
            USER_NAME	是	String	银行卡持卡人
            BANK_ACCOUNT	是	String	银行卡账号
            TYPE	是	String	银行账户类别码00:自动转账结算储蓄卡05:基本账户06:一般账户*/

        if (tvZhlx.getText().toString().equals("请选择账户类型") || tvZhlx.getText().toString().length() == 0) {
            showToast("请选择银行卡类型");
            return;
        } else if (etKhhmc.getText().toString().length() == 0){
            showToast("请输入开户行名称");
            return;
        } else if (etYhkh.getText().toString().length() == 0){
            showToast("请输入银行卡号");
            return;
        }

        Log.v("AddBankCard","BANK:"+etKhhmc.getText().toString().trim());
        Log.v("AddBankCard","USER_NAME length:"+etYhm.getText().toString().trim().length());
        Log.v("AddBankCard","BANK_ACCOUNT length:"+etYhkh.getText().toString().trim().length());

        // For example, choosing "一般户" in the picker makes `type` "06". The fixed label from the
        // "0" setup gives "00".
        if (tvZhlx.getText().toString().equals("借记卡")) {
            type = "00";
        }
        if (tvZhlx.getText().toString().equals("基本户")) {
            type = "05";
        }
        if (tvZhlx.getText().toString().equals("一般户")) {
            type = "06";
        }

        Log.v("AddBankCard","TYPE:"+type);

        // Bank, holder and card number are sent trimmed, together with the session id and the type
        // code.
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("BANK", etKhhmc.getText().toString().trim());
        builder.add("USER_NAME", etYhm.getText().toString().trim());
        builder.add("BANK_ACCOUNT", etYhkh.getText().toString().trim());
        builder.add("TYPE", type + "");

        Request request = new Request.Builder().url(Config.AddBankCard).post(builder.build()).build();

        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("wangshu", e.toString());

                // OkHttp calls back on a background thread, so the toast is posted to the UI
                // thread.
                AddBankCardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络连接失败，请稍后重试");
                    }
                });

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                Log.v("AddBankCard",JsonFormat.format(responseBody));

                // Parsing and toasts run on the UI thread. `getString` throws if `resultCode` or
                // `message` is missing, which leads to the generic error prompt. The server
                // message is always shown, and only "01" closes the screen.
                AddBankCardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String resultCode = jsonObject.getString("resultCode");
                            showToast(jsonObject.getString("message"));
                            if (resultCode.equals("01")){
                                finish();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("服务器返回数据异常，请稍后重试");
                        }
                    }
                });
            }
        });

    }
}
