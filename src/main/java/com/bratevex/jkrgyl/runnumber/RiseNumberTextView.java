/*
 * Counts its own text up from zero to a stored target. withNumber records the target and returns
 * the view for chaining, and start then runs a one-second float animation. If start runs without
 * withNumber, the count goes to the default of 0.
 */
package com.bratevex.jkrgyl.runnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts up from 0 to the number given to withNumber when start runs, showing two
 * decimals.
 */
public class RiseNumberTextView extends TextView {

    private float number;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        return this;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame rewrites the text with two decimals, so a target of 12.5 ends on
                // "12.50".
                setText(String.format(Locale.CHINA, "%.2f", (float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
