/*
 * Binds SearchActivity's search field, result list, refresh layout and empty view by id, and
 * routes the back and search buttons to the activity's onViewClicked(View), which gets the tapped
 * view so it can tell them apart. reset nulls the four fields only.
 */
package com.bratevex.jkrgyl.activity.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$$ViewInjector {
  /**
   * Each description string names the field or method, for the error Butter Knife raises when that
   * required view is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.good.SearchActivity target, Object source) {
    View view;
    target.et_search = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.recyclerViewG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The search button is not kept as a field; it only receives a listener that passes itself to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the injected view fields; the listeners on the back and search buttons stay attached.
   */
  public static void reset(com.bratevex.jkrgyl.activity.good.SearchActivity target) {
    target.et_search = null;
    target.recyclerViewG = null;
    target.refresh_Layout = null;
    target.llEnpty7 = null;
  }
}
