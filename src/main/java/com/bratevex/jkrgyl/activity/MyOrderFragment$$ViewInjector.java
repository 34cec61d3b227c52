/*
 * Binds and clears the two views MyOrderFragment uses: inject finds the list view and the llEnpty
 * layout by id in source and casts them into the fragment's fields, and reset sets both back to
 * null.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class MyOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.xListView89 = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.llEnpty = (LinearLayout) view;
  }

  public static void reset(MyOrderFragment target) {
    target.xListView89 = null;
    target.llEnpty = null;
  }
}
