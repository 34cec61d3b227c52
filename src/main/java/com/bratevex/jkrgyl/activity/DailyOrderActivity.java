/*
 * Shows the daily order layout; the activity does nothing beyond setting its content view.
 */
package com.bratevex.jkrgyl.activity;

import android.os.Bundle;

import com.framework.base.BaseActivity;
import com.bratevex.jkrgyl.R;

 public class DailyOrderActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_order);
	}

}
