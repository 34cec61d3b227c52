/*
 * Binds MyOrderActivity's back button, pager and tab strip from the layout onto the activity's
 * fields, and routes back-button clicks to onViewClicked. ButterKnife.inject in the activity's
 * onCreate reaches inject after setContentView, and reset later clears the same three fields.
 */
package com.bratevex.jkrgyl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MyOrderActivity target, Object source) {
        View view;
        // findRequiredView fails with this description text when R.id.iv_back is absent from the
        // layout, so injection stops here.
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
        target.mSubViewPager2 = (ViewPager) finder.findRequiredView(source, R.id.mSubViewPager2, "field 'mSubViewPager2'");
        target.mSubTabLayout = (TabLayout) finder.findRequiredView(source, R.id.mSubTabLayout, "field 'mSubTabLayout'");
    }

    /**
     * Nulls the fields only; the click listener already set on the back button stays attached to
     * that view.
     */
    public static void reset(com.bratevex.jkrgyl.activity.MyOrderActivity target) {
        target.ivBack = null;
        target.mSubViewPager2 = null;
        target.mSubTabLayout = null;
    }

}
