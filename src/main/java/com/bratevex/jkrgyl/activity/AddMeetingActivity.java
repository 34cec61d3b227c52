/*
 * Lets the user photograph a document, uploads it, then posts an account entry and a chosen type
 * together with the returned file URL. Tapping the photo opens the certificate camera. The camera
 * result in onActivityResult shows a preview, stores the file in yinyezhao and starts runnable3,
 * whose uploadFile_yyzz stores the returned image URL in yyz. ApplyMeeting reads yyz, etKhzh and
 * bianma (set by the spinner listener) and posts them. When an account comes back it opens
 * AddCustomer2Activity with the account's details and closes, so the upload must have succeeded
 * before the submit gets past its first check.
 */
package com.bratevex.jkrgyl.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.BaseEnitity;
import com.framework.base.Config;
import com.framework.base.UploadUtil;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.google.gson.Gson;
import com.bratevex.jkrgyl.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import win.smartown.android.library.certificateCamera.CameraActivity;

public class AddMeetingActivity extends BaseActivity {
    /**
     * Photo file chosen in onActivityResult and read by uploadFile_yyzz, so it must be set before
     * runnable3 starts.
     */
    private File yinyezhao;
    @InjectView(R.id.photo1)
    ImageView photo1;
    @InjectView(R.id.et_khzh)
    EditText etKhzh;
    @InjectView(R.id.sp_type)
    Spinner sp_type;


    private UploadpicEntity uploadpicEntity;

    /**
     * URL returned by the upload. It stays empty until an upload answers with result code "01",
     * and ApplyMeeting refuses to send while it is empty.
     */
    private String yyz = "";
    /**
     * Sent as USER_TYPE: "1" or "2" from the spinner, or empty while its first entry is selected.
     */
    private String bianma="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // must precede initSpinnerAdapter, which uses sp_type.
        ButterKnife.inject(this);
        initSpinnerAdapter();
    }


    /**
     * Started on a new thread from onActivityResult so the upload call stays off the main thread.
     * prepare() gives this thread a message queue; it is quit before loop(), so loop() returns at
     * once and the thread ends, as in Register2Activity.
     */
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            uploadFile_yyzz();
            Message msg = new Message();
            handler3.sendMessage(msg);
            Looper.myLooper().quit();
            Looper.loop();
        }
    };
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it is tied to the main looper; the empty message from runnable3 only reaches the default
     * handleMessage.
     */
    Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.iv_back, R.id.photo1,R.id.tv_chazhao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes this screen.
                finish();
                break;
            case R.id.photo1:
                takePhoto(4);
                break;
            case R.id.tv_chazhao:
                ApplyMeeting();
                break;
        }
    }
    /**
     * Fills the spinner with a leading prompt entry and two types, and turns the selected position
     * into bianma.
     */
    private void initSpinnerAdapter() {
        final ArrayList<String> typeList = new ArrayList<>();
        typeList.add("---请选择---");
        typeList.add("采购商");
        typeList.add("供应商");
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, typeList);
        sp_type.setAdapter(adapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt and clears bianma; picking the third entry, position 2,
                // gives 2-1>=0 and sets bianma to "2".
                if (position-1>=0) {
                    bianma = position+"";
                }else{
                    bianma = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void takePhoto(int code) {
        // Without camera permission this tap only requests it, with request code 18, and no camera
        // opens; the user has to tap again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            CameraActivity.openCertificateCamera(this, code);
        }
    }

    /**
     * Checks yyz, then the account text, then bianma, stopping with a toast at the first empty
     * one; only after all three pass is the form queued for sending.
     */
    private void ApplyMeeting() {
        if (StringUtil.isEmpty(yyz)){
            Toast.makeText(this,"请上传附件",Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(etKhzh.getText().toString())){
            Toast.makeText(this,"请填写账户",Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(bianma)){
            Toast.makeText(this,"请选择类型",Toast.LENGTH_SHORT).show();
            return;
        }

        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        formBody.add("PHONE", etKhzh.getText().toString());
        formBody.add("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID());
        formBody.add("FILE_URL", yyz);
        formBody.add("USER_TYPE", bianma);
        Request request = new Request.Builder()
                .url(Config.ApplyMeeting)
                .post(formBody.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        // The callbacks run off the main thread; a network failure is only logged, so the user
        // gets no message.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("ApplyMeeting", JsonFormat.format(res));
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Result "06" sends the user to LoginActivity and closes this screen; a code
                    // other than "06", "01" or "00" is ignored.
                    if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(AddMeetingActivity.this, LoginActivity.class));
                        AddMeetingActivity.this.finish();
                    } else if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("01")) {
                        // Whether an account was found is judged by the size of the data object:
                        // fewer than 10 keys, for example an empty object, counts as no such
                        // account.
                        if (jsonObject.optJSONObject("data").length()<10){
                            showToast("无此账户");
                        }else {
                            // Passes the account's logo, shop name, phone and id to
                            // AddCustomer2Activity; SALESEMPLOYEE_ID also carries data's
                            // APPUSER_ID value.
                            startActivity(new Intent(AddMeetingActivity.this, AddCustomer2Activity.class)
                                    .putExtra("LONG_LOGO", jsonObject.optJSONObject("data").optString("LONG_LOGO"))
                                    .putExtra("SHOP_NAME", jsonObject.optJSONObject("data").optString("SHOP_NAME"))
                                    .putExtra("PHONE", jsonObject.optJSONObject("data").optString("PHONE"))
                                    .putExtra("APPUSER_ID", jsonObject.optJSONObject("data").optString("APPUSER_ID"))
                                    .putExtra("SALESEMPLOYEE_ID", jsonObject.optJSONObject("data").optString("APPUSER_ID"))
                            );
                            AddMeetingActivity.this.finish();
                        }
                    } else if (jsonObject.optString("resultCode") != null & jsonObject.optString("resultCode").equals("00")) {
                        // Result "00" shows the server's own message text.
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the runnable3 thread. It uploads yinyezhao to Config.Upload and, only on result code
     * "01", stores the image URL in yyz and dismisses the loading dialog; any other reply leaves
     * yyz as it was.
     */
    private void uploadFile_yyzz() {
        String URL = Config.Upload;
        String state_yyzz = UploadUtil.uploadPicFile(this, yinyezhao, URL);
        uploadpicEntity = parserResponse(state_yyzz, UploadpicEntity.class);
        // parserResponse yields null for an empty or unparsable upload response
        if (uploadpicEntity != null && "01".equals(uploadpicEntity.getResultCode())) {
            yyz = uploadpicEntity.getData().getIMG_URL();
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Gson fills this by field name from the upload reply: message, resultCode and data.IMG_URL.
     */
    public class UploadpicEntity extends BaseEnitity {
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

        class DataBean {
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
     * The text is parsed as a JSONObject first, so anything that is not a JSON object throws, is
     * printed and yields null; otherwise Gson maps it onto gsonClazz, leaving fields absent from
     * the JSON null.
     */
    public <T> T parserResponse(String response, Class<T> gsonClazz) {
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        T targetObject = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Gson gson = new Gson();
            targetObject = gson.fromJson(jsonObject.toString(), gsonClazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetObject;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only the camera result with request code 19 and result code 20 is handled. CODE 3 and
        // CODE 4 take the same path, and takePhoto passes 4.
        if (requestCode == 19 && resultCode == 20) {
            String imagePath = CameraActivity.getResult(data);
            if (data.getIntExtra("CODE", -1) == 3 && !TextUtils.isEmpty(imagePath)) {
                photo1.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                // Set before the thread starts, because uploadFile_yyzz reads it on that thread.
                yinyezhao = new File(imagePath);
                new Thread(runnable3).start();
            } else if (data.getIntExtra("CODE", -1) == 4 && !TextUtils.isEmpty(imagePath)) {
                photo1.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                yinyezhao = new File(imagePath);
                new Thread(runnable3).start();
            }
        }
    }
}
