/*
 * Publishes a purchase request. At start it launches a background thread that reads province.json
 * into three nested lists for a province-city-area picker. It also sets up a date picker for the
 * closing date and fetches the category list from the server into parallel id and name lists. The
 * user picks a category, a closing date and a delivery region and types the remaining fields;
 * AddBuyOrder checks each required field, posts the form, and on the success code sends a
 * broadcast and closes. The picker lists are swapped in on the UI thread, so the region picker
 * does nothing until loading finishes.
 */
package com.bratevex.jkrgyl.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * 发求购
 */
public class AddBuyOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_qgsp)
    EditText etQgsp;
    @InjectView(R.id.tv_ssfl)
    TextView tvSsfl;
    @InjectView(R.id.et_cgsl)
    EditText etCgsl;
    @InjectView(R.id.et_mbdj)
    EditText etMbdj;
    @InjectView(R.id.et_lxr)
    EditText etLxr;
    @InjectView(R.id.et_lxfs)
    EditText etLxfs;
    @InjectView(R.id.tv_jzrq)
    TextView tvJzrq;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.et_remark)
    EditText etRemark;

    /**
     * Province beans for the first picker column. They are empty until initJsonData finishes, and
     * are then replaced whole on the UI thread.
     */
    private ArrayList<JsonBean> options1Items_nobuxan = new ArrayList<>();
    /**
     * Second column: for province i, the names of its cities in file order.
     */
    private ArrayList<ArrayList<String>> options2Items_nobuxan = new ArrayList<>();
    /**
     * Third column: for province i and city c, the area names of that city, or a single empty
     * string when the city has none.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_nobuxan = new ArrayList<>();
    private Thread thread;

    /**
     * Category ids and names are filled together from the same response, so index n in one list
     * matches index n in the other.
     */
    private List<String> typeIds = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    /**
     * The chosen category id, sent as CLASSIFICATION. It stays empty until a category is picked,
     * and AddBuyOrder uses that to block submission.
     */
    private String CLASSIFICATION = "";
    private String className = "";

    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_buyorder);
        ButterKnife.inject(this);
        tvTitle.setText(getIntent().getStringExtra("title"));

        // Parses the region file off the main thread, so reading and decoding it does not stall
        // the screen.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                }
            });
            thread.start();
        }
        initTimePicker();
        // Category names are only available after this request succeeds; before that, the category
        // picker opens with an empty list.
        GetTobuyGoodsType();
    }

    @OnClick({R.id.iv_back, R.id.tv_ssfl, R.id.tv_jzrq, R.id.tv_address, R.id.tv_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ssfl:
                showChooseDialog(typeNames);
                break;
            case R.id.tv_jzrq:
                pvTime.show();
                break;
            case R.id.tv_address:
                showChooseDialog_quyu();
                break;
            case R.id.tv_fabu:
                AddBuyOrder();
                break;
        }
    }

    private void initJsonData() {
        // GetJsonDataUtil reads the named file, and parseData turns its JSON array into province
        // beans. If the file cannot be parsed, the result is an empty list and the region picker
        // stays inactive.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        final ArrayList<JsonBean> jsonBean = parseData(JsonData);
        final ArrayList<ArrayList<String>> options2 = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> options3 = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList_nobuxan = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList_nobuxan = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                CityList_nobuxan.add(jsonBean.get(i).getCityList().get(c).getName());
                ArrayList<String> City_AreaList_nobuxan = new ArrayList<>();

                // A city with no area list still gets one empty entry, so every city has at least
                // one item in the third column. Example: a province with city A (areas x and y)
                // and city B (no areas) gives options2 [A, B] and options3 [[x, y], [""]].
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList_nobuxan.add("");
                } else {
                    City_AreaList_nobuxan.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList_nobuxan.add(City_AreaList_nobuxan);
            }

            options2.add(CityList_nobuxan);
            options3.add(Province_AreaList_nobuxan);
        }
        // The finished lists are assigned on the UI thread, where the picker reads them, so the
        // picker sees either the old empty lists or the complete new ones.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                options1Items_nobuxan = jsonBean;
                options2Items_nobuxan = options2;
                options3Items_nobuxan = options3;
            }
        });
    }

    /**
     * Decodes each element of the top-level JSON array into a JsonBean with Gson. On any exception
     * it stops and returns the beans decoded so far.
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
        // Returns without opening a dialog while the region data is still loading or has failed to
        // load.
        if (options1Items_nobuxan.isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three chosen names with dashes, giving text such as "P-C-X". For a
                // city without areas, the last part is the empty placeholder, so the text ends in
                // a dash, as in "P-C-".
                String tx = options1Items_nobuxan.get(options1).getPickerViewText() + "-"
                        + options2Items_nobuxan.get(options1).get(options2) + "-"
                        + options3Items_nobuxan.get(options1).get(options2).get(options3);
                tvAddress.setText(tx);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setSelectOptions(0)
                .build();
        // The three lists must line up index by index; initJsonData builds them in the same loops,
        // which keeps them aligned.
        pvOptions.setPicker(options1Items_nobuxan, options2Items_nobuxan, options3Items_nobuxan);
        pvOptions.show();
    }

    private void showChooseDialog(final List<String> mlist) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With no categories loaded there is nothing to pick, so the selection is ignored.
                if (mlist.isEmpty()) {
                    return;
                }
                tvSsfl.setText(mlist.get(options1));
                className = mlist.get(options1);
                // The id is taken from typeIds at the chosen index. This matches the name because
                // onViewClicked passes typeNames, which is filled in step with typeIds.
                CLASSIFICATION = typeIds.get(options1);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .build();
        pvOptions.setPicker(mlist);
        pvOptions.show();
    }

    private void initTimePicker() {
        // Shows year, month and day only; the chosen day is written to the closing-date field as
        // yyyy-MM-dd.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvJzrq.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // Stretches the dialog's content to full width at the bottom and adds a slide animation,
        // skipping either step when the dialog or its window is absent.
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
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void GetTobuyGoodsType() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        Request request = new Request.Builder()
                .url(Config.getTobuyGoodsType)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                JsonFormat.i("getTobuyGoodsType", JsonFormat.format(responseBody));
                try {
                    final JSONObject jsonObj = new JSONObject(responseBody);
                    // Code 06 sends the user to log in; 01 rebuilds the category lists; any other
                    // code is ignored and leaves the lists as they were.
                    if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddBuyOrderActivity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("01")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both lists are cleared and refilled on the UI thread, where the
                                // picker reads them, which keeps their indexes aligned.
                                typeIds.clear();
                                typeNames.clear();
                                // A missing data array leaves both lists empty; a missing NAME or
                                // DICTIONARIES_ID in an entry becomes an empty string.
                                JSONArray array = jsonObj.optJSONArray("data");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        typeIds.add(array.optJSONObject(i).optString("DICTIONARIES_ID"));
                                        typeNames.add(array.optJSONObject(i).optString("NAME"));
                                    }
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

    private void AddBuyOrder() {
        // Required fields are checked in on-screen order, and the first missing one shows its
        // prompt and stops the submit; the remark field is optional.
        if (StringUtil.isEmpty(etQgsp.getText().toString().trim())) {
            showToast("请输入求购商品");
            return;
        }
        // The category is checked by its id, not by the text shown, so it counts only once a
        // category has actually been picked.
        if (StringUtil.isEmpty(CLASSIFICATION)) {
            showToast("请选择所属分类");
            return;
        }
        if (StringUtil.isEmpty(etCgsl.getText().toString().trim())) {
            showToast("请输入采购数量");
            return;
        }
        if (StringUtil.isEmpty(etMbdj.getText().toString().trim())) {
            showToast("请输入目标单价");
            return;
        }
        if (StringUtil.isEmpty(etLxr.getText().toString().trim())) {
            showToast("请输入联系人");
            return;
        }
        if (StringUtil.isEmpty(etLxfs.getText().toString().trim())) {
            showToast("请输入联系方式");
            return;
        }
        // The closing date and the address are set only by their pickers, so empty text means
        // nothing has been picked yet.
        if (StringUtil.isEmpty(tvJzrq.getText().toString())) {
            showToast("请选择截止日期");
            return;
        }
        if (StringUtil.isEmpty(tvAddress.getText().toString())) {
            showToast("请选择收货地址");
            return;
        }

        // The loading dialog is closed in both callbacks, before the result is handled.
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("GOODSNAME", etQgsp.getText().toString());
        builder.add("CLASSIFICATION", CLASSIFICATION);
        // The category is sent both as its id and as its display name.
        builder.add("className", className);
        builder.add("PURCHASENUM", etCgsl.getText().toString());
        builder.add("TARGETPRICE", etMbdj.getText().toString());
        builder.add("CONTACTS", etLxr.getText().toString());
        builder.add("CONTACTSPHONE", etLxfs.getText().toString());
        builder.add("CLOSINGDATE", tvJzrq.getText().toString());
        builder.add("ADDRESS", tvAddress.getText().toString());
        builder.add("REQUIREMENT", etRemark.getText().toString());
        Request request = new Request.Builder()
                .url(Config.tobuygoods)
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
                JsonFormat.i("tobuygoods", JsonFormat.format(responseBody));
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(responseBody);
                    // Code 06 leads to the login screen. Code 01 shows the message, sends a
                    // broadcast so receivers registered for that action can react, and closes the
                    // screen. Any other code shows the message and keeps the form open.
                    if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddBuyOrderActivity.this, LoginActivity.class));
                        finish();
                    } else if (jsonObj.optString("resultCode") != null & jsonObj.optString("resultCode").equals("01")) {
                        showToast(jsonObj.optString("message"));
                        sendBroadcast(new Intent("com.hmkcode.android.USER_ACTION"));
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
