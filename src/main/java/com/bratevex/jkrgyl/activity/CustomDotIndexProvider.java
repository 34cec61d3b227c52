/*
 * Supplies ImageWatcher with a page indicator. initialView builds an indicator pinned to the
 * bottom center and clears the layout flag. The first onPageChanged after that fills the indicator
 * from the size of the image list, and later calls only move the selection.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.bratevex.jkrgyl.R;

import java.util.List;

/**
 * 指示器样式
 */

public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {

    /**
     * Stays false until the first page change after initialView, and decides between reset and
     * select.
     */
    private boolean initLayout;
    private IndicatorView indicatorView;


    @Override
    public View initialView(Context context) {

        FrameLayout.LayoutParams lpWrap = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lpWrap.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(lpWrap);

        // 获取屏幕密度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //设置margins
        lpWrap.setMargins(0, 0, 0, (int) (20 * displayMetrics.density + 0.5));

        initLayout = false;
        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> datas) {
        if (!initLayout) {
            initLayout = true;
            indicatorView.reset(datas.size(), position, R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        } else {
            indicatorView.select(position, R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        }
    }
}
