/*
 * Binds and releases MyOrderNewFragment's three views: inject looks up the empty-state layout, the
 * RecyclerView and the SmartRefreshLayout by id and assigns them to the fragment's fields, and
 * reset sets those same fields back to null.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderNewFragment$$ViewInjector {
    /**
     * findRequiredView fails with the given field description when an id is not found in source,
     * so a layout missing any of these ids stops the binding.
     */
    public static void inject(ButterKnife.Finder finder, final MyOrderNewFragment target, Object source) {
        target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    }

    public static void reset(MyOrderNewFragment target) {
        target.llEnpty = null;
        target.recyclerView = null;
        target.refresh_Layout = null;
    }
}
