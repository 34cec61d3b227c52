/*
 * Builds its whole view in code: a spinner above the "加载中..." text on a dark rounded box sized in
 * dp.
 */
package com.bratevex.jkrgyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress box that the user cannot cancel. Callers close it with dismiss.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // Theme_Panel gives a window with no frame or title, so only the rounded box is drawn.
        super(context, android.R.style.Theme_Panel);
        // Sizes are in dp. At density 3.0 the padding is 60 px, the corner radius 24 px and the
        // text gap 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackground(background);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(text);

        setContentView(content);
        // With cancel turned off, the back key and outside taps are ignored, so the box stays
        // until dismiss is called.
        setCancelable(false);
    }
}
