/*
 * Binds a SalesDataActivity's views to its fields and its click handler. inject finds four
 * required TextViews by id, stores them in the target's fields, and then attaches
 * target.onViewClicked to both the back icon and tv_ckgd. reset nulls the four field references
 * but leaves the click listeners on the views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SalesDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.SalesDataActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_jinridingdanshu, "field 'tvJinridingdanshu'");
    target.tvJinridingdanshu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jryye, "field 'tvJryye'");
    target.tvJryye = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jrddysk, "field 'tvJrddysk'");
    target.tvJrddysk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jrdddsk, "field 'tvJrdddsk'");
    target.tvJrdddsk = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Both click targets share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ckgd, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(com.bratevex.jkrgyl.activity.SalesDataActivity target) {
    target.tvJinridingdanshu = null;
    target.tvJryye = null;
    target.tvJrddysk = null;
    target.tvJrdddsk = null;
  }
}
