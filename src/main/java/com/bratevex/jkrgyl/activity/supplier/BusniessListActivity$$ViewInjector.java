/*
 * Binds the six views of the business list screen into the fields of BusniessListActivity and
 * releases them again. inject looks each layout id up in source through the finder and casts the
 * view to its field's type. reset nulls the same fields.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusniessListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.supplier.BusniessListActivity target, Object source) {
    View view;
    // Each lookup must find its id, and the quoted text names the field when it is absent. A view
    // of the wrong class fails at the cast that follows.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.search_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
  }

  /**
   * Clears exactly the fields inject filled, so a new binding must be added in both methods.
   */
  public static void reset(com.bratevex.jkrgyl.activity.supplier.BusniessListActivity target) {
    target.recyclerView = null;
    target.llEnpty7 = null;
    target.search_img = null;
    target.back_img = null;
    target.refresh_Layout = null;
    target.title = null;
  }
}
