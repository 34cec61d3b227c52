/*
 * Binds MainHomeFragment's view fields to views in its inflated layout, and clears them again.
 * inject looks up each of eleven ids in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. reset sets those same eleven fields to
 * null. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;
import com.youth.banner.Banner;

public class MainHomeFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, so every id here must exist in the layout given
   * as source, and each cast must match that view's type.
   */
  public static void inject(ButterKnife.Finder finder, final MainHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.xListView89 = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.llEnpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
    target.location_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.info_img, "field 'info_img'");
    target.info_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.search_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.saoma_rel, "field 'saoma_rel'");
    target.saoma_rel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) view;
    view = finder.findRequiredView(source, R.id.news_rel, "field 'news_rel'");
    target.news_rel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.zc_rel, "field 'zc_rel'");
    target.zc_rel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sc_rel, "field 'sc_rel'");
    target.sc_rel = (RelativeLayout) view;
  }

  /**
   * Leaves all eleven fields null; the fragment's network callbacks check llEnpty for null before
   * touching any view.
   */
  public static void reset(MainHomeFragment target) {
    target.xListView89 = null;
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
