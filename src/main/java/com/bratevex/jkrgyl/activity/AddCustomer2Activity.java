/*
 * Shows a customer found on the previous screen (logo, shop name and phone from the Intent
 * extras), lets the user pick a sales employee from a wheel picker, and posts that pairing to the
 * server. onCreate starts a background fetch of all sales employees, which fills mDataList and the
 * parallel salesEmployeeNames list. The picker reads both lists by the same index to set
 * SALESEMPLOYEE_ID, and the submit button sends the request only once that id is non-empty. Both
 * network calls read the same result codes: "06" sends the user to LoginActivity and "01" means
 * success.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomer2Activity extends BaseActivity {

    @InjectView(R.id.iv_photo)
    RoundedImageView ivPhoto;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.ssxsy)
    TextView ssxsy;
    /**
     * mDataList and salesEmployeeNames stay index-aligned: name i is the NAME of entry i.
     * showChooseDialog relies on this to map a picked row back to its employee id.
     */
    private List<Entity> mDataList = new ArrayList<>();
    private List<String> salesEmployeeNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer2);
        ButterKnife.inject(this);
        // These extras, and APPUSER_ID read later in AddBuyUser, are put on the Intent by
        // AddCustomerActivity from its lookup reply.
        Glide.with(this).load(getIntent().getStringExtra("LONG_LOGO")).into(ivPhoto);
        tvName.setText(getIntent().getStringExtra("SHOP_NAME"));
        tvPhone.setText(getIntent().getStringExtra("PHONE"));
        // mLoadingDialog is inherited from BaseActivity and must exist before the submit path
        // calls show on it.
        mLoadingDialog = new LoadingDialog(this);
        // The fetch is asynchronous. Until it returns, both lists are empty, and a pick made in
        // that time is ignored by the isEmpty check in the picker listener.
        GetSalesEmployeeAllList();
    }

    /**
     * An empty string means no employee chosen yet; only the picker listener sets it.
     */
    String SALESEMPLOYEE_ID = "";

    @OnClick({R.id.iv_back, R.id.ssxsy, R.id.tv_qdtj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ssxsy:
                showChooseDialog(salesEmployeeNames);
                break;
            case R.id.tv_qdtj:
                if (SALESEMPLOYEE_ID.length() == 0) {
                    showToast("请选择所属销售员");
                } else {
                    // The dialog is shown before the request, and both callbacks of AddBuyUser
                    // dismiss it.
                    mLoadingDialog.show();
                    AddBuyUser();
                }
                break;
        }
    }

    private void AddBuyUser() {
        // A new client is built for each call and stored in the inherited mOkHttpClient field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", getIntent().getStringExtra("APPUSER_ID"));
        builder.add("SALESEMPLOYEE_ID", SALESEMPLOYEE_ID);
        Request request = new Request.Builder()
                .url(Config.AddBuyUser)
                .post(builder.build())
                .build();
        // enqueue returns at once; the outcome is handled only inside this callback.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("netdebug", e.toString());
                mLoadingDialog.dismiss();
                showToast("网络错误，请检查网络...");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body stream, so the text is kept in a variable for both
                // the log call and the parse.
                final String responseBody = response.body().string();
                JsonFormat.i("GetUserByPhone", JsonFormat.format(responseBody));
                // Dismissing before parsing closes the dialog for every result code, and also when
                // the JSON is malformed.
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(responseBody);
                    // optString returns "" for a missing key, so the null test always passes and
                    // equals alone decides the branch. The single & evaluates both sides.
                    if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddCustomer2Activity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("01")) {
                        showToast(jsonObj.optString("message"));
                        // On success the server message is shown, and the screen closes after 2000
                        // ms through a one-shot Timer that cancels itself once it has run.
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 2000);
                        // The broadcast goes out immediately, before the delayed finish, for any
                        // receiver registered for this action.
                        Intent intent = new Intent("com.hmkcode.android.USER_ACTION");
                        sendBroadcast(intent);
                    } else {
                        // "00" shows the server message and closes at once. Any other code does
                        // nothing beyond the dismiss above.
                        if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("00")) {
                            showToast(jsonObj.optString("message"));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a single-column picker over the given names, so only options1 of the three selected
     * positions is used.
     */
    private void showChooseDialog(final List<String> mlist) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mlist.isEmpty()) {
                    return;
                }
                // Picking the third row, for example, gives options1 = 2: the text becomes
                // salesEmployeeNames.get(2) and the id comes from mDataList.get(2).
                ssxsy.setText(mlist.get(options1));
                // Appending "" turns the id into a String for the form field sent by AddBuyUser.
                SALESEMPLOYEE_ID=mDataList.get(options1).getSALESEMPLOYEE_ID()+"";

            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)//设置滚轮文字大小
                .build();
        pvOptions.setPicker(mlist);
        pvOptions.show();
    }

    /**
     * Unlike AddBuyUser, this call shows no loading dialog, and a failure is only logged, which
     * leaves the picker list empty.
     */
    private void GetSalesEmployeeAllList() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.GetSalesEmployeeAllList)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("netdebug", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                JsonFormat.i("GetSalesEmployeeAllList", JsonFormat.format(responseBody));
                try {
                    JSONObject jsonObj = new JSONObject(responseBody);
                    if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddCustomer2Activity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("01")) {
                        // Clearing before addAll makes a repeated load replace the list rather
                        // than append to it.
                        mDataList.clear();
                        mDataList.addAll(parserResponse(responseBody));
                        // The names are rebuilt from mDataList in the same order, which keeps the
                        // two lists aligned.
                        salesEmployeeNames.clear();
                        for (int i = 0; i < mDataList.size(); i++) {
                            salesEmployeeNames.add(mDataList.get(i).getNAME());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an empty list for empty input or for a missing or empty "data" array. If an element
     * fails to parse, the exception is printed and the entries parsed before it are returned.
     */
    private List<Entity> parserResponse(String jsonString) {
        List<Entity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (StringUtil.isEmpty(jsonString)) {
            return list;
        }
        try {
            JSONObject object = new JSONObject(jsonString);
            JSONArray array = object.optJSONArray("data");
            if (array == null || array.length() == 0) return list;
            for (int i = 0; i < array.length(); i++) {
                // A non-object element gives null here, and the toString call then throws. That
                // exception is caught below and cuts the loop short.
                JSONObject jsonObject = array.optJSONObject(i);
                // Gson fills the Entity's private fields by matching them against the JSON keys of
                // each element.
                Entity entity = gson.fromJson(jsonObject.toString(), Entity.class);
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * One sales-employee row from the "data" array; only SALESEMPLOYEE_ID and NAME are read in
     * this activity.
     */
    public class Entity extends BaseEnitity {

        private String SALESEMPLOYEE_ID;
        private String NAME;
        private String ID_CARD;
        private String USER_ID;
        private String CREATE_TIME;

        public String getSALESEMPLOYEE_ID() {
            return SALESEMPLOYEE_ID;
        }

        public void setSALESEMPLOYEE_ID(String SALESEMPLOYEE_ID) {
            this.SALESEMPLOYEE_ID = SALESEMPLOYEE_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getID_CARD() {
            return ID_CARD;
        }

        public void setID_CARD(String ID_CARD) {
            this.ID_CARD = ID_CARD;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }
    }
}
