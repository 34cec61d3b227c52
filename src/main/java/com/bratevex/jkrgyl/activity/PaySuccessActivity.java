/*
 * Confirms a finished payment: on creation it broadcasts an Intent with the action
 * "PaySuccessActivity" for any registered receiver. Its two buttons then open either MainActivity
 * or OrderDetailsActivity, passing on the ORDER_ID this screen was started with.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.bratevex.jkrgyl.MainActivity;
import com.bratevex.jkrgyl.R;

public class PaySuccessActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.inject(this);
        sendBroadcast(new Intent("PaySuccessActivity"));
    }

    /**
     * Both buttons start another screen without calling finish, so this screen stays on the back
     * stack.
     */
    @OnClick({R.id.tv_fhsy, R.id.tv_ckdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fhsy:
                startActivity(new Intent(this,MainActivity.class));
                break;
            case R.id.tv_ckdd:
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("ORDER_ID",getIntent().getStringExtra("ORDER_ID")));
                break;
        }
    }
}
