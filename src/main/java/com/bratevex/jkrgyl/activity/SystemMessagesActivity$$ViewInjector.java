/*
 * Binds SystemMessagesActivity's list and empty-state views by resource id and routes back-button
 * clicks to the activity's onViewClicked. reset nulls the bound fields so the activity drops its
 * view references.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SystemMessagesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.SystemMessagesActivity target, Object source) {
    target.xListView89 = (com.bratevex.jkrgyl.pulltorefresh.XListView) finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.llEnpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    View view;
    // The back view is looked up only to attach the listener and is not stored on the target, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ((android.view.View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(com.bratevex.jkrgyl.activity.SystemMessagesActivity target) {
    target.xListView89 = null;
    target.llEnpty = null;
  }
}
