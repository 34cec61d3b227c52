/*
 * Binds the three views of MyOrderNewFragment_JXS to its fields by resource ID, and clears them
 * again so the fragment can tell when its view is gone.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderNewFragment_JXS$$ViewInjector {
  /**
   * Each lookup searches source for the ID and casts the result to the field's type;
   * findRequiredView fails, naming the quoted field, when the view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderNewFragment_JXS target, Object source) {
    target.llEnpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
  }

  /**
   * Nulling the fields lets callbacks that run after the view is destroyed detect it, as the
   * order-list response handler does with llEnpty.
   */
  public static void reset(MyOrderNewFragment_JXS target) {
    target.llEnpty = null;
    target.recyclerView = null;
    target.refresh_Layout = null;
  }
}
