/*
 * Binds the address list screen: inject looks up three required views by id, casts them into the
 * activity's fields and gives each of two ids a click listener that forwards to onViewClicked,
 * which tells them apart by id; reset nulls the three fields.
 */
package com.bratevex.jkrgyl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressListActivity target, Object source) {
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    // One local is reused for both click targets, each getting its own listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xzshdz, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on their views.
   */
  public static void reset(AddressListActivity target) {
    target.refresh_Layout = null;
    target.recyclerView = null;
    target.llEnpty = null;
  }
}
