/*
 * Binds MessagesFragment's empty-state layout, message RecyclerView and SmartRefreshLayout to
 * their views by id, failing if any is missing; reset nulls the same three fields.
 */
package com.bratevex.jkrgyl.activity.home;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MessagesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.home.MessagesFragment target, Object source) {
    target.llEnpty7 = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.refresh_Layout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
  }

  /**
   * After reset llEnpty7 is null, and MessagesFragment checks for that before showing or hiding
   * the empty view in its network callbacks.
   */
  public static void reset(com.bratevex.jkrgyl.activity.home.MessagesFragment target) {
    target.llEnpty7 = null;
    target.recyclerView = null;
    target.refresh_Layout = null;
  }
}
