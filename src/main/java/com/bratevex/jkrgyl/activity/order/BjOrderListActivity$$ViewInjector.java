/*
 * Binds the quotation list screen's views. inject finds each id in source, casts the view to the
 * field's type and assigns it to the target. reset sets the same five fields back to null.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BjOrderListActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent. No click listeners are
   * attached here; the activity sets its own.
   */
  public static void inject(ButterKnife.Finder finder, final BjOrderListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.centerInfoList, "field 'centerInfoList'");
    target.centerInfoList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.search_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
  }

  public static void reset(BjOrderListActivity target) {
    target.centerInfoList = null;
    target.llEnpty7 = null;
    target.search_img = null;
    target.back_img = null;
    target.refresh_Layout = null;
  }
}
