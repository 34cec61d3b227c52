/*
 * Binds the seven views of the goods-type screen to the activity's fields after its layout is
 * inflated, and clears them again. inject looks each view up by resource id through the Finder,
 * which fails with the given field description when the view is absent, then casts it to the
 * field's type. reset nulls the same fields, so it belongs after inject once the views are no
 * longer needed.
 */
package com.bratevex.jkrgyl.activity.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodTypesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.good.GoodTypesActivity target, Object source) {
    View view;
    // Each cast assumes the layout declares the matching widget class under that id; any other
    // class throws ClassCastException here.
    view = finder.findRequiredView(source, R.id.centerNameList, "field 'centerNameList'");
    target.centerNameList = (ListView) view;
    view = finder.findRequiredView(source, R.id.centerInfoList, "field 'centerInfoList'");
    target.centerInfoList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.search_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
  }

  public static void reset(com.bratevex.jkrgyl.activity.good.GoodTypesActivity target) {
    target.centerNameList = null;
    target.centerInfoList = null;
    target.llEnpty7 = null;
    target.search_et = null;
    target.search_img = null;
    target.refresh_Layout = null;
    target.iv_back = null;
  }
}
