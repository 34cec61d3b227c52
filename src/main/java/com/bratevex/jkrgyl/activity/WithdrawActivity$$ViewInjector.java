/*
 * Binds the withdraw screen's views to WithdrawActivity. inject looks up four required views by id
 * and stores them in the activity's fields. It then gives each of the back button, the confirm
 * button and the card-selection row a click listener that forwards to the single onViewClicked
 * handler, which tells them apart by view id. reset clears the four field references but leaves
 * the listeners on their views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class WithdrawActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final WithdrawActivity target, Object source) {
        target.tvBankname = (TextView) finder.findRequiredView(source, R.id.tv_bankname, "field \'tvBankname\'");
        target.tvWeihao = (TextView) finder.findRequiredView(source, R.id.tv_weihao, "field \'tvWeihao\'");
        target.etJiner = (EditText) finder.findRequiredView(source, R.id.et_jiner, "field \'etJiner\'");
        target.tvYuer = (TextView) finder.findRequiredView(source, R.id.tv_yuer, "field \'tvYuer\'");
        View view;
        // As with the fields, a missing id makes findRequiredView fail instead of returning null,
        // and the quoted text names what was being bound.
        view = finder.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_queding, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_selectcard, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(WithdrawActivity target) {
        target.tvBankname = null;
        target.tvWeihao = null;
        target.etJiner = null;
        target.tvYuer = null;
    }
}
