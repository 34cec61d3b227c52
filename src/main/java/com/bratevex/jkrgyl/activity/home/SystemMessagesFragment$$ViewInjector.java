/*
 * Binds the sixteen views of SystemMessagesFragment's layout to its fields and clears them again.
 * Each of the four message rows (system, dingdan, wuliu, shenhe) contributes a RelativeLayout and
 * three TextViews: content, time and count. inject must run on the inflated view before any field
 * is read, and reset undoes it when that view is destroyed.
 */
package com.bratevex.jkrgyl.activity.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SystemMessagesFragment$$ViewInjector {
  /**
   * Looks each view up in source by its resource id. findRequiredView fails with the quoted field
   * name when an id is missing, so a layout lacking one of these ids stops injection instead of
   * leaving a null field. Each cast assumes the id names a widget of the declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.home.SystemMessagesFragment target, Object source) {
    target.system_rel = (RelativeLayout) finder.findRequiredView(source, R.id.system_rel, "field 'system_rel'");
    target.system_content_tv = (TextView) finder.findRequiredView(source, R.id.system_content_tv, "field 'system_content_tv'");
    target.systemtime_tv = (TextView) finder.findRequiredView(source, R.id.systemtime_tv, "field 'systemtime_tv'");
    target.system_count_tv = (TextView) finder.findRequiredView(source, R.id.system_count_tv, "field 'system_count_tv'");
    target.dingdan_rel = (RelativeLayout) finder.findRequiredView(source, R.id.dingdan_rel, "field 'dingdan_rel'");
    target.dingdan_content_tv = (TextView) finder.findRequiredView(source, R.id.dingdan_content_tv, "field 'dingdan_content_tv'");
    target.dingdantime_tv = (TextView) finder.findRequiredView(source, R.id.dingdantime_tv, "field 'dingdantime_tv'");
    target.dingdan_count_tv = (TextView) finder.findRequiredView(source, R.id.dingdan_count_tv, "field 'dingdan_count_tv'");
    target.wuliu_rel = (RelativeLayout) finder.findRequiredView(source, R.id.wuliu_rel, "field 'wuliu_rel'");
    target.wuliu_content_tv = (TextView) finder.findRequiredView(source, R.id.wuliu_content_tv, "field 'wuliu_content_tv'");
    target.wuliu_time_tv = (TextView) finder.findRequiredView(source, R.id.wuliu_time_tv, "field 'wuliu_time_tv'");
    target.wuliu_count_tv = (TextView) finder.findRequiredView(source, R.id.wuliu_count_tv, "field 'wuliu_count_tv'");
    target.shenhe_rel = (RelativeLayout) finder.findRequiredView(source, R.id.shenhe_rel, "field 'shenhe_rel'");
    target.shenhe_content_tv = (TextView) finder.findRequiredView(source, R.id.shenhe_content_tv, "field 'shenhe_content_tv'");
    target.shenhe_time_tv = (TextView) finder.findRequiredView(source, R.id.shenhe_time_tv, "field 'shenhe_time_tv'");
    target.shenhe_count_tv = (TextView) finder.findRequiredView(source, R.id.shenhe_count_tv, "field 'shenhe_count_tv'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no reference to the old view tree
   * once its view is gone; it is called from onDestroyView.
   */
  public static void reset(com.bratevex.jkrgyl.activity.home.SystemMessagesFragment target) {
    target.system_rel = null;
    target.system_content_tv = null;
    target.systemtime_tv = null;
    target.system_count_tv = null;
    target.dingdan_rel = null;
    target.dingdan_content_tv = null;
    target.dingdantime_tv = null;
    target.dingdan_count_tv = null;
    target.wuliu_rel = null;
    target.wuliu_content_tv = null;
    target.wuliu_time_tv = null;
    target.wuliu_count_tv = null;
    target.shenhe_rel = null;
    target.shenhe_content_tv = null;
    target.shenhe_time_tv = null;
    target.shenhe_count_tv = null;
  }
}
