/*
 * Shows a focusable white popup of a given size under an anchor view, holding a vertical list of
 * text rows inside a ScrollView. addAction builds one row per item and fixes that row's position
 * when it is added. Clicking a row first dismisses the popup and then calls the listener with the
 * item and that position, so setItemOnClickListener has to be called before any row is clicked.
 */
package com.framework.utils.TitlePopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 分类下拉弹窗，按添加顺序列出各项，点击时回调该项及其位置
 */
public class TypeTitlePopup extends PopupWindow {

    private Context mContext;
    private LinearLayout mItemLayout;
    private OnItemOnClickListener mItemOnClickListener;

    public TypeTitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        setWidth(width);
        setHeight(height);
        // Being focusable and touchable outside, with a non-null background set below, lets a
        // touch outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        ScrollView scrollView = new ScrollView(context);
        mItemLayout = new LinearLayout(context);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        // Rows go into the LinearLayout inside the ScrollView, so a list taller than the popup's
        // height scrolls.
        scrollView.addView(mItemLayout);
        setContentView(scrollView);
    }

    public void addAction(final ActionItem action) {
        // The position is the child count before this row is added, so the first row gets 0, the
        // second 1, and so on.
        final int position = mItemLayout.getChildCount();
        // 12dp in pixels, rounded to nearest; at density 3 this is 36, which gives 72px of padding
        // at the sides and 36px at the top and bottom.
        int padding = (int) (mContext.getResources().getDisplayMetrics().density * 12 + 0.5f);
        TextView textView = new TextView(mContext);
        textView.setText(action.mTitle);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the popup is already closed when the listener runs.
                dismiss();
                mItemOnClickListener.onItemClick(action, position);
            }
        });
        mItemLayout.addView(textView);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mItemOnClickListener = onItemOnClickListener;
    }

    public void show(View view) {
        showAsDropDown(view);
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
