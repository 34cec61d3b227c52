/*
 * Binds the views of an inflated SupplierMainFragment layout to the fragment's fields, and later
 * undoes that binding. inject looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on target. The four tab labels also get click listeners
 * that forward to target.onViewClicked. reset sets every field that inject fills back to null, so
 * the two calls bracket the lifetime of the view.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SupplierMainFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so each id must exist in source; the quoted text
   * names the field (and method) in the error ButterKnife raises when it does not. Fields are
   * assigned in order, so a failing lookup leaves the earlier fields set and the later ones
   * untouched.
   */
  public static void inject(ButterKnife.Finder finder, final SupplierMainFragment target, Object source) {
    target.search_et = (EditText) finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_img = (ImageView) finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.recyclerViewG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
    target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.xp_layout = (LinearLayout) finder.findRequiredView(source, R.id.xp_layout, "field 'xp_layout'");
    target.yhq_rel = (RelativeLayout) finder.findRequiredView(source, R.id.yhq_rel, "field 'yhq_rel'");
    // One local is reused for the four tab views because each of them needs both a field
    // assignment and a click listener from the same lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_tj, "field 'tv_main_tj' and method 'onViewClicked'");
    target.tv_main_tj = (TextView) view;
    // Each listener captures the final target and passes on the clicked view, so onViewClicked
    // tells the four tabs apart only by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_main_xp, "field 'tv_main_xp' and method 'onViewClicked'");
    target.tv_main_xp = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_main_yhhd, "field 'tv_main_yhhd' and method 'onViewClicked'");
    target.tv_main_yhhd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_main_syzb, "field 'tv_main_syzb' and method 'onViewClicked'");
    target.tv_main_syzb = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.icon_main_tj = (TextView) finder.findRequiredView(source, R.id.icon_main_tj, "field 'icon_main_tj'");
    target.icon_main_xp = (TextView) finder.findRequiredView(source, R.id.icon_main_xp, "field 'icon_main_xp'");
    target.icon_main_yhhd = (TextView) finder.findRequiredView(source, R.id.icon_main_yhhd, "field 'icon_main_yhhd'");
    target.icon_main_syzb = (TextView) finder.findRequiredView(source, R.id.icon_main_syzb, "field 'icon_main_syzb'");
    target.tv_zhonghe = (TextView) finder.findRequiredView(source, R.id.tv_zhonghe, "field 'tv_zhonghe'");
    target.tv_sale = (TextView) finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'");
    target.tv_news = (TextView) finder.findRequiredView(source, R.id.tv_news, "field 'tv_news'");
    target.tv_jiage = (TextView) finder.findRequiredView(source, R.id.tv_jiage, "field 'tv_jiage'");
    target.item_type_tv = (TextView) finder.findRequiredView(source, R.id.item_type_tv, "field 'item_type_tv'");
    target.item_scgm_tv = (TextView) finder.findRequiredView(source, R.id.item_scgm_tv, "field 'item_scgm_tv'");
    // The R.id.tv_name view is stored in a field named tvGsmc, so the id and the field name differ
    // here.
    target.tvGsmc = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvGsmc'");
    target.qy_rel = (RelativeLayout) finder.findRequiredView(source, R.id.qy_rel, "field 'qy_rel'");
    target.ivJiage = (ImageView) finder.findRequiredView(source, R.id.iv_jiage, "field 'ivJiage'");
    target.iv_icon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
  }

  /**
   * Clears the same 24 fields that inject sets. Click listeners set by inject stay on the views;
   * only the fragment's references to them are dropped.
   */
  public static void reset(SupplierMainFragment target) {
    target.search_et = null;
    target.search_img = null;
    target.recyclerViewG = null;
    target.llEnpty = null;
    target.xp_layout = null;
    target.yhq_rel = null;
    target.tv_main_tj = null;
    target.tv_main_xp = null;
    target.tv_main_yhhd = null;
    target.tv_main_syzb = null;
    target.icon_main_tj = null;
    target.icon_main_xp = null;
    target.icon_main_yhhd = null;
    target.icon_main_syzb = null;
    target.tv_zhonghe = null;
    target.tv_sale = null;
    target.tv_news = null;
    target.tv_jiage = null;
    target.item_type_tv = null;
    target.item_scgm_tv = null;
    target.tvGsmc = null;
    target.qy_rel = null;
    target.ivJiage = null;
    target.iv_icon = null;
  }
}
