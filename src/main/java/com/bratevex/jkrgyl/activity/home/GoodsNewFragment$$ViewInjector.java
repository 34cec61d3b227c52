/*
 * Binds the fragment's views from its inflated layout into its fields and sets up click handling,
 * then clears those fields again on reset. inject looks up each view by id and casts it to the
 * field's type. For the four sort labels and the price arrow, it also registers a listener that
 * forwards every click to the fragment's single onViewClicked, which tells them apart by view id.
 * reset nulls all twelve fields. The fragment's response handler checks llEnpty7 for null to tell
 * whether the view is gone.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsNewFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails here
     * instead of leaving a null field. The description string names the field and method the
     * lookup serves, so the failure can report which binding it was.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsNewFragment target, Object source) {
        View view;
        target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
        // The price arrow shares a handler with the price label; onViewClicked handles iv_jiage
        // and tv_jiage in the same case.
        view = finder.findRequiredView(source, R.id.iv_jiage, "field 'ivJiage' and method 'onViewClicked'");
        target.ivJiage = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zhonghe, "field 'tvZhonghe' and method 'onViewClicked'");
        target.tvZhonghe = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xingping, "field 'tvXingping' and method 'onViewClicked'");
        target.tvXingping = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
        target.tvXiaoliang = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage' and method 'onViewClicked'");
        target.tvJiage = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The underline views under each sort label are bound only as fields, with no listener;
        // the fragment toggles their visibility to mark the active sort.
        target.tvZhonghelin = (TextView) finder.findRequiredView(source, R.id.tv_zhonghe_lin, "field 'tvZhonghelin'");
        target.tvXingpinglin = (TextView) finder.findRequiredView(source, R.id.tv_xingping_lin, "field 'tvXingpinglin'");
        target.tvXiaolianglin = (TextView) finder.findRequiredView(source, R.id.tv_xiaoliang_lin, "field 'tvXiaolianglin'");
        target.tvJiagelin = (TextView) finder.findRequiredView(source, R.id.tv_jiage_lin, "field 'tvJiagelin'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    }

    /**
     * Runs when the fragment's view is destroyed and leaves every bound field null, so code that
     * runs later must check a view before touching it.
     */
    public static void reset(GoodsNewFragment target) {
        target.llEnpty7 = null;
        target.ivJiage = null;
        target.tvZhonghe = null;
        target.tvXingping = null;
        target.tvXiaoliang = null;
        target.tvJiage = null;
        target.tvZhonghelin = null;
        target.tvXingpinglin = null;
        target.tvXiaolianglin = null;
        target.tvJiagelin = null;
        target.recyclerView = null;
        target.refresh_Layout = null;
    }
}
