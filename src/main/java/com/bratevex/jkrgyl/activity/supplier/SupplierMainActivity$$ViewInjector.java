/*
 * Binds the supplier main screen's views by resource id through a ButterKnife Finder and casts
 * each view to the type of its field. The four tab containers also get click listeners that
 * forward to the activity's onViewClicked. inject has to run after the layout exists, because
 * findRequiredView looks each id up in source and fails with the given description when it is
 * missing. reset clears the same fields again.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.custom.NoScrollViewPager;

public class SupplierMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity target, Object source) {
    target.vpMain = ((NoScrollViewPager) finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'"));
    // One local holds each clickable tab in turn, so a single lookup serves both the field
    // assignment and the listener registration.
    View view;
    view = finder.findRequiredView(source, R.id.ll_tab_home, "field 'll_tab_home' and method 'onViewClicked'");
    target.ll_tab_home = ((LinearLayout) view);
    // Each listener hands the clicked View to target.onViewClicked, which tells the four tabs
    // apart by view id, so all four tabs share one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab_good, "field 'll_tab_good' and method 'onViewClicked'");
    target.ll_tab_good = ((LinearLayout) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab_class, "field 'll_tab_class' and method 'onViewClicked'");
    target.ll_tab_class = ((LinearLayout) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab_call, "field 'll_tab_call' and method 'onViewClicked'");
    target.ll_tab_call = ((LinearLayout) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The tab icons and labels are only stored in fields; they get no listeners and are toggled by
    // the activity's tab-selection code.
    target.iv_tab_home = ((ImageView) finder.findRequiredView(source, R.id.iv_tab_home, "field 'iv_tab_home'"));
    target.iv_tab_good = ((ImageView) finder.findRequiredView(source, R.id.iv_tab_good, "field 'iv_tab_good'"));
    target.iv_tab_class = ((ImageView) finder.findRequiredView(source, R.id.iv_tab_class, "field 'iv_tab_class'"));
    target.iv_tab_call = ((ImageView) finder.findRequiredView(source, R.id.iv_tab_call, "field 'iv_tab_call'"));
    target.tv_tab_home = ((TextView) finder.findRequiredView(source, R.id.tv_tab_home, "field 'tv_tab_home'"));
    target.tv_tab_good = ((TextView) finder.findRequiredView(source, R.id.tv_tab_good, "field 'tv_tab_good'"));
    target.tv_tab_class = ((TextView) finder.findRequiredView(source, R.id.tv_tab_class, "field 'tv_tab_class'"));
    target.tv_tab_call = ((TextView) finder.findRequiredView(source, R.id.tv_tab_call, "field 'tv_tab_call'"));
    target.statusBar = ((View) finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'"));
  }

  /**
   * Nulls each of the 14 fields that inject assigned, so the activity stops holding view
   * references; the listeners stay attached to the views themselves.
   */
  public static void reset(com.bratevex.jkrgyl.activity.supplier.SupplierMainActivity target) {
    target.vpMain = null;
    target.ll_tab_home = null;
    target.ll_tab_good = null;
    target.ll_tab_class = null;
    target.ll_tab_call = null;
    target.iv_tab_home = null;
    target.iv_tab_good = null;
    target.iv_tab_class = null;
    target.iv_tab_call = null;
    target.tv_tab_home = null;
    target.tv_tab_good = null;
    target.tv_tab_class = null;
    target.tv_tab_call = null;
    target.statusBar = null;
  }
}
