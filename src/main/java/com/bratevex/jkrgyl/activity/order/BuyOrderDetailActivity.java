/*
 * Shows one purchase request fetched from the server and offers an action that depends on the
 * cached account class. onCreate binds the views, labels the action button from CLASSES_ID and
 * calls GetCgInfo. Its OkHttp callback fills the form on the UI thread, stores goodname, ssfl and
 * cgsl, may hide the button, and loads the image. onViewClicked later forwards those stored
 * values, so they only exist once the fetch has succeeded. A separate path loads province, city
 * and area lists from assets for a picker, whose choice feeds EditAddress.
 */
package com.bratevex.jkrgyl.activity.order;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.GetJsonDataUtil;
import com.framework.utils.JsonBean;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   找货--报价详情页面
 */

public class BuyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.et_qgsp)
    EditText etQgsp;
    @InjectView(R.id.et_ssfl)
    EditText etSsfl;
    @InjectView(R.id.et_cgsl)
    EditText tvCgsl;
    @InjectView(R.id.et_mbdj)
    EditText etMbdj;
    @InjectView(R.id.et_lxr)
    EditText etLxr;
    @InjectView(R.id.et_lxfs)
    EditText etLxfs;
    @InjectView(R.id.et_jzrq)
    EditText etJzrq;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.up_img)
    ImageView upImg;
    @InjectView(R.id.tv_baojia)
    TextView tvBaojia;

    /**
     * Set to this activity in onCreate, so the anonymous callbacks can build Intents and call
     * Glide without this meaning the inner class.
     */
    private Context mContext;
    private Thread thread;

    /**
     * The three picker lists are index-aligned. options2Items_nobuxan.get(p) holds the city names
     * of province p. options3Items_nobuxan.get(p).get(c) holds the areas of city c in that
     * province.
     */
    private ArrayList<JsonBean> options1Items_nobuxan = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items_nobuxan = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_nobuxan = new ArrayList<>();

    /**
     * Province, city and area last chosen in the picker. EditAddress posts them as they stand, so
     * they are null if nothing was picked.
     */
    private String sheng;
    private String shi;
    private String qv;

    /**
     * Copied from pageData when the detail arrives and forwarded to AddBJOrderActivity. They stay
     * null if the button is tapped before a reply or after a failed load.
     */
    private String ssfl;
    private String cgsl;
    private String goodname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_buyorder);
        ButterKnife.inject(this);
        mContext = this;


        // Only CLASSES_ID "JXS" gets the 报价 label; every other value gets 查看报价单. These match the
        // two branches of onViewClicked.
        if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {
            tvBaojia.setText("报价");
        }else{
            tvBaojia.setText("查看报价单");
        }

        // Called after inject, because the reply writes straight into the bound views.
        GetCgInfo();
    }

    /**
     * Builds the three picker lists from assets/province.json. It replaces options1Items_nobuxan
     * but appends to the other two lists, so the lists only stay aligned if it runs once.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // If the JSON is malformed, parseData returns an empty list and the loop below adds
        // nothing.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items_nobuxan = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList_nobuxan = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName_nobuxan = jsonBean.get(i).getCityList().get(c).getName();
                CityList_nobuxan.add(CityName_nobuxan);//添加城市


                /**
                 * 添加地区
                 */

                ArrayList<String> City_AreaList = new ArrayList<>();

                // A city with a null or empty area list gets one empty string. This gives the
                // third column an index 0 for the picker to read.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items_nobuxan.add(CityList_nobuxan);

            /**
             * 添加地区数据
             */
            options3Items_nobuxan.add(Province_AreaList);
        }
    }

    /**
     * Reads result as a JSON array and converts each element to a JsonBean with Gson. Any
     * exception is printed, and the entities parsed before it are returned, so the result is never
     * null but may be partial. For example, if the second of three elements is not an object,
     * optJSONObject gives null, toString throws, and only the first entity is returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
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


    /**
     * Handles both the back arrow and the quote button, told apart by view id. The injector routes
     * both clicks here.
     */
    @OnClick({R.id.iv_back, R.id.tv_baojia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_baojia:
               // CLASSES_ID is checked again at click time rather than read from the label. JXS
               // users open AddBJOrderActivity with this screen's TOBUYGOODS_ID extra plus the
               // stored cgsl, ssfl and goodname. Other users open MyBjOrderListActivity with the
               // id only.
               if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")){
                   startActivity(new Intent(mContext, AddBJOrderActivity.class)
                   .putExtra("TOBUYGOODS_ID",getIntent().getStringExtra("TOBUYGOODS_ID"))
                           .putExtra("cgsl",cgsl)
                           .putExtra("ssfl",ssfl)
                           .putExtra("goodname",goodname)
                   );
               }else{
                   startActivity(new Intent(mContext, MyBjOrderListActivity.class)
                   .putExtra("TOBUYGOODS_ID",getIntent().getStringExtra("TOBUYGOODS_ID")));

               }
                break;
        }
    }

    /**
     * Posts the session, the picked sheng, shi and qv, and addressId to Config.EditAddress.
     * resultCode "06" shows a toast, opens LoginActivity and finishes. "01" shows 保存成功 and
     * finishes on the UI thread. Any other code, or a network failure, is only logged.
     */
    private void EditAddress(String addressId) {
        // A new client is built for each request and stored in the mOkHttpClient field, replacing
        // any earlier one.
        mOkHttpClient = new OkHttpClient();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("PROVINCE", sheng);
        formBody.add("CITY", shi);
        formBody.add("AREA", qv);
        formBody.add("USERADDRESS_ID", addressId);

        Request request = new Request.Builder()
                .url(Config.EditAddress)
                .post(formBody.build())
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("zhaolei", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                JsonFormat.i("EditAddress", JsonFormat.format(data));
                try {
                    final JSONObject json = new JSONObject(data);
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else if (json.optString("resultCode").equals("01") & json.optString("resultCode") != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (json.optString("resultCode").equals("01")) {
                                    showToast("保存成功");
                                    finish();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a three-column picker over the aligned lists, starting at the first province. On
     * confirm, the chosen names are joined with "-" into etAddress and kept in sheng, shi and qv.
     * For example, indices 0, 1, 0 give the first province, its second city and that city's first
     * area. A city without areas yields text ending in "-" and qv set to "". initJsonData must
     * fill the lists first, or the picker has nothing to show.
     */
    private void showChooseDialog_quyu() {// 省市区选择
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items_nobuxan.get(options1).getPickerViewText() + "-"
                        + options2Items_nobuxan.get(options1).get(options2) + "-"
                        + options3Items_nobuxan.get(options1).get(options2).get(options3);
                etAddress.setText(tx);
                sheng = options1Items_nobuxan.get(options1).getPickerViewText();
                shi = options2Items_nobuxan.get(options1).get(options2);
                qv = options3Items_nobuxan.get(options1).get(options2).get(options3);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(0)
                .build();
        pvOptions.setPicker(options1Items_nobuxan, options2Items_nobuxan, options3Items_nobuxan);
        pvOptions.show();
    }


    /**
     * Posts the session and the TOBUYGOODS_ID extra from the launching Intent to
     * Config.getAppTobuyDetailById. OkHttp runs the callback off the main thread, so the view
     * updates are posted with runOnUiThread.
     */
    private void GetCgInfo() {
        mOkHttpClient = new OkHttpClient();

        // 创建一个FormBody.Builder
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("TOBUYGOODS_ID", getIntent().getStringExtra("TOBUYGOODS_ID"));

        Request request = new Request.Builder()
                .url(Config.getAppTobuyDetailById)
                .post(formBody.build())
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("zhaolei", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                JsonFormat.i("getAppTobuyDetailById", JsonFormat.format(data));
                try {
                    final JSONObject json = new JSONObject(data);
                    // Every resultCode except "06" is read as a successful reply; one without a
                    // pageData object shows 加载失败.
                    if (json.optString("resultCode") != null & json.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the user has left the screen.
                                // Returning early keeps the code from touching a destroyed
                                // activity's views or handing Glide a destroyed context.
                                if (isDestroyed()) {
                                    return;
                                }
                                if (null == json.optJSONObject("pageData")) {
                                    showToast("加载失败");
                                    return;
                                }
                                // These are stored before the views are filled so onViewClicked
                                // can forward them. optString gives "" for a missing key, so cgsl
                                // is never null once this runs.
                                goodname=json.optJSONObject("pageData").optString("GOODSNAME");
                                ssfl=json.optJSONObject("pageData").optString("className");
                                cgsl=""+json.optJSONObject("pageData").optString("PURCHASENUM");

                                //处理数据

                                etQgsp.setText("" + json.optJSONObject("pageData").optString("GOODSNAME"));
                                etAddress.setText(" " + json.optJSONObject("pageData").optString("ADDRESS"));
                                // Units are added only to the shown text, and cgsl keeps the raw
                                // value. For example, PURCHASENUM 50 shows "50    KG".
                                tvCgsl.setText(json.optJSONObject("pageData").optString("PURCHASENUM")+"    KG");
                                etMbdj.setText(json.optJSONObject("pageData").optString("TARGETPRICE")+"    元");
                                etLxr.setText("" + json.optJSONObject("pageData").optString("CONTACTS"));
                                etLxfs.setText("" + json.optJSONObject("pageData").optString("CONTACTSPHONE"));
                                etJzrq.setText("" + json.optJSONObject("pageData").optString("CLOSINGDATE"));
                                etRemark.setText("" + json.optJSONObject("pageData").optString("REQUIREMENT"));
                                etSsfl.setText(json.optJSONObject("pageData").optString("className"));

                                // For non-JXS users the button stays only when both the cached
                                // APPUSER_ID and the request's APPUSER_ID are non-empty and equal.
                                // For example, cached "A1" and request "A2" hide it, and so does
                                // either one being empty. JXS users always keep the button.
                                String MerchantId=json.optJSONObject("pageData").optString("APPUSER_ID");
                                if(!AppDataCache.getInstance().getCLASSES_ID().equals("JXS")){
                                    if (!(StringUtil.isEmpty(AppDataCache.getInstance().getAPPUSER_ID())||StringUtil.isEmpty(MerchantId))) {
                                        if(!MerchantId.equals(AppDataCache.getInstance().getAPPUSER_ID())){
                                            tvBaojia.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tvBaojia.setVisibility(View.GONE);
                                    }
                                }

                                // Loads GOODSIMG with corner radius 10, showing sp_tu while
                                // loading and when the load fails.
                                Glide.with(mContext).load(json.optJSONObject("pageData").optString("GOODSIMG"))
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.sp_tu).error(R.drawable.sp_tu))
                                        .into(upImg);

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
