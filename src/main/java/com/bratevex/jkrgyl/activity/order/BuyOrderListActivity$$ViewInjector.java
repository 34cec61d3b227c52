/*
 * Wires the six views of BuyOrderListActivity to its fields and detaches them again: inject finds
 * each id in source through the ButterKnife finder, casts it to the field's type and stores it,
 * and reset sets the same six fields back to null.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyOrderListActivity$$ViewInjector {
  /**
   * Must run after the layout is set. Each lookup is required, so an id that is absent from the
   * layout makes injection fail, and the string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final BuyOrderListActivity target, Object source) {
    target.centerInfoList = (RecyclerView) finder.findRequiredView(source, R.id.centerInfoList, "field 'centerInfoList'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.search_img = (ImageView) finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.back_img = (ImageView) finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.title_tv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
  }

  public static void reset(BuyOrderListActivity target) {
    target.centerInfoList = null;
    target.llEnpty7 = null;
    target.search_img = null;
    target.back_img = null;
    target.refresh_Layout = null;
    target.title_tv = null;
  }
}
