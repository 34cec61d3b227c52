/*
 * Binds the invoice list screen's views to the activity's fields. Clicks on the back icon and on
 * the add control both go to the activity's single onViewClicked handler. reset clears the field
 * references again.
 */
package com.bratevex.jkrgyl.activity.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvoiceListActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method if the layout lacks
    // this id, so a renamed id breaks the screen when it is injected.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xinzeng, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(InvoiceListActivity target) {
    target.recyclerView = null;
    target.refresh_Layout = null;
    target.llEnpty7 = null;
  }
}
