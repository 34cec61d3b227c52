/*
 * Binds the eleven view fields of GoodZqActivity to their layout views and clears them again.
 * inject looks up each view by resource id and casts it to the field's declared type; reset sets
 * those same eleven fields back to null. Some ids differ from their field names: iv_sous binds to
 * search_img and iv_back to back_img.
 */
package com.bratevex.jkrgyl.activity.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class GoodZqActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id inside source and fails if the view is absent; the
   * quoted text names the field in that failure message. The cast must match the widget class the
   * layout uses for that id, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.good.GoodZqActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sous, "field 'search_img'");
    target.search_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_zhuanhuan, "field 'iv_zhuanhuan'");
    target.iv_zhuanhuan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
    target.recyclerViewG = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_health_type, "field 'tv_health_type'");
    target.tv_health_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_type, "field 'tv_common_type'");
    target.tv_common_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back_img'");
    target.back_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rtype0_layout, "field 'rtype0_layout'");
    target.rtype0_layout = (LinearLayout) view;
  }

  /**
   * Nulls the same eleven fields that inject assigns, so the target no longer holds its views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.good.GoodZqActivity target) {
    target.llEnpty7 = null;
    target.search_img = null;
    target.iv_zhuanhuan = null;
    target.recyclerViewG = null;
    target.recyclerView = null;
    target.refresh_Layout = null;
    target.tv_health_type = null;
    target.tv_common_type = null;
    target.title_tv = null;
    target.back_img = null;
    target.rtype0_layout = null;
  }
}
