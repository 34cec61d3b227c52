/*
 * Shows the activity_my_payment layout and nothing else; it binds no views and makes no requests.
 */
package com.bratevex.jkrgyl.activity;

import android.os.Bundle;

import com.framework.base.BaseActivity;
import com.bratevex.jkrgyl.R;

public class MyPaymentActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_payment);

    }
}
