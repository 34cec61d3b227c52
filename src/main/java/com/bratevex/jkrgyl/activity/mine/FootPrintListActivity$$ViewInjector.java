/*
 * Binds the footprint screen's views: inject looks up nine view IDs through the finder on the
 * given source and casts each into the matching package-visible field of the activity, and reset
 * nulls the same nine fields. Every lookup is a required one, so inject has to run after the
 * activity's layout has been set.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootPrintListActivity$$ViewInjector {
    public FootPrintListActivity$$ViewInjector() {
    }

    /**
     * Each findRequiredView call passes a description naming the target field, which ButterKnife
     * uses in its error when no view has that ID. The cast that follows means a layout view of a
     * different class fails here with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.mine.FootPrintListActivity target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.gl_tv, "field 'gl_tv'");
        target.gl_tv = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.qk_tv, "field 'qk_tv'");
        target.qk_tv = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = (View) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
        target.refresh_Layout = (SmartRefreshLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
        target.llEnpty7 = (LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_gl, "field 'll_gl'");
        target.ll_gl = (RelativeLayout) view;
        view = (View) finder.findRequiredView(source, R.id.iv_glselectall, "field 'iv_glselectall'");
        target.iv_glselectall = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.tv_scj, "field 'tv_scj'");
        target.tv_scj = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) view;
    }

    /**
     * Clears exactly the fields that inject assigned, so the activity keeps no view references
     * after reset.
     */
    public static void reset(com.bratevex.jkrgyl.activity.mine.FootPrintListActivity target) {
        target.gl_tv = null;
        target.qk_tv = null;
        target.recyclerView = null;
        target.refresh_Layout = null;
        target.llEnpty7 = null;
        target.ll_gl = null;
        target.iv_glselectall = null;
        target.tv_scj = null;
        target.iv_back = null;
    }

}
