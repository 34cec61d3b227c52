/*
 * Binds ClassificationActivity's list and empty-state layout to its fields and makes the back icon
 * call onViewClicked. reset nulls the two fields but leaves the listener in place.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class ClassificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassificationActivity target, Object source) {
    View view;
    target.xListView89 = (XListView) finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // The handler takes no arguments, so the clicked view is not passed on.
          target.onViewClicked();
        }
      });
  }

  public static void reset(ClassificationActivity target) {
    target.xListView89 = null;
    target.llEnpty7 = null;
  }
}
