/*
 * Looks up each view of an OrderListFragment by resource id in source and stores it in the
 * fragment's matching field, and hooks the tv_jiesuan click to onViewClicked; reset later nulls
 * the same fields so the fragment stops referring to a destroyed view.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment$$ViewInjector {
    /**
     * findRequiredView is used for all twelve fields, so a layout lacking any of these ids makes
     * inject throw rather than leave a field null; the quoted text names the field in that error.
     */
    public static void inject(ButterKnife.Finder finder, final OrderListFragment target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
        target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
        target.llAllneny = (RelativeLayout) finder.findRequiredView(source, R.id.ll_allneny, "field 'llAllneny'");
        target.tvAllmeny = (TextView) finder.findRequiredView(source, R.id.tv_allmeny, "field 'tvAllmeny'");
        target.count_tv = (TextView) finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
        target.gl_tv = (TextView) finder.findRequiredView(source, R.id.gl_tv, "field 'gl_tv'");
        target.ll_gl = (RelativeLayout) finder.findRequiredView(source, R.id.ll_gl, "field 'll_gl'");
        target.iv_jsselectall = (ImageView) finder.findRequiredView(source, R.id.iv_jsselectall, "field 'iv_jsselectall'");
        target.iv_glselectall = (ImageView) finder.findRequiredView(source, R.id.iv_glselectall, "field 'iv_glselectall'");
        target.tv_scj = (TextView) finder.findRequiredView(source, R.id.tv_scj, "field 'tv_scj'");
        target.tv_delete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        View view;
        // This view is held only in a local, so the fragment keeps no field for it; the anonymous
        // listener captures target and forwards each click without passing the view on.
        view = finder.findRequiredView(source, R.id.tv_jiesuan, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Clears exactly the fields inject assigned; the click listener stays on the tv_jiesuan view.
     */
    public static void reset(OrderListFragment target) {
        target.recyclerView = null;
        target.refresh_Layout = null;
        target.llEnpty7 = null;
        target.llAllneny = null;
        target.tvAllmeny = null;
        target.count_tv = null;
        target.gl_tv = null;
        target.ll_gl = null;
        target.iv_jsselectall = null;
        target.iv_glselectall = null;
        target.tv_scj = null;
        target.tv_delete = null;
    }
}
