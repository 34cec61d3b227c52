/*
 * Binds MyAddressActivity's list view and empty-state layout from its layout and sends clicks on
 * the back and add-address views to target.onViewClicked, which tells them apart by view id.
 * inject must run before the activity touches either field, and reset sets both fields back to
 * null.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class MyAddressActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyAddressActivity target, Object source) {
        target.xListView89 = (XListView) finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
        target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
        // Both click listeners call the same method; the description string names the method in
        // the error findRequiredView raises when the view is missing.
        finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.tv_xzshdz, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(MyAddressActivity target) {
        target.xListView89 = null;
        target.llEnpty = null;
    }
}
