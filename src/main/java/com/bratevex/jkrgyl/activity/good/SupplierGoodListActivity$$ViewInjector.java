/*
 * Binds the views of SupplierGoodListActivity's layout to its fields and wires its click handlers.
 * inject runs after the activity has set its layout, and reset drops the references. Each view is
 * looked up by resource id through the Finder, cast to the field's type and stored on the target.
 * Six views (iv_zhuanhuan, tv_zhonghe, tv_sale, tv_news, tv_jiage and jiage_rel) get listeners
 * that all forward to the one onViewClicked, which tells them apart by view id.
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
public class SupplierGoodListActivity$$ViewInjector {
  /**
   * source is the object searched for views, here the activity itself. Butter Knife's
   * findRequiredView fails when the id is absent, and the quoted text names the field or method in
   * that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.good.SupplierGoodListActivity target, Object source) {
    // Reused for each view that needs both a field and a listener, so the same object is cast into
    // the field and given the listener.
    View view;
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.search_img = (ImageView) finder.findRequiredView(source, R.id.iv_sous, "field 'search_img'");
    view = finder.findRequiredView(source, R.id.iv_zhuanhuan, "field 'iv_zhuanhuan' and method 'onViewClicked'");
    target.iv_zhuanhuan = (ImageView) view;
    // The anonymous listener captures the final target, so every click reaches the activity
    // instance passed to inject.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
    view = finder.findRequiredView(source, R.id.tv_zhonghe, "field 'tv_zhonghe' and method 'onViewClicked'");
    target.tv_zhonghe = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale' and method 'onViewClicked'");
    target.tv_sale = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'onViewClicked'");
    target.tv_news = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_jiage and jiage_rel both flip the price sort in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tv_jiage' and method 'onViewClicked'");
    target.tv_jiage = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are bound as plain fields with no listener; back_img gets its click
    // handler in onCreate instead.
    target.back_img = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'back_img'");
    target.icon_zhonghe = (TextView) finder.findRequiredView(source, R.id.icon_zhonghe, "field 'icon_zhonghe'");
    target.icon_sale = (TextView) finder.findRequiredView(source, R.id.icon_sale, "field 'icon_sale'");
    target.icon_news = (TextView) finder.findRequiredView(source, R.id.icon_news, "field 'icon_news'");
    target.icon_jiage = (TextView) finder.findRequiredView(source, R.id.icon_jiage, "field 'icon_jiage'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.tv_health_type = (TextView) finder.findRequiredView(source, R.id.tv_health_type, "field 'tv_health_type'");
    target.tv_common_type = (TextView) finder.findRequiredView(source, R.id.tv_common_type, "field 'tv_common_type'");
    target.iv_jiage = (ImageView) finder.findRequiredView(source, R.id.iv_jiage, "field 'iv_jiage'");
    target.title_tv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.type_layout = (LinearLayout) finder.findRequiredView(source, R.id.type_layout, "field 'type_layout'");
    // jiage_rel has no field on the target, so its description names only the method, and the view
    // is used just to attach the listener.
    view = finder.findRequiredView(source, R.id.jiage_rel, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the 19 fields that inject set. The click listeners stay on the views and still
   * point at the target, and any later field access after reset will hit null.
   */
  public static void reset(com.bratevex.jkrgyl.activity.good.SupplierGoodListActivity target) {
    target.llEnpty7 = null;
    target.search_img = null;
    target.iv_zhuanhuan = null;
    target.recyclerViewG = null;
    target.tv_zhonghe = null;
    target.tv_sale = null;
    target.tv_news = null;
    target.tv_jiage = null;
    target.back_img = null;
    target.icon_zhonghe = null;
    target.icon_sale = null;
    target.icon_news = null;
    target.icon_jiage = null;
    target.refresh_Layout = null;
    target.tv_health_type = null;
    target.tv_common_type = null;
    target.iv_jiage = null;
    target.title_tv = null;
    target.type_layout = null;
  }
}
