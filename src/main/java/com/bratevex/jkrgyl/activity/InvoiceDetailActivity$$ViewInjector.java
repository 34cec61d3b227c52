/*
 * Binds the six invoice TextView fields of an InvoiceDetailActivity to views found by id in the
 * given source, and sends clicks on the back, finish and delete views to its onViewClicked(View).
 * reset nulls those six fields again.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class InvoiceDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvoiceDetailActivity target, Object source) {
        View view;
        // Each description string names the field for findRequiredView's error message, so a
        // layout that lacks one of these ids stops injection there.
        target.tvFptt = (TextView) finder.findRequiredView(source, R.id.tv_fptt, "field 'tvFptt'");
        target.tvSh = (TextView) finder.findRequiredView(source, R.id.tv_sh, "field 'tvSh'");
        target.tvDz = (TextView) finder.findRequiredView(source, R.id.tv_dz, "field 'tvDz'");
        target.tvDh = (TextView) finder.findRequiredView(source, R.id.tv_dh, "field 'tvDh'");
        target.tvKhh = (TextView) finder.findRequiredView(source, R.id.tv_khh, "field 'tvKhh'");
        target.tvYhzh = (TextView) finder.findRequiredView(source, R.id.tv_yhzh, "field 'tvYhzh'");
        // The one local view is reused for all three click targets. Each listener passes the
        // clicked View on, so onViewClicked tells them apart by id.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wancheng, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shanchu, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners that inject set stay on the views.
     */
    public static void reset(InvoiceDetailActivity target) {
        target.tvFptt = null;
        target.tvSh = null;
        target.tvDz = null;
        target.tvDh = null;
        target.tvKhh = null;
        target.tvYhzh = null;
    }
}
