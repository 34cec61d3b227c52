/*
 * Binds PaymentActivity to its layout through ButterKnife: inject looks up three views by id and
 * casts them into the activity's fields, then routes clicks on the back and pay views to the
 * activity's single onViewClicked handler. reset clears only the three field references; the click
 * listeners stay attached to the views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;

public class PaymentActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PaymentActivity target, Object source) {
        // findRequiredView fails when the id is absent from source; the third argument names the
        // field or method so that the failure says which binding broke.
        target.tvDdje = (TextView) finder.findRequiredView(source, R.id.tv_ddje, "field 'tvDdje'");
        target.tvYuer = (RiseNumberTextView) finder.findRequiredView(source, R.id.tv_yuer, "field 'tvYuer'");
        target.tvJiner = (RiseNumberTextView) finder.findRequiredView(source, R.id.tv_jiner, "field 'tvJiner'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_qvzhifu, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                }
        );
    }

    public static void reset(PaymentActivity target) {
        target.tvDdje = null;
        target.tvYuer = null;
        target.tvJiner = null;
    }
}
