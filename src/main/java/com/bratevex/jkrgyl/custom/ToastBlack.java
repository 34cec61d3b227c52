/*
 * Builds a fresh TextView on every call and shows it as a toast's custom view, with sizes scaled
 * by screen density.
 */
package com.bratevex.jkrgyl.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with white text on a dark rounded background.
 */
public class ToastBlack {

    public static void showText(Context context, String text, boolean isLong) {
        // density turns dp into pixels. At density 2.0 the corner radius becomes 12 px and the
        // padding 32 px by 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // In #CC000000 the first pair is alpha, so the black background is about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(background);
        textView.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));

        // Using the application context keeps the toast from holding on to the calling activity.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(textView);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
