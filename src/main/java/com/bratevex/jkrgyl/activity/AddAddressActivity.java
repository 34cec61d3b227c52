/*
 * Collects a recipient name, phone, region and detailed address, then posts them as a form to
 * `Config.AddAddress`. At startup a background thread parses `province.json` into three
 * index-aligned lists. The region picker waits for that thread and then reads the lists. Picking a
 * region fills `sheng`, `shi` and `area`, which the submit step both checks and sends. The
 * server's `resultCode` decides the outcome: "06" sends the user to login, "01" closes the screen
 * after a delay, and anything else shows the server message.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.framework.utils.GetJsonDataUtil;
import com.framework.utils.JsonBean;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {

    /**
     * These fields are filled by `ButterKnife.inject` in `onCreate` and stay null before that
     * call.
     */
    @InjectView(R.id.sfsy_img)
    ImageView sfsy_img;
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
     * Entry i holds the city names of province i, in the same order as `options1Items_nobuxan`.
     */
    private ArrayList<ArrayList<String>> options2Items_nobuxan = new ArrayList<>();
    /**
     * Entry [i][c] holds the area names of city c in province i. The picker relies on all three
     * lists sharing this index order.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_nobuxan = new ArrayList<>();
    /**
     * Runs `initJsonData`. `showChooseDialog_quyu` joins it, so the lists are read only after
     * parsing ends.
     */
    private Thread thread;

    /**
     * Because it starts as "", the first tap on `sfsy_img` takes the else branch, showing
     * `sh_close` and setting "0". After that, each tap flips between "0" and "1".
     */
    private String distributeStatus = "";//是否送货上门
    /**
     * Stays null until a region is picked. `AddAddress` refuses to submit while `sheng` is empty.
     */
    private String sheng;//省市区
    private String shi;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Must follow `setContentView` so the injected ids resolve in the inflated layout.
        ButterKnife.inject(this);
        // `mLoadingDialog` is inherited from `BaseActivity`. `AddAddress` shows it and every
        // response path dismisses it.
        mLoadingDialog = new LoadingDialog(AddAddressActivity.this);

        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                }
            });
            // Reading and parsing the asset happens off the main thread, so the screen can draw
            // while the region data loads.
            thread.start();
        }

        sfsy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if("0".equals(distributeStatus)){
                    sfsy_img.setImageResource(R.drawable.sh_open);
                    distributeStatus = "1";
                }else{
                    sfsy_img.setImageResource(R.drawable.sh_close);
                    distributeStatus = "0";
                }

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.rl_dizhi, R.id.tv_wancheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_dizhi:
                // Closes the soft keyboard left open by a text field before the region picker is
                // shown.
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                }
                showChooseDialog_quyu();
                break;
            case R.id.tv_wancheng:
                AddAddress();

                break;

        }
    }

    /**
     * Builds the city and area lists from the parsed provinces. For example, a province with two
     * cities, the first with areas [a, b] and the second with none, adds [c1, c2] to
     * `options2Items_nobuxan` and [[a, b], [""]] to `options3Items_nobuxan`.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        // If parsing failed, this is an empty list and the loop below adds nothing.
        options1Items_nobuxan = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList_nobuxan = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList_nobuxan = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList_nobuxan.add(CityName);
                ArrayList<String> City_AreaList_nobuxan = new ArrayList<>();

                // A city with a null or empty area list gets a single "" entry. This keeps the
                // third column non-empty, so index 0 still works in `onOptionsSelect`.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList_nobuxan.add("");
                } else {
                    City_AreaList_nobuxan.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList_nobuxan.add(City_AreaList_nobuxan);
            }

            // Lists are appended in province order, which keeps index i aligned across all three
            // lists.
            options2Items_nobuxan.add(CityList_nobuxan);
            options3Items_nobuxan.add(Province_AreaList_nobuxan);
        }

    }

    /**
     * Turns each element of the JSON array into a `JsonBean` with Gson. On any exception it
     * returns whatever was added so far. If the array itself won't parse, that is an empty list.
     * If an element isn't an object, `optJSONObject` gives null, `toString` throws, and the list
     * stops before that element.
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

        // Blocks until `initJsonData` finishes, so the picker gets complete lists. If the wait is
        // interrupted, the trace is printed and the picker is still built.
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Produces "province-city-area" text. For example, indexes (0, 1, 0) join the
                // first province, its second city and that city's first area with "-". A city
                // without areas ends in a trailing "-" and leaves `area` as "".
                String opt1tx = options1Items_nobuxan.get(options1).getPickerViewText();
                opt1tx = opt1tx + "-";

                String opt2tx = options2Items_nobuxan.get(options1).get(options2);
                opt1tx += opt2tx + "-";

                String opt3tx = options3Items_nobuxan.get(options1).get(options2).get(options3);

                opt1tx += opt3tx;

                tvShenfeng.setText(opt1tx);
                // The three parts are stored separately because the request sends them as separate
                // fields.
                sheng = options1Items_nobuxan.get(options1).getPickerViewText();
                shi = options2Items_nobuxan.get(options1).get(options2);
                area = options3Items_nobuxan.get(options1).get(options2).get(options3);

            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(16).setSelectOptions(0)
                .build();

        // Passing all three lists links the columns, so choosing province i shows
        // `options2Items_nobuxan[i]` and then the matching area list.
        pvOptions.setPicker(options1Items_nobuxan, options2Items_nobuxan, options3Items_nobuxan);
        pvOptions.show();
    }

    /**
     * Checks name, phone, region and detailed address in that order, and stops at the first empty
     * one with a prompt. Text is trimmed only for these checks; the untrimmed text is sent.
     */
    private void AddAddress(){

        if (StringUtil.isEmpty(etShr.getText().toString().trim())){
            showToast("请输入收货人姓名");
            return;
        }
        if (StringUtil.isEmpty(etSjh.getText().toString().trim())){
            showToast("请输入收货人手机号");
            return;
        }
        if (StringUtil.isEmpty(sheng)){
            showToast("请选择所在地区");
            return;
        }
        if (StringUtil.isEmpty(etShdz.getText().toString().trim())){
            showToast("请输入详细地址");
            return;
        }

        mLoadingDialog.show();
        // A new client is created on every submit. The request is queued asynchronously, and its
        // result arrives in the callback below.
        mOkHttpClient=new OkHttpClient();
        final FormBody.Builder builder=new FormBody.Builder();
        // The session id from `AppDataCache` identifies the logged-in user to the server.
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("RECIPIENT",etShr.getText().toString());
        builder.add("PHONE",etSjh.getText().toString());
        builder.add("PROVINCE",sheng);
        builder.add("CITY",shi);
        builder.add("AREA",area);
        builder.add("ADDRESS",etShdz.getText().toString());

        Request request=new Request.Builder()
                .url(Config.AddAddress)
                .post(builder.build())
                .build();
        Call call= mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("wangshu",e.toString());
                // On a network failure the dialog is closed and the user stays on the form.
                mLoadingDialog.dismiss();
                showToast("网络请求失败");


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {                   //数据处理结果
                // The body is read once into a string and reused for logging and parsing.
                String responseStr = response.body().string();

                JsonFormat.i("AddAddressAddAddress",JsonFormat.format(responseStr));

                try {
                    JSONObject demoJson = new JSONObject(responseStr);
                    // `optString` returns "" for a missing key, so a response without `resultCode`
                    // matches neither code and reaches the generic message branch. Code "06" opens
                    // `LoginActivity` and closes this screen.
                    if (demoJson.optString("resultCode")!=null&&demoJson.optString("resultCode").equals("06")) {
                        // 异常
                        showToast("请重新登录");
                        mLoadingDialog.dismiss();
                        startActivity(new Intent(AddAddressActivity.this,LoginActivity.class));
                        finish();
                        return;
                    }

                    // On code "01", the server message is shown and the screen closes after a
                    // delay. The task cancels its own `Timer` after `finish`, so the timer's
                    // thread ends after this single run.
                    if (demoJson.optString("resultCode")!=null&&demoJson.optString("resultCode").equals("01")) {
                        // 成功
                        showToast(demoJson.optString("message"));
                        mLoadingDialog.dismiss();


                        final Timer timer=new Timer();
                        final TimerTask task=new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        };
                        //表示1.5秒后回调task 里面的 run 方法（启动）
                        timer.schedule(task,1500);



                        return;
                    }
                    // For any other code, the server message is shown and the form stays open for
                    // editing.
                    showToast(demoJson.optString("message"));
                    mLoadingDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("请求失败");
                    mLoadingDialog.dismiss();
                }

            }
        });




    }


}
