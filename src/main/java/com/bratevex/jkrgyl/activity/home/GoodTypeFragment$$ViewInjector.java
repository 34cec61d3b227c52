/*
 * Binds each view field of GoodTypeFragment to the view with the matching resource id inside the
 * given source, and clears those fields again. inject must run before the fragment touches any of
 * these fields, and reset undoes every assignment inject made.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodTypeFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
   * rather than leaving a null field; the quoted text names the field in that failure. Each found
   * view is then cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final GoodTypeFragment target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.iv_sous, "field 'iv_sous'");
    target.iv_sous = (ImageView) view;

      view = finder.findRequiredView(source, R.id.tv_common_type, "field 'tvCommontype'");
      target.tvCommontype = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_common_lin, "field 'tvCommon_lin'");
      target.tvCommon_lin = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_health_type, "field 'tvHealth_type'");
      target.tvHealth_type = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_health_lin, "field 'tvHealth_lin'");
      target.tvHealth_lin = (TextView) view;

    view = finder.findRequiredView(source, R.id.centerNameList, "field 'centerNameList'");
    target.centerNameList = (ListView) view;

    view = finder.findRequiredView(source, R.id.centerInfoList, "field 'centerInfoList'");
    target.centerInfoList = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
  }

  /**
   * Nulls the same nine fields that inject sets, so the views are no longer referenced through the
   * fragment.
   */
  public static void reset(GoodTypeFragment target) {
    target.iv_sous = null;
    target.tvCommontype = null;
    target.tvCommon_lin = null;
    target.tvHealth_type = null;
    target.tvHealth_lin = null;
    target.centerNameList = null;
    target.centerInfoList = null;
    target.llEnpty7 = null;
    target.refresh_Layout = null;
  }
}
