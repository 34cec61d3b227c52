/*
 * Binds the views of MainHomeNewFragment's layout to its eleven fields by resource id, and clears
 * them again. The fragment calls ButterKnife.inject right after inflating its layout, and
 * ButterKnife.reset in onDestroyView. Between those two calls the fragment can use these fields;
 * after reset they are null.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.youth.banner.Banner;

public class MainHomeNewFragment$$ViewInjector {
  /**
   * Looks up each view in source by its R.id and casts it to the field's type. The description
   * string names the field in the error raised when a view is not found. A layout missing any of
   * these ids therefore fails at inject time, not later on first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.home.MainHomeNewFragment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.location_tv = (TextView) finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
    target.info_img = (ImageView) finder.findRequiredView(source, R.id.info_img, "field 'info_img'");
    target.search_et = (EditText) finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_img = (ImageView) finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.saoma_rel = (RelativeLayout) finder.findRequiredView(source, R.id.saoma_rel, "field 'saoma_rel'");
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.news_rel = (RelativeLayout) finder.findRequiredView(source, R.id.news_rel, "field 'news_rel'");
    target.zc_rel = (RelativeLayout) finder.findRequiredView(source, R.id.zc_rel, "field 'zc_rel'");
    target.sc_rel = (RelativeLayout) finder.findRequiredView(source, R.id.sc_rel, "field 'sc_rel'");
  }

  /**
   * Sets every bound field to null so the fragment holds no views once its view is destroyed. The
   * fragment's network callbacks check llEnpty for null to tell whether this has already happened.
   */
  public static void reset(com.bratevex.jkrgyl.activity.home.MainHomeNewFragment target) {
    target.recyclerView = null;
    target.llEnpty = null;
    target.location_tv = null;
    target.info_img = null;
    target.search_et = null;
    target.search_img = null;
    target.saoma_rel = null;
    target.banner = null;
    target.news_rel = null;
    target.zc_rel = null;
    target.sc_rel = null;
  }
}
