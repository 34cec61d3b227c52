/*
 * Edits an existing delivery address. onCreate fills the form from the PROVINCE, CITY, AREA,
 * RECIPIENT, PHONE and ADDRESS intent extras and starts a worker thread that parses province.json
 * into the three index-aligned lists the region picker needs. Tapping the region row hides the
 * keyboard and opens a three-column picker, which writes the choice back into sheng, shi and area.
 * Tapping finish checks the fields and posts the whole form, with the USERADDRESS_ID extra, to
 * Config.EditAddress. A reply of "06" sends the user to login, "01" closes the screen, and any
 * other code only shows the server message.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.framework.utils.GetJsonDataUtil;
import com.framework.utils.JsonBean;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//编辑收货地址
public class EditAddressActivity extends BaseActivity {

    @InjectView(R.id.tv_shenfeng)
    TextView tvShenfeng;
    @InjectView(R.id.et_shr)
    EditText etShr;
    @InjectView(R.id.et_sjh)
    EditText etSjh;
    @InjectView(R.id.et_shdz)
    EditText etShdz;

    /////////弹框城市选择
    private ArrayList<JsonBean> options1Items_nobuxan = new ArrayList<>();
    /**
     * Entry i holds the city names of province i in options1Items_nobuxan, so the picker's second
     * column follows its first column by index.
     */
    private ArrayList<ArrayList<String>> options2Items_nobuxan = new ArrayList<>();
    /**
     * Entry [i][c] holds the area names of city c in province i; a city without areas gets a
     * single empty string, so the third column always has one row.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_nobuxan = new ArrayList<>();
    /**
     * The parsing thread; showChooseDialog_quyu checks whether it is alive so the picker is never
     * built from half-filled lists.
     */
    private Thread thread;

    /**
     * The current region. It starts from the intent extras, is replaced by each picker selection,
     * and is sent as PROVINCE, CITY and AREA.
     */
    private String sheng;//省市区
    private String shi;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.inject(this);

        // thread is null on a new activity instance, so parsing starts once per instance, off the
        // main thread.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                }
            });
            thread.start();
        }

        sheng = getIntent().getStringExtra("PROVINCE");
        shi = getIntent().getStringExtra("CITY");
        area = getIntent().getStringExtra("AREA");
        etShr.setText(getIntent().getStringExtra("RECIPIENT"));
        etSjh.setText(getIntent().getStringExtra("PHONE"));
        // The label joins the three parts with dashes, for example a province P, city C and area A
        // show as "P-C-A".
        tvShenfeng.setText(sheng + "-" + shi + "-" + area);
        etShdz.setText(getIntent().getStringExtra("ADDRESS"));
    }

    @OnClick({R.id.iv_back, R.id.rl_dizhi, R.id.tv_wancheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_dizhi:
                // Hides the soft keyboard that a text field may have left open before the picker
                // is shown.
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                }
                showChooseDialog_quyu();
                break;
            case R.id.tv_wancheng:
                EditAddress();
                break;
        }
    }

    /**
     * Runs on the worker thread. For each province it collects the city names and, per city, the
     * area list. For example, a province with cities X (areas a, b) and Y (no areas) adds [X, Y]
     * to options2 and [[a, b], [""]] to options3.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        // The first list is replaced outright, while the other two are appended to; this relies on
        // them starting empty, since the method runs once.
        options1Items_nobuxan = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList_nobuxan = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList_nobuxan = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList_nobuxan.add(CityName);
                ArrayList<String> City_AreaList_nobuxan = new ArrayList<>();

                // A null or empty area list is turned into one empty entry, so the picker's third
                // index 0 is always valid.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList_nobuxan.add("");
                } else {
                    City_AreaList_nobuxan.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList_nobuxan.add(City_AreaList_nobuxan);
            }

            options2Items_nobuxan.add(CityList_nobuxan);
            options3Items_nobuxan.add(Province_AreaList_nobuxan);
        }

    }

    /**
     * Turns each element of the JSON array into a JsonBean with Gson. If any step throws, it
     * returns the entries parsed before the error, and an empty list if the text is not an array,
     * so the picker shows fewer provinces rather than crashing.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private void showChooseDialog_quyu() {

        // While parsing is still running, a tap on the region row does nothing and shows no
        // message.
        if (thread != null && thread.isAlive()) {
            return;
        }

        // The listener gets the selected index of each column and reads the names from the same
        // three lists passed to setPicker; setSelectOptions(0) opens the picker on the first
        // province.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                sheng = options1Items_nobuxan.get(options1).getPickerViewText();
                shi = options2Items_nobuxan.get(options1).get(options2);
                area = options3Items_nobuxan.get(options1).get(options2).get(options3);
                tvShenfeng.setText(sheng + "-" + shi + "-" + area);

            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(16).setSelectOptions(0)
                .build();

        pvOptions.setPicker(options1Items_nobuxan, options2Items_nobuxan, options3Items_nobuxan);
        pvOptions.show();
    }

    /**
     * Checks the recipient, the phone, the region and the detailed address in that order. The
     * first empty one shows its toast and stops the save. The region check looks only at sheng.
     */
    private void EditAddress() {

        if (StringUtil.isEmpty(etShr.getText().toString().trim())) {
            showToast("请输入收货人姓名");
            return;
        }
        if (StringUtil.isEmpty(etSjh.getText().toString().trim())) {
            showToast("请输入收货人手机号");
            return;
        }
        if (StringUtil.isEmpty(sheng)) {
            showToast("请选择所在地区");
            return;
        }
        if (StringUtil.isEmpty(etShdz.getText().toString().trim())) {
            showToast("请输入详细地址");
            return;
        }

        // The loading dialog is dismissed in both callbacks, on failure and on any response.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // USERADDRESS_ID from the intent identifies which stored address the server updates.
        builder.add("USERADDRESS_ID", getIntent().getStringExtra("USERADDRESS_ID"));
        // The fields are trimmed only for the emptiness check; the text is sent as typed.
        builder.add("RECIPIENT", etShr.getText().toString());
        builder.add("PHONE", etSjh.getText().toString());
        builder.add("PROVINCE", sheng);
        builder.add("CITY", shi);
        builder.add("AREA", area);
        builder.add("ADDRESS", etShdz.getText().toString());
        // IS_DEFAULT is sent only when the intent carries a non-empty value, so the field is left
        // out otherwise.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("IS_DEFAULT"))) {
            builder.add("IS_DEFAULT", getIntent().getStringExtra("IS_DEFAULT"));
        }

        Request request = new Request.Builder()
                .url(Config.EditAddress)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoadingDialog.dismiss();
                Log.i("wangshu", e.toString());
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole reply body into a string once; the body can't be read a second
                // time.
                String responseStr = response.body().string();
                JsonFormat.i("EditAddress", JsonFormat.format(responseStr));
                mLoadingDialog.dismiss();
                try {
                    JSONObject demoJson = new JSONObject(responseStr);
                    // The "06" session check comes first, so an expired session goes to login
                    // without showing the server message.
                    if (demoJson.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(EditAddressActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    showToast(demoJson.optString("message"));
                    // The message is shown for every code except "06", but only "01" closes the
                    // screen; other codes leave the form open for another try.
                    if (demoJson.optString("resultCode").equals("01")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("修改失败，请稍后重试");
                }
            }
        });
    }
}
