/*
 * 用户登录界面: the user picks one of two account kinds, then the phone and password are posted as a
 * form to Config.Login. On success the session data goes into AppDataCache and MainActivity opens.
 * onCreate first clears the cached session id and class id, fills the inputs from the cache and
 * asks for any missing runtime permissions. The type field is set by the two tab clicks in
 * onViewClicked and read by Login when it builds the form. OkHttp callbacks run off the main
 * thread, so each UI update is posted through runOnUiThread, either directly or via
 * showLoginError.
 */
package com.bratevex.jkrgyl.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.BroadCastAction;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.UtilsStyle;
import com.bratevex.jkrgyl.MainActivity;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.dialog.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 */

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.tv_cgs)
    TextView tvCgs;
    @InjectView(R.id.view_cgs)
    View viewCgs;
    @InjectView(R.id.tv_gys)
    TextView tvGys;
    @InjectView(R.id.view_gys)
    View viewGys;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.tv_return)
    TextView tv_return;
    /**
     * Holds 1 while the tv_cgs tab is selected (the default) and 2 after tv_gys is tapped. Login
     * sends it as USER_TYPE.
     */
    int type = 1;

    /**
     * Passed to requestPermissions. onRequestPermissionsResult does not compare against it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole phone field rather than the changed slice, after trimming. Typing
            // the 11th digit moves focus to the password field, while a 12th character moves it
            // again only if the text is trimmed back to 11.
            if (etPhone.getText().toString().trim().length() == 11) {
                etPsw.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        // Sends a broadcast with only an action and no extras, every time this screen is created.
        Intent intent1 = new Intent();
        intent1.setAction(BroadCastAction.shoudaotuisong1);
        sendBroadcast(intent1);
        // Opening this screen drops the cached session and class id. A later jump to MainActivity
        // through tv_return therefore carries an empty session.
        AppDataCache.getInstance().setSessionId("");
        AppDataCache.getInstance().setCLASSES_ID("");

        etPhone.addTextChangedListener(textWatcher);
        // Must be set before Login runs, since Login and its callbacks show and dismiss this
        // dialog.
        super.mLoadingDialog = new LoadingDialog(LoginActivity.this);
        //permission权限
        getPersimmions();

        // The cached values come from the last tap on tv_login (trimmed) or from the last
        // successful login (as typed).
        etPhone.setText(AppDataCache.getInstance().getPHONE());
        etPsw.setText(AppDataCache.getInstance().getPASSWORD());
        // Reporting TYPE_CLASS_PHONE makes the soft keyboard show a phone pad for the password.
        // Capitalize.NONE and autotext false leave typed text unchanged.
        etPsw.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false) {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

        });

        // finish() removes the login screen, so Back from MainActivity does not return here.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, so the translucent status bar styling is reapplied each time the screen
        // becomes visible again.
        UtilsStyle.setTranslateStatusBar(this);//透明状态栏
        UtilsStyle.setStatusBarMode(this, false);
    }

    /**
     * Reached through the generated injector's listeners. The click on tv_return is handled
     * separately in onCreate.
     */
    @OnClick({R.id.tv_regist, R.id.tv_forgetpsw, R.id.tv_login, R.id.tv_cgs, R.id.tv_gys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The trimmed inputs are cached before the request, so even a failed attempt is
                // prefilled next time.
                AppDataCache.getInstance().setPHONE(etPhone.getText().toString().trim());
                AppDataCache.getInstance().setPASSWORD(etPsw.getText().toString().trim());
                Login();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(LoginActivity.this, YSZCWebViewActivity.class));
                break;
            case R.id.tv_forgetpsw:
                startActivity(new Intent(LoginActivity.this, FindBackPasswordActivity.class));
                break;
            case R.id.tv_cgs:
                // The selected tab's text gets the first color and the other tab's text the
                // second. The underline views swap visibility to match.
                tvCgs.setTextColor(Color.parseColor("#24aa87"));
                tvGys.setTextColor(Color.parseColor("#666666"));
                viewCgs.setVisibility(View.VISIBLE);
                viewGys.setVisibility(View.GONE);
                type = 1;
                break;
            case R.id.tv_gys:
                tvCgs.setTextColor(Color.parseColor("#666666"));
                tvGys.setTextColor(Color.parseColor("#24aa87"));
                viewCgs.setVisibility(View.GONE);
                viewGys.setVisibility(View.VISIBLE);
                type = 2;
                break;
        }
    }

    /**
     * A new OkHttpClient is built on every call. The request is enqueued, so this method returns
     * at once and the result arrives in the callback.
     */
    private void Login() {
        mLoadingDialog.show();
        mOkHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("PHONE", etPhone.getText().toString().trim());
        formBuilder.add("LOGIN_PASSWORD", etPsw.getText().toString().trim());
        // Turns the tab choice into the string "1" or "2".
        formBuilder.add("USER_TYPE", type + "");
        requestBuilder.url(Config.Login).post(formBuilder.build());
        Request request = requestBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("LoginLogin", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        showToast("网络错误，请检查网络...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in result for both logging and
                // parsing.
                String result = response.body().string();
                JsonFormat.i("LoginLogin", JsonFormat.format(result));
                try {
                    JSONObject jo = new JSONObject(result);
                    String resultCode = jo.getString("resultCode");
                    Log.v("wangshu", resultCode);
                    // Any resultCode other than "01" counts as a rejection, and the server's
                    // message is shown. If "message" is absent, getString throws and the catch
                    // shows the generic error instead.
                    if (!resultCode.equals("01")) {
                        mLoadingDialog.dismiss();
                        showToast(jo.getString("message"));
                        return;
                    }
                    // An empty or absent SESSION_ID is treated as a failure and goes to the else
                    // branch with the generic error toast.
                    String session_id = jo.optJSONObject("data").optString("SESSION_ID");
                    if (!TextUtils.isEmpty(session_id)) {
                        AppDataCache.getInstance().setSessionId(session_id);
                        AppDataCache.getInstance().setAPPUSER_ID(jo.optJSONObject("data").optString("APPUSER_ID"));
                        // Here the field text is stored untrimmed, overwriting the trimmed values
                        // cached at the click.
                        AppDataCache.getInstance().setPHONE(etPhone.getText().toString());
                        AppDataCache.getInstance().setPASSWORD(etPsw.getText().toString());
                        // CLASSES_ID follows USER_TYPE from the response, not the type that was
                        // sent. 1 gives "CGS", 2 gives "JXS", and any other value leaves the empty
                        // string set in onCreate.
                        if(jo.optJSONObject("data").optInt("USER_TYPE")==1){
                            AppDataCache.getInstance().setCLASSES_ID("CGS");
                        }else if(jo.optJSONObject("data").optInt("USER_TYPE")==2){
                            AppDataCache.getInstance().setCLASSES_ID("JXS");
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                mLoadingDialog.dismiss();
                                finish();
                            }
                        });

                    } else {
                        showLoginError("登录失败，请稍后重试");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoginError("登录失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Dismisses the dialog and shows msg on the main thread, so it can be called from the OkHttp
     * callback thread.
     */
    private void showLoginError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 收集尚未授予的权限，一次性申请
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
