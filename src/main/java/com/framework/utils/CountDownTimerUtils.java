/*
 * Turns a TextView into a resend-code countdown: each tick disables clicks and shows the remaining
 * seconds in grey, and at the end the label returns to "发送验证码", clicks are re-enabled and the
 * colour changes back. Per CountDownTimer, nothing runs until start() is called.
 */
package com.framework.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;


    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division truncates, so 59,999 ms left shows as 59S.
        mTextView.setText(millisUntilFinished / 1000 + "S" + "后可以重发");
        //设置倒计时时间

        //设置按钮为灰色，这时是不能点击的
        mTextView.setTextColor(Color.parseColor("#999999"));
        Spannable span = new SpannableString(mTextView.getText().toString());  //获取按钮的文字
        span.setSpan(new ForegroundColorSpan(Color.GRAY), 0, mTextView.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    }

    @Override
    public void onFinish() {
        mTextView.setText("发送验证码");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setTextColor(Color.parseColor("#FF6b6b"));
    }
}
