/*
 * Binds MyOrderActivity_JXS's back button, pager and tab strip onto its fields and sends
 * back-button clicks to onViewClicked; ButterKnife.inject in that activity's onCreate reaches
 * inject after the layout is set.
 */
package com.bratevex.jkrgyl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyOrderActivity_JXS$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MyOrderActivity_JXS target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked();
                    }
                });
        // Both casts assume the views with these ids are a ViewPager and a TabLayout; a view of
        // any other type fails with a ClassCastException here.
        target.mSubViewPager2 = (ViewPager) finder.findRequiredView(source, R.id.mSubViewPager2, "field 'mSubViewPager2'");
        target.mSubTabLayout = (TabLayout) finder.findRequiredView(source, R.id.mSubTabLayout, "field 'mSubTabLayout'");
    }

    /**
     * Clears only the fields; listeners already set on the views remain.
     */
    public static void reset(com.bratevex.jkrgyl.activity.MyOrderActivity_JXS target) {
        target.ivBack = null;
        target.mSubViewPager2 = null;
        target.mSubTabLayout = null;
    }

}
