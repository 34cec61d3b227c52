/*
 * Draws a row of page-indicator dots. reset rebuilds the row with count square image views and
 * then calls select, which repaints every dot so only the one at position uses selectedRes.
 * Calling select again with a new position moves the highlight without rebuilding the row.
 */
package com.bratevex.jkrgyl.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots for an image pager: one dot per page, the selected one drawn with its own drawable.
 */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void reset(int count, int position, int normalRes, int selectedRes) {
        removeAllViews();
        // The dot size is 6dp in pixels: at density 2.0 it is 12px, with 6px margins on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        select(position, normalRes, selectedRes);
    }

    /**
     * A position outside 0..count-1 leaves every dot with normalRes.
     */
    public void select(int position, int normalRes, int selectedRes) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectedRes : normalRes);
        }
    }
}
