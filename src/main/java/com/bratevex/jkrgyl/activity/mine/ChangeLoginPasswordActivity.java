/*
 * Lets a signed-in user change the login password. The commit listener checks the three inputs in
 * a fixed order and only then calls submit. submit reads the fields again and posts them along
 * with the session and user ids. The server's message is shown, and a resultCode of "01" sends the
 * user to the login screen and closes this one.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.StringUtil;
import com.framework.utils.Utils;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.LoginActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPasswordActivity extends BaseActivity {

    @InjectView(R.id.newPassEdit)
    EditText newPassEdit;
    @InjectView(R.id.renewpassEdit)
    EditText renewpassEdit;
    @InjectView(R.id.commit_btn)
    Button commit_btn;
    @InjectView(R.id.passEdit)
    EditText passEdit;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);
        ButterKnife.inject(this);
        mContext = this;
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = passEdit.getText().toString();
                String nNewPass = newPassEdit.getText().toString();
                String oNewPass = renewpassEdit.getText().toString();

                // The checks run in order and stop at the first failure: empty old password, empty
                // new password, a repeat that does not match, then length. For a new password
                // "12345" typed twice, the match check passes and the length check rejects it.
                if (StringUtil.isEmpty(old)) {
                    Toast.makeText(mContext, "请输入旧密码", Toast.LENGTH_SHORT).show();
                } else {
                    if (StringUtil.isEmpty(nNewPass)) {
                        Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!nNewPass.equals(oNewPass)) {
                            Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the length is tested here: 6 and 20 characters pass, 5 and 21
                            // fail.
                            if (nNewPass.length() >= 6 && nNewPass.length() <= 20) {
                                // submit runs only when Utils.isFastClick() returns true;
                                // otherwise the tap does nothing.
                                if (Utils.isFastClick()) {
                                    submit();
                                }
                            } else {
                                Toast.makeText(mContext, "密码应由6-20位字母和数字组成", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the fields itself rather than taking them as arguments, so it relies on the click
     * listener having checked them just before.
     */
    private void submit() {
        final String old = passEdit.getText().toString();
        final String npass = newPassEdit.getText().toString();
        final String nrpass = renewpassEdit.getText().toString();
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        builder.add("APPUSER_ID", AppDataCache.getInstance().getAPPUSER_ID());
        builder.add("oldPassword", old);
        builder.add("newPassword", npass);
        // The new password and its repeat are both sent.
        builder.add("newPassword1", nrpass);
        Request request = new Request.Builder().url(Config.updateNewPassword).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String str = e.toString();
                Log.i(("tester"), str);
                // onFailure runs on OkHttp's thread, so the toast is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                Log.v("getCode", str);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(str);
                            // getString throws if resultCode or message is missing; the catch
                            // below only prints the stack trace, and the user sees no toast.
                            String resultCode = object.getString("resultCode");
                            showToast(object.getString("message"));
                            if (resultCode.equals("01")) {
                                // This code already runs on the UI thread, so runOnUiThread runs
                                // the block at once, after the toast with the server's message.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("密码修改成功，请重新登录");
                                        startActivity(new Intent(ChangeLoginPasswordActivity.this, LoginActivity.class));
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
}
