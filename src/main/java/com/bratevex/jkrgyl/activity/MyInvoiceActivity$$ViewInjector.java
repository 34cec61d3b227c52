/*
 * Binds MyInvoiceActivity's list and empty-state views, and routes clicks on iv_back and
 * tv_xinzeng to its onViewClicked. The clicked view is passed along so the handler can switch on
 * its id. reset nulls only the two fields, and the click listeners stay attached to their views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class MyInvoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MyInvoiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.xListView89 = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.llEnpty = (LinearLayout) view;
    // No field holds these two views, so the description names the method, and findRequiredView
    // still fails if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xinzeng, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  public static void reset(com.bratevex.jkrgyl.activity.MyInvoiceActivity target) {
    target.xListView89 = null;
    target.llEnpty = null;
  }
}
