/*
 * Sets a remark on an order. The confirm button needs a non-blank note; SetRemark then posts it
 * trimmed, with the session id and the ORDER_ID intent extra, to Config.SetRemark. A "06" reply
 * opens login and closes, "01" shows the server message and closes, and other codes only show the
 * message.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.Config;
import com.framework.utils.AppDataCache;
import com.framework.utils.JsonFormat;
import com.framework.utils.StringUtil;
import com.bratevex.jkrgyl.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置备注
 */
public class SetTheNoteActivity extends BaseActivity {

    @InjectView(R.id.et_beizhu)
    EditText etBeizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_the_note);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_queding:
                // The text is trimmed before the check, so a note of only spaces such as "   " is
                // rejected.
                if (StringUtil.isEmpty(etBeizhu.getText().toString().trim())) {
                    showToast("请输入备注");
                } else {
                    SetRemark();
                }
                break;
        }
    }

    private void SetRemark() {
        mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("SESSION_ID", AppDataCache.getInstance().getSessionId());
        // ORDER_ID comes from the intent and selects the order the remark is set on.
        formBody.add("ORDER_ID", getIntent().getStringExtra("ORDER_ID"));
        // The trimmed text is sent, so " ok " is posted as "ok".
        formBody.add("REMARK", etBeizhu.getText().toString().trim());
        Request request = new Request.Builder()
                .url(Config.SetRemark)
                .post(formBody.build())
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A network failure is only logged; the user sees no message and the screen stays
                // open.
                Log.i("wangshu", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String res = response.body().string();
                JsonFormat.i("SetRemark", JsonFormat.format(res));
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.optString("resultCode").equals("06")) {
                        showToast("请重新登录");
                        startActivity(new Intent(SetTheNoteActivity.this, LoginActivity.class));
                        SetTheNoteActivity.this.finish();
                    } else if (jsonObject.optString("resultCode").equals("01")) {
                        showToast(jsonObject.optString("message"));
                        SetTheNoteActivity.this.finish();
                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed, with no message to the user.
                    e.printStackTrace();
                }
            }
        });
    }
}
