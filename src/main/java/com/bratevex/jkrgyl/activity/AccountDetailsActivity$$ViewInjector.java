/*
 * Binds AccountDetailsActivity's list view and empty-state layout to xListView89 and llEnpty by
 * id, and makes a click on iv_back call onViewClicked. Each lookup uses findRequiredView, which
 * fails with the quoted description when the id is missing. reset sets both fields back to null.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class AccountDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.xListView89 = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.llEnpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(

          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(AccountDetailsActivity target) {
    target.xListView89 = null;
    target.llEnpty = null;
  }
}
