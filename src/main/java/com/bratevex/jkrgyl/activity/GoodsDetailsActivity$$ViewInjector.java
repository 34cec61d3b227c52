/*
 * Binds the product detail screen's views to fields of the given activity and routes clicks from
 * six views to its single onViewClicked handler. inject has to run once the layout is set, and
 * reset later drops the stored view references. Each lookup goes through findRequiredView, whose
 * description string names the field or method reported when an id is absent from the layout.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity$$ViewInjector {
  /**
   * Looks up each id in source through the finder. The favorites icon is both stored in a field
   * and given a listener, while the back icon and four other ids only get listeners.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.GoodsDetailsActivity target, Object source) {
    target.banner = ((Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'"));
    target.tvPrice1 = ((TextView) finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'"));
    target.tvPrice2 = ((TextView) finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'"));
    // One local is reused for every view that needs a listener; each listener captures target, not
    // the view, so reassigning it is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.iv_favorites, "field 'ivFavorites' and method 'onViewClicked'");
    target.ivFavorites = ((ImageView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          // Every listener passes the clicked view along, so the handler tells the six views apart
          // by id.
          target.onViewClicked(clickedView);
        }
      });
    target.tvName = ((TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"));
    target.llBuy = ((RelativeLayout) finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'"));
    target.webView = ((WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'"));
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jrjhd, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ljdg, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_dianpu, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xundan, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }
  /**
   * Only the seven injected fields are nulled; listeners already set on the views stay attached to
   * them.
   */
  public static void reset(com.bratevex.jkrgyl.activity.GoodsDetailsActivity target) {
    target.banner = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.ivFavorites = null;
    target.tvName = null;
    target.llBuy = null;
    target.webView = null;
  }
}
