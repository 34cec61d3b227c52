/*
 * Binds the views of GoodDetailActivity's layout to its fields and routes their clicks to one
 * handler. inject looks up each view in source through the ButterKnife Finder, casts it to the
 * field's type and stores it on target. Ten of the views get a listener that passes the clicked
 * View to target.onViewClicked, which tells them apart by id. Seven of those ten are bound only
 * for the click and keep no field. reset nulls the twenty fields that inject set and leaves the
 * listeners on the views.
 */
package com.bratevex.jkrgyl.activity.good;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.youth.banner.Banner;

/**
 * Only static helpers. They write the activity's package-private view fields directly, so those
 * fields cannot be made private without breaking this class.
 */
public class GoodDetailActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. inject must run after the
   * layout holding these ids is in source, or the first lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.good.GoodDetailActivity target, Object source) {
    // If the id is missing from source, findRequiredView fails and uses the quoted description in
    // its error. The cast must match the view's class in the layout, or a ClassCastException
    // follows.
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.tvPrice1 = (TextView) finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice2 = (TextView) finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    // Reused for each view that needs a listener, with or without a field.
    View view;
    // This view is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.iv_favorites, "field 'ivFavorites' and method 'onViewClicked'");
    target.ivFavorites = (ImageView) view;
    // Every listener in this method calls the same onViewClicked, which dispatches on the view id.
    // A new clickable view here needs a matching case there, or its clicks do nothing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.llBuy = (RelativeLayout) finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.tv_comname = (TextView) finder.findRequiredView(source, R.id.tv_comname, "field 'tv_comname'");
    target.yx_tv = (TextView) finder.findRequiredView(source, R.id.yx_tv, "field 'yx_tv'");
    view = finder.findRequiredView(source, R.id.call_layout, "field 'call_layout' and method 'onViewClicked'");
    target.call_layout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.godp_layout, "field 'godp_layout' and method 'onViewClicked'");
    target.godp_layout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.zan_img = (ImageView) finder.findRequiredView(source, R.id.zan_img, "field 'zan_img'");
    target.type_lin = (LinearLayout) finder.findRequiredView(source, R.id.type_lin, "field 'type_lin'");
    target.type_tv = (TextView) finder.findRequiredView(source, R.id.type_tv, "field 'type_tv'");
    target.zancount_tv = (TextView) finder.findRequiredView(source, R.id.zancount_tv, "field 'zancount_tv'");
    target.statictis_tv = (TextView) finder.findRequiredView(source, R.id.statictis_tv, "field 'statictis_tv'");
    target.iv_share = (ImageView) finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_icon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.zrjz_lin = (LinearLayout) finder.findRequiredView(source, R.id.zrjz_lin, "field 'zrjz_lin'");
    target.dj_rel = (RelativeLayout) finder.findRequiredView(source, R.id.dj_rel, "field 'dj_rel'");
    // From here on, views are bound only for their clicks. No field is set, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jrjhd, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ljdg, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_dianpu, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xundan, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sc_rel, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_jhd, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the twenty fields inject assigned; click-only views have no field to clear. The
   * activity must not read these fields again until inject has run.
   */
  public static void reset(com.bratevex.jkrgyl.activity.good.GoodDetailActivity target) {
    target.banner = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.ivFavorites = null;
    target.tvName = null;
    target.llBuy = null;
    target.webView = null;
    target.tv_comname = null;
    target.yx_tv = null;
    target.call_layout = null;
    target.godp_layout = null;
    target.zan_img = null;
    target.type_lin = null;
    target.type_tv = null;
    target.zancount_tv = null;
    target.statictis_tv = null;
    target.iv_share = null;
    target.iv_icon = null;
    target.zrjz_lin = null;
    target.dj_rel = null;
  }
}
