/*
 * Binds SupplierAllGFragment's view fields to the views of an inflated layout and detaches them
 * again. inject looks up each required view by resource id and casts it to the field's type. For
 * the five filter tabs it also installs a click listener that forwards to the fragment's
 * onViewClicked. reset sets every field bound by inject back to null, so it belongs after the
 * fragment's view is gone and before inject binds a new one.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierAllGFragment$$ViewInjector {
  /**
   * source is the root that Finder searches. findRequiredView fails with an error built from the
   * quoted description when an id is absent, so every id listed here must exist in the fragment's
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final SupplierAllGFragment target, Object source) {
    // Holds each tab view long enough to both assign its field and attach its click listener.
    View view;
    target.search_et = (EditText) finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_img = (ImageView) finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    target.iv_icon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.recyclerViewG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
    target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    // All five tabs share one handler, and onViewClicked tells them apart by view id, so a new tab
    // needs both a listener here and a case there.
    view = finder.findRequiredView(source, R.id.tv_all_all, "field 'tv_all_all' and method 'onViewClicked'");
    target.tv_all_all = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_rou1, "field 'tv_all_rou1' and method 'onViewClicked'");
    target.tv_all_rou1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_rou2, "field 'tv_all_rou2' and method 'onViewClicked'");
    target.tv_all_rou2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_rou3, "field 'tv_all_rou3' and method 'onViewClicked'");
    target.tv_all_rou3 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_rou4, "field 'tv_all_rou4' and method 'onViewClicked'");
    target.tv_all_rou4 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);        }
      });
    target.icon_all_all = (TextView) finder.findRequiredView(source, R.id.icon_all_all, "field 'icon_all_all'");
    target.icon_all_rou1 = (TextView) finder.findRequiredView(source, R.id.icon_all_rou1, "field 'icon_all_rou1'");
    target.icon_all_rou2 = (TextView) finder.findRequiredView(source, R.id.icon_all_rou2, "field 'icon_all_rou2'");
    target.icon_all_rou3 = (TextView) finder.findRequiredView(source, R.id.icon_all_rou3, "field 'icon_all_rou3'");
    target.icon_all_rou4 = (TextView) finder.findRequiredView(source, R.id.icon_all_rou4, "field 'icon_all_rou4'");
    target.type_layout = (LinearLayout) finder.findRequiredView(source, R.id.type_layout, "field 'type_layout'");
    // The field tvGsmc is filled from the view whose id is tv_name, so the field name and the id
    // differ; the same holds for llEnpty and ll_enpty.
    target.tvGsmc = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvGsmc'");
    target.item_type_tv = (TextView) finder.findRequiredView(source, R.id.item_type_tv, "field 'item_type_tv'");
    target.item_scgm_tv = (TextView) finder.findRequiredView(source, R.id.item_scgm_tv, "field 'item_scgm_tv'");
    target.qy_rel = (RelativeLayout) finder.findRequiredView(source, R.id.qy_rel, "field 'qy_rel'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
  }

  /**
   * Clears exactly the fields set in inject, which lets callbacks that test a field for null
   * notice a torn-down view. The click listeners set in inject stay attached to the old views.
   */
  public static void reset(SupplierAllGFragment target) {
    target.search_et = null;
    target.search_img = null;
    target.iv_icon = null;
    target.recyclerViewG = null;
    target.llEnpty = null;
    target.tv_all_all = null;
    target.tv_all_rou1 = null;
    target.tv_all_rou2 = null;
    target.tv_all_rou3 = null;
    target.tv_all_rou4 = null;
    target.icon_all_all = null;
    target.icon_all_rou1 = null;
    target.icon_all_rou2 = null;
    target.icon_all_rou3 = null;
    target.icon_all_rou4 = null;
    target.type_layout = null;
    target.tvGsmc = null;
    target.item_type_tv = null;
    target.item_scgm_tv = null;
    target.qy_rel = null;
    target.refresh_Layout = null;
  }
}
