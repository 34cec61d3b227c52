/*
 * Drives a registration form whose visible sections depend on the launching intent's "lor" extra.
 * onCreate binds the views, starts a worker thread that parses province.json into three parallel
 * region lists, builds one shared date picker and, when "lor" is "1", fetches registration types
 * into a spinner. Every click arrives in onViewClicked, which opens the region or date picker,
 * toggles GS, opens the certificate camera, or validates the form. Each photo the camera returns
 * is uploaded on its own thread, and the returned URL is kept in zm, fm or yyz. Register posts all
 * fields, those URLs and bianma, and on result code "01" opens LoginActivity and finishes.
 */
package com.bratevex.jkrgyl.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.base.UploadUtil;
import com.framework.utils.GetJsonDataUtil;
import com.framework.utils.JsonBean;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.Bean.GetDictByParentIdBean;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

import win.smartown.android.library.certificateCamera.CameraActivity;

public class Register2Activity extends BaseActivity {




    @InjectView(R.id.photo1)
    ImageView photo1;
    @InjectView(R.id.photo2)
    ImageView photo2;
    @InjectView(R.id.photo3)
    ImageView photo3;
    @InjectView(R.id.status_bar)
    View statusBar;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.et_dpmc)
    EditText etDpmc;
    @InjectView(R.id.tv_sfcs)
    TextView tvSfcs;
    @InjectView(R.id.et_xxzz)
    EditText etXxzz;
    @InjectView(R.id.et_gslxr)
    EditText etGslxr;
    @InjectView(R.id.et_gsdh)
    EditText etGsdh;
    @InjectView(R.id.et_frxm)
    EditText etFrxm;
    @InjectView(R.id.et_frsfzh)
    EditText etFrsfzh;
    @InjectView(R.id.et_yxqq)
    TextView etYxqq;
    @InjectView(R.id.et_yxqz)
    TextView etYxqz;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.et_yyzzhm)
    EditText etYyzzhm;
    @InjectView(R.id.et_yyzzyxqq)
    TextView etYyzzyxqq;
    @InjectView(R.id.et_yyzzyxqz)
    TextView etYyzzyxqz;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.sp_type)
    Spinner sp_type;
    @InjectView(R.id.ll_register_type)
    LinearLayout ll_register_type;
    @InjectView(R.id.tv_yyzzNO)
    TextView tv_yyzzNO;
    @InjectView(R.id.tv_yyzzStartTime)
    TextView tv_yyzzStartTime;
    @InjectView(R.id.tv_yyzzEndTime)
    TextView tv_yyzzEndTime;
    @InjectView(R.id.tv_yyzzImg)
    TextView tv_yyzzImg;
    @InjectView(R.id.et_qygm)
    EditText etQygm;
    @InjectView(R.id.et_qylx)
    EditText etQylx;
    @InjectView(R.id.qygm_rel)
    RelativeLayout qygm_rel;
    @InjectView(R.id.qylx_layout)
    LinearLayout qylx_layout;




    /**
     * Latest photo file for each slot, set in onActivityResult just before the matching upload
     * thread starts and read by that thread.
     */
    File zhenmian;
    File fanmian;
    File yinyezhao;


    /**
     * -1 until either choice is tapped; onViewClicked sets 0 for the left pair and 1 for the right
     * pair and swaps the tick images to match.
     */
    int GS = -1;

    /**
     * One picker serves four date fields; lor is set before each show() so the shared select
     * listener knows which field to fill.
     */
    private TimePickerView pvTime;


    /**
     * Set together from the same region picker selection that writes tvSfcs, and null until a
     * region is picked; Register sends them unchanged.
     */
    private String sheng;
    private String shi;
    private String qv;
    private String user_type;//if user_type == "1",then will show register type spinner
    /**
     * Parallel lists filled by initJsonData: index i is a province, options2Items_nobuxan.get(i)
     * holds its city names, and options3Items_nobuxan.get(i).get(c) holds the areas of city c.
     */
    private ArrayList<JsonBean> options1Items_nobuxan = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items_nobuxan = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_nobuxan = new ArrayList<>();
    /**
     * The parsing thread; showChooseDialog_quyu will not open the picker while it is alive,
     * because the lists are still being filled.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // Fields must be bound before any visibility or listener work below touches them.
        ButterKnife.inject(this);



        // May be null when the extra is absent; the visibility checks below test for null before
        // comparing.
        user_type = getIntent().getStringExtra("lor");

        // Dismissed by a successful upload and by a successful registration.
        mLoadingDialog = new LoadingDialog(Register2Activity.this);
        //解析地址
        if (thread == null) {  //如果已创建就不再重建子线程了
            // Reading and parsing the region file runs off the main thread; the three lists are
            // filled in place, which is why the picker waits for this thread to finish.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                }
            });
            thread.start();
        }
        //解析时间
        initTimePicker();
        // Only "1" shows the registration-type section; null or any other value hides it.
        ll_register_type.setVisibility(user_type != null && user_type.equals("1") ? View.VISIBLE : View.GONE);
        // The null test short-circuits before equals. Example: user_type "2" hides
        // ll_register_type and shows qygm_rel and qylx_layout, while "1" does the reverse.
        qygm_rel.setVisibility((user_type == null ? false : true) && user_type.equals("2") ? View.VISIBLE : View.GONE);
        qylx_layout.setVisibility((user_type == null ? false : true) && user_type.equals("2") ? View.VISIBLE : View.GONE);
        // Types are fetched only when the section is visible, so for every other user_type bianma
        // stays "".
        if (ll_register_type.getVisibility() == View.VISIBLE) {
            getRegisterType();
        }
    }
    //解析地址
    private void initJsonData() {
        //  获取json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");

        // parseData returns whatever it parsed before any error, so malformed JSON leaves all
        // three lists short or empty.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        // The first list is replaced, while the other two are appended to one province per loop
        // pass, so all three stay aligned by province index.
        options1Items_nobuxan = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Example: a city with no areas gets the list [""], so the third wheel still
                    // has one entry for that city and the index lookups in the picker stay in
                    // range.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                // Province_AreaList index c lines up with CityList index c because both are added
                // in the same pass.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items_nobuxan.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items_nobuxan.add(Province_AreaList);
        }

    }
    //选择年月日
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Runs on the main thread when a date is confirmed; the date is written as text through
        // getTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // lor picks the target: -1 sets etYxqq, 1 sets etYxqz, -2 sets etYyzzyxqq and 2
                // sets etYyzzyxqz. The initial 0 matches none of them, so nothing is written.
                if (lor == -1) {
                    etYxqq.setText(getTime(date));
                } else if (lor == 1) {
                    etYxqz.setText(getTime(date));
                } else if (lor == -2) {
                    etYyzzyxqq.setText(getTime(date));
                } else if (lor == 2) {
                    etYyzzyxqz.setText(getTime(date));
                }


            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // The dialog window and container are styled only if the built picker has a dialog, so a
        // null dialog skips the styling.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The container is stretched to full width with bottom gravity, so the picker sits
            // along the bottom edge of the screen.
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
    //格式化日期
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Produces eight digits, year then zero-padded month and day, with no separators; a new
        // formatter is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }
    //地址转pojo
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is turned back into JSON text and mapped by Gson to a JsonBean.
            // Any exception ends the loop, and the entries parsed so far are still returned.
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
    //选择所在区域
    private void showChooseDialog_quyu() {
        // A tap while parsing is still running does nothing and shows nothing, so the user must
        // tap again once the thread has ended.
        if (thread.isAlive()) {
            return;
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(Register2Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items_nobuxan.get(options1).getPickerViewText()
                        + options2Items_nobuxan.get(options1).get(options2)
                        + options3Items_nobuxan.get(options1).get(options2).get(options3);
                tvSfcs.setText(tx);
                sheng = options1Items_nobuxan.get(options1).getPickerViewText();
                shi = options2Items_nobuxan.get(options1).get(options2);
                qv = options3Items_nobuxan.get(options1).get(options2).get(options3);

            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .setSelectOptions(0)//设置默认选中项
                .build();
        // The picker gets all three levels at once, so their lengths must agree per province and
        // per city, which initJsonData keeps.
        pickerView.setPicker(options1Items_nobuxan, options2Items_nobuxan, options3Items_nobuxan);
        pickerView.show();
    }
    //图片上传
    private void uploadFile_yyzz() {
        // Called from runnable3 on a worker thread. Only a parsed response with resultCode "01"
        // stores the URL and dismisses the loading dialog. Otherwise yyz keeps its previous value,
        // which is "" before the first success, so commit then reports the photo as missing.
        UploadpicEntity uploadpicEntity = parserResponse(UploadUtil.uploadPicFile(Register2Activity.this,
                yinyezhao, Config.Upload), UploadpicEntity.class);
        if (uploadpicEntity != null && uploadpicEntity.getResultCode().equals("01")) {

            yyz = uploadpicEntity.getData().getIMG_URL();

            mLoadingDialog.dismiss();
        }
    }
    //图片上传
    private void uploadFile() {
        // Same flow as uploadFile_yyzz for the zhenmian file, storing the URL in zm; it is run by
        // runnable.
        UploadpicEntity uploadpicEntity = parserResponse(UploadUtil.uploadPicFile(Register2Activity.this,
                zhenmian, Config.Upload), UploadpicEntity.class);
        if (uploadpicEntity != null && uploadpicEntity.getResultCode().equals("01")) {
            zm = uploadpicEntity.getData().getIMG_URL();

            mLoadingDialog.dismiss();
        }
    }
    //图片上传
    private void uploadFile2() {
        // Same flow for the fanmian file, storing the URL in fm; it is run by runnable2.
        UploadpicEntity uploadpicEntity = parserResponse(UploadUtil.uploadPicFile(Register2Activity.this,
                fanmian, Config.Upload), UploadpicEntity.class);
        if (uploadpicEntity != null && uploadpicEntity.getResultCode().equals("01")) {
            fm = uploadpicEntity.getData().getIMG_URL();

            mLoadingDialog.dismiss();
        }
    }
    //解析上传结果,为空或解析失败时返回null
    public <T> T parserResponse(String result, Class<T> clazz) {
        // An empty or null result becomes null, and callers treat null the same as a failed
        // upload.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        try {
            // Parsing into a JSONObject first makes any text that is not a JSON object fail here
            // and return null instead of reaching Gson.
            JSONObject object = new JSONObject(result);
            return new Gson().fromJson(object.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @OnClick({R.id.iv_back, R.id.tv_sfcs, R.id.tv_commit, R.id.et_yxqq, R.id.et_yxqz, R.id.et_yyzzyxqq, R.id.et_yyzzyxqz,
            R.id.iv_left, R.id.tv_left, R.id.iv_right, R.id.tv_right, R.id.photo2, R.id.photo3,R.id.photo1})
    public void onViewClicked(View view) {
        // One dispatcher serves every clickable view bound by the injector.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sfcs:
                showChooseDialog_quyu();
                break;
            case R.id.et_yxqq:
                // Each of the four date fields sets its own lor value just before showing the
                // shared picker.
                lor = -1;
                pvTime.show();
                break;
            case R.id.et_yxqz:
                lor = 1;
                pvTime.show();
                break;
            case R.id.et_yyzzyxqq:
                lor = -2;
                pvTime.show();
                break;
            case R.id.et_yyzzyxqz:
                lor = 2;
                pvTime.show();
                break;
            case R.id.tv_commit:

                // Checks run in order and stop at the first failure with a toast, so each tap
                // reports at most one problem. The type check applies only when user_type is "1";
                // for other types an empty bianma passes on to the next check.
                if (TextUtils.isEmpty(bianma) && user_type.equals("1")) {
                    showToast("请选择注册类型");
                    return;
                } else if (etDpmc.getText().toString().trim().length() == 0) {
                    showToast("请输入店铺名称");
                    return;
                } else if (tvSfcs.getText().toString().trim().length() == 0) {
                    showToast("请选择省份城市");
                    return;
                } else if (etXxzz.getText().toString().trim().length() == 0) {
                    showToast("请输入详细地址");
                    return;
                } else if (etGslxr.getText().toString().trim().length() == 0) {
                    showToast("请输入公司联系人");
                    return;
                } else if (etGsdh.getText().toString().trim().length() == 0) {
                    showToast("请输入公司联电话");
                    return;
                } else if (etFrxm.getText().toString().trim().length() == 0) {
                    showToast("请输入法人姓名");
                    return;
                } else if (etFrsfzh.getText().toString().trim().length() == 0) {
                    showToast("请输入法人身份证号");
                    return;
                } else if (etYxqq.getText().toString().trim().length() == 0) {
                    showToast("请选择身份证有效期");
                    return;
                } else if (etYxqz.getText().toString().trim().length() == 0) {
                    showToast("请选择身份证有效期");
                    return;
                } else if (etYyzzhm.getText().toString().trim().length() == 0) {
                    showToast("请输入营业执照号码");
                    return;
                } else if (etYyzzyxqq.getText().toString().trim().length() == 0) {
                    showToast("请选择营业执照有效期");
                    return;
                } else if (etYyzzyxqz.getText().toString().trim().length() == 0) {
                    showToast("请选择营业执照有效期");
                    return;
                } else if (yyz.length() == 0) {
                    showToast("请拍摄营业执照");
                    return;
                } else if (zm.length() == 0) {
                    showToast("请拍摄身份证正面");
                    return;
                } else if (fm.length() == 0) {
                    showToast("请拍摄身份证反面");
                    return;
                } else {
                    // Register checks one field again and then sends the form.
                    Register();
                }

                break;

            case R.id.iv_left:
                // The image and text of the left pair behave the same, and so do those of the
                // right pair.
                GS = 0;
                ivLeft.setImageResource(R.drawable.tc_choice_tick);
                ivRight.setImageResource(R.drawable.tc_choice_notick);
                break;
            case R.id.tv_left:
                GS = 0;
                ivLeft.setImageResource(R.drawable.tc_choice_tick);
                ivRight.setImageResource(R.drawable.tc_choice_notick);
                break;
            case R.id.iv_right:
                GS = 1;
                ivLeft.setImageResource(R.drawable.tc_choice_notick);
                ivRight.setImageResource(R.drawable.tc_choice_tick);
                break;
            case R.id.tv_right:
                GS = 1;
                ivLeft.setImageResource(R.drawable.tc_choice_notick);
                ivRight.setImageResource(R.drawable.tc_choice_tick);
                break;
            //拍照
            case R.id.photo1:
                // photo1 passes 4, photo2 passes 1 and photo3 passes 2; onActivityResult maps the
                // returned CODE back to a slot.
                takePhoto(4);
                break;
            case R.id.photo2:
                takePhoto(1);
                break;
            case R.id.photo3:
                takePhoto(2);
                break;
        }
    }

    /**
     * Starts at 0 and is set to ±1 or ±2 only by the date-field clicks.
     */
    int lor = 0;


    /**
     * Runs on a new thread per photo taken. It uploads the front-slot file and then sends an empty
     * message to handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            uploadFile();//具体实现上传就是上面的那个方法
            Message message = new Message();
            handler.sendMessage(message);
            Looper.myLooper().quit();
            Looper.loop();
        }
    };
    /**
     * Created in a field initializer while the activity is being constructed, so it is bound to
     * that thread's Looper; its handleMessage only calls super.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Same pattern as runnable for the fanmian slot, using handler2.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            uploadFile2();//具体实现上传就是上面的那个方法
            Message message = new Message();
            handler2.sendMessage(message);
            Looper.myLooper().quit();
            Looper.loop();
        }
    };
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Same pattern for the yinyezhao slot, using handler3; both CODE 3 and CODE 4 photos reach it.
     */
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            uploadFile_yyzz();//具体实现上传就是上面的那个方法
            Message message = new Message();
            handler3.sendMessage(message);
            Looper.myLooper().quit();
            Looper.loop();
        }
    };
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Written on upload threads and read on the main thread in onViewClicked and Register. They
     * stay "" until an upload succeeds, and a later upload replaces the value.
     */
    String zm = "";
    String fm = "";
    String yyz = "";

    private UploadpicEntity uploadpicEntity;



    private void Register() {
        // Same check as the commit path, kept so Register itself refuses to post without this
        // field.
        if (StringUtil.isEmpty(etYyzzhm.getText().toString())) {
            showToast("请输入营业执照号码");
            return;
        }
        // A new client is created for each registration attempt and stored in the mOkHttpClient
        // field.
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();  //创建表单请求体
        // The code, phone and password come from the launching intent and are forwarded unchanged.
        formBody.add("YZM", getIntent().getStringExtra("YZM"));
        formBody.add("PHONE", getIntent().getStringExtra("PHONE"));
        formBody.add("LOGIN_PASSWORD", getIntent().getStringExtra("MM"));
        formBody.add("USER_TYPE", getIntent().getStringExtra("lor"));
        formBody.add("SHOP_NAME", etDpmc.getText().toString());
        formBody.add("PROVINCE", sheng);
        formBody.add("CITY", shi);
        formBody.add("AREA", qv);
        formBody.add("ADDRESS", etXxzz.getText().toString());
        formBody.add("COMPANY_CONTACTS", etGslxr.getText().toString());
        formBody.add("COMPANY_TEL", etGsdh.getText().toString());
        formBody.add("LEGAL_PRESON", etFrxm.getText().toString());
        formBody.add("LEGAL_PRESON_ID", etFrsfzh.getText().toString());
        formBody.add("START_TIME", etYxqq.getText().toString());

        // The unit suffix is always appended, even when the field is hidden or empty: "12" is sent
        // as "12万头" and "" as "万头".
        formBody.add("SUPPLIER_SCALE", etQygm.getText().toString() + "万头");
        formBody.add("SUPPLIER_TYPE", etQylx.getText().toString());


        formBody.add("BUSINESS_START_TIME", etYyzzyxqq.getText().toString());
        if (etYxqz.getText().toString().length() != 0) {
            formBody.add("BUSINESS_END_TIME", etYyzzyxqz.getText().toString());
        }
        formBody.add("BUSINESS_ID", etYyzzhm.getText().toString());
        formBody.add("BUSINESS_IMG", yyz);//营业执照
        formBody.add("FIRST_ID_IMG", zm);//法人纸面
        formBody.add("SECOND_ID_IMG", fm);//法人反面

        // "" when no type was chosen or the type section was hidden.
        formBody.add("PURCHASERS_TYPE",bianma);
        Request request = new Request.Builder()
                .url(Config.Register).post(formBody.build()).build();
        //创建一个call对象,参数就是Request请求对象
        mOkHttpClient.newCall(request).enqueue(new Callback() {
         @Override
            public void onFailure(Call call, IOException e) {//请求失败执行的方法
                Log.i("wangshu", e.toString());
                Register2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is copied into a final string for the UI
                // runnable.
                final String st = response.body().string();
                Log.v("RegisterRegister", st);
                Register2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The response must have resultCode and message keys; a missing key or
                            // non-JSON body throws JSONException, which is only printed, so the
                            // user sees no toast.
                            JSONObject object = new JSONObject(st);
                            String resultCode = object.getString("resultCode");
                            // The server message is shown for every parsed response, whether it
                            // succeeded or not.
                            showToast(object.getString("message"));
                            // Only "01" dismisses the loading dialog, opens the login screen and
                            // closes this one; any other code leaves the form open for another
                            // attempt.
                            if (resultCode.equals("01")) {
                                Register2Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mLoadingDialog.dismiss();
                                        startActivity(new Intent(Register2Activity.this, LoginActivity.class));
                                        finish();
                                    }
                                });


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }


    /**
     * Code of the selected registration type, filled by the spinner listener.
     */
    private String bianma = "";
    //获取注册类型
    public void getRegisterType() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();  //创建表单请求体
        // The parentId is a fixed string sent as is.
        formBody.add("parentId", "8046bb4e6af44d4988032701dbc183c3");
        Request request = new Request.Builder()
                .url(Config.GetDictByParentId)
                .post(formBody.build())
                .build();
        //创建一个call对象,参数就是Request请求对象
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("注册类型的error：", e.toString());
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                String st = response.body().string();
                Log.i("注册类型的返回：", st);
                // Parsing happens on the network thread. A null result or a code other than "01"
                // returns silently, leaving the spinner unfilled and bianma "".
                GetDictByParentIdBean getDictByParentIdBean = parserResponse(st, GetDictByParentIdBean.class);
                if (getDictByParentIdBean == null || !"01".equals(getDictByParentIdBean.getResultCode())) {

                    return;
                }
                // Only building the adapter and setting it on the spinner is posted to the UI
                // thread.
                Register2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSpinnerAdapter(getDictByParentIdBean.getDictionaries());
                    }
                });

            }
        });
    }
    //选择注册类型
    private void initSpinnerAdapter(final List<GetDictByParentIdBean.DictionariesBean> dictionaries) {
        final List<String> list = new ArrayList<>();
        // A placeholder sits at position 0, so spinner positions are one ahead of dictionaries
        // indices.
        list.add("---请选择---");
        for (int i = 0; i < dictionaries.size(); i++) {
            list.add(dictionaries.get(i).getNAME());
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
        sp_type.setAdapter(adapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: position 3 maps to dictionaries index 2. The placeholder at position 0
                // gives -1 and clears bianma, so the commit type check fails again.
                int p = position - 1;
                if (p >= 0) {
                    bianma = dictionaries.get(p).getBIANMA();
                    // An exact name match chooses one of two label sets for the four license
                    // labels; every other entry gets the default set.
                    if (dictionaries.get(p).getNAME().equals("事业单位")) {
                        tv_yyzzNO.setText("企业登记证书编号");
                        tv_yyzzStartTime.setText("企业登记证书有效期起");
                        tv_yyzzEndTime.setText("企业登记证书有效期止");
                        tv_yyzzImg.setText("企业登记证书");
                    } else {
                        tv_yyzzNO.setText("营业执照号码");
                        tv_yyzzStartTime.setText("营业执照有效期起");
                        tv_yyzzEndTime.setText("营业执照有效期止");
                        tv_yyzzImg.setText("营业执照");
                    }
                } else {
                    bianma = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    //图片转文件
    public File getFile(Bitmap bm) {
        // Compresses to JPEG at quality 50 in memory, then copies the bytes in 100 KB chunks to
        // temp.jpg at the external storage root. Each call overwrites the same file, and the File
        // is returned even when writing threw.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x = 0;
            byte[] b = new byte[1024 * 100];
            try {
                while ((x = is.read(b)) != -1) {
                    fos.write(b, 0, x);
                }
            } finally {
                fos.close();
            }
            return file;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Gson target for an upload reply: resultCode "01" is what the upload methods accept, and
     * data.IMG_URL is the string they keep in zm, fm or yyz.
     */
    public class UploadpicEntity extends BaseEnitity {


        /**
         * resultCode : resultCode
         * message : message
         * data : {"IMG_URL":"IMG_URL"}
         */

        private String message;
        private String resultCode;
        private DataBean data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Holds the single IMG_URL string nested under data in the reply.
         */
        class DataBean {
            /**
             * IMG_URL : IMG_URL
             */

            private String IMG_URL;

            public String getIMG_URL() {
                return IMG_URL;
            }

            public void setIMG_URL(String IMG_URL) {
                this.IMG_URL = IMG_URL;
            }
        }
    }
    /**
     * Without camera permission this only requests it with request code 18 and returns without
     * opening the camera, so the user has to tap again after granting.
     */
    private void takePhoto(int code) {
        //验证是否许可权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            return;
        }
        // The code is passed to the camera screen, and onActivityResult reads a CODE extra to
        // choose the slot.
        CameraActivity.openCertificateCamera(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 19 with result 20 is handled; any other result, including a cancel, is
        // ignored.
        if (requestCode == 19 && resultCode == 20) {
            String path = CameraActivity.getResult(data);
            // CODE 1 fills photo2, zhenmian and runnable; CODE 2 fills photo3, fanmian and
            // runnable2; CODE 3 and CODE 4 both fill photo1, yinyezhao and runnable3. An empty
            // path skips the slot. Retaking a photo starts another upload, and whichever succeeds
            // last sets the URL.
            if (data.getIntExtra("CODE", -1) == 1 && !TextUtils.isEmpty(path)) {
                photo2.setImageBitmap(BitmapFactory.decodeFile(path));
                zhenmian = new File(path);
                new Thread(runnable).start();
            } else if (data.getIntExtra("CODE", -1) == 2 && !TextUtils.isEmpty(path)) {
                photo3.setImageBitmap(BitmapFactory.decodeFile(path));
                fanmian = new File(path);
                new Thread(runnable2).start();
            } else if (data.getIntExtra("CODE", -1) == 3 && !TextUtils.isEmpty(path)) {
                photo1.setImageBitmap(BitmapFactory.decodeFile(path));
                yinyezhao = new File(path);
                new Thread(runnable3).start();
            }else if (data.getIntExtra("CODE", -1) == 4 && !TextUtils.isEmpty(path)) {
                photo1.setImageBitmap(BitmapFactory.decodeFile(path));
                yinyezhao = new File(path);
                new Thread(runnable3).start();
            }
        }
    }
}
