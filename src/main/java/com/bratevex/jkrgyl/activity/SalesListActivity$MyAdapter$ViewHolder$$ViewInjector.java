/*
 * Fills a list row's ViewHolder with the name and number TextViews found inside the row view
 * passed as source. reset nulls both fields so the holder drops its references into the row.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SalesListActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.SalesListActivity.MyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
  }

  public static void reset(com.bratevex.jkrgyl.activity.SalesListActivity.MyAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvNumber = null;
  }
}
