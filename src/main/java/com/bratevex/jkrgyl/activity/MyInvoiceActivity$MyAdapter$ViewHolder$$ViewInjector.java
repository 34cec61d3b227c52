/*
 * Fills the two TextViews of one invoice row holder from the row view, and reset nulls them. It is
 * reached from the holder's constructor through ButterKnife.inject(this, view), and
 * findRequiredView fails if either id is missing.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyInvoiceActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MyInvoiceActivity.MyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp'");
    target.tvUp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doum, "field 'tvDoum'");
    target.tvDoum = (TextView) view;
  }

  public static void reset(com.bratevex.jkrgyl.activity.MyInvoiceActivity.MyAdapter.ViewHolder target) {
    target.tvUp = null;
    target.tvDoum = null;
  }
}
