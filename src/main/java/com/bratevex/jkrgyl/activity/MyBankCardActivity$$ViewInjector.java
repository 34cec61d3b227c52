/*
 * Binds MyBankCardActivity's views from a layout source. inject looks up the list and empty-state
 * views and sends clicks on the back and add-card views to onViewClicked, which tells them apart
 * by view id. reset clears the two view fields afterwards.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class MyBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBankCardActivity target, Object source) {
    // findRequiredView throws when an id is absent, so the layout must contain all four ids.
    target.xListView89 = (XListView) finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xzyhk, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(MyBankCardActivity target) {
    target.xListView89 = null;
    target.llEnpty = null;
  }
}
