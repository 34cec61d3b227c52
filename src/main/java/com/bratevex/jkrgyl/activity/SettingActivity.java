/*
 * A settings menu that routes each tapped row by view id to another screen: about us, the payment
 * password screen and the login password change; the back button closes it.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.mine.ChangeLoginPasswordActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_gywm, R.id.ll_zfmm, R.id.ll_szmm, R.id.tv_tcdl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_gywm://关于我们
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.ll_zfmm://支付密码
                // The payment password row opens ChangePayment1PasswordActivity, not
                // SetPaymentPasswordActivity.
                startActivity(new Intent(SettingActivity.this, ChangePayment1PasswordActivity.class));
                break;
            case R.id.ll_szmm://修改登录密码
                startActivity(new Intent(SettingActivity.this, ChangeLoginPasswordActivity.class));
                break;
            // Logout only opens LoginActivity and closes this screen; nothing in this method
            // clears the session held in AppDataCache.
            case R.id.tv_tcdl://退出登录
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }
}
