/*
 * Binds the views of SearchBusniessActivity's layout to its fields and wires up click handling.
 * inject looks up each required view by resource ID in the given source and assigns it to the
 * matching field on the target. For the five tv_ views it also attaches a listener that forwards
 * clicks to target.onViewClicked. reset nulls the same fields again, so inject must run before the
 * activity touches any of these views.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBusniessActivity$$ViewInjector {
  /**
   * Finder hides where the lookup happens, so source can be an activity or a view. Each
   * findRequiredView call carries a description that ButterKnife uses in its error when the ID is
   * absent, so a layout missing any of these IDs fails here rather than later through a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.supplier.SearchBusniessActivity target, Object source) {
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.back_img = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'back_img'");
    target.search_img = (ImageView) finder.findRequiredView(source, R.id.iv_sous, "field 'search_img'");
    target.recyclerViewG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
    // One local is reused for the five clickable views, because each one needs both the field
    // assignment and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhur, "field 'tv_zhur' and method 'onViewClicked'");
    target.tv_zhur = (TextView) view;
    // All five listeners call the same onViewClicked, which tells the buttons apart by v.getId().
    // target is final so that the anonymous listener can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jir, "field 'tv_jir' and method 'onViewClicked'");
    target.tv_jir = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yangr, "field 'tv_yangr' and method 'onViewClicked'");
    target.tv_yangr = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_niur, "field 'tv_niur' and method 'onViewClicked'");
    target.tv_niur = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onViewClicked'");
    target.tv_other = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The icon_ views get no listener; the activity only toggles their visibility to mark the
    // selected type.
    target.icon_zhur = (TextView) finder.findRequiredView(source, R.id.icon_zhur, "field 'icon_zhur'");
    target.icon_jir = (TextView) finder.findRequiredView(source, R.id.icon_jir, "field 'icon_jir'");
    target.icon_yangr = (TextView) finder.findRequiredView(source, R.id.icon_yangr, "field 'icon_yangr'");
    target.icon_niur = (TextView) finder.findRequiredView(source, R.id.icon_niur, "field 'icon_niur'");
    target.icon_other = (TextView) finder.findRequiredView(source, R.id.icon_other, "field 'icon_other'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.title_tv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.type_layout = (LinearLayout) finder.findRequiredView(source, R.id.type_layout, "field 'type_layout'");
  }

  /**
   * Clears all seventeen fields that inject assigns, dropping the activity's references to its
   * views. The click listeners stay attached to the views themselves.
   */
  public static void reset(com.bratevex.jkrgyl.activity.supplier.SearchBusniessActivity target) {
    target.llEnpty7 = null;
    target.back_img = null;
    target.search_img = null;
    target.recyclerViewG = null;
    target.tv_zhur = null;
    target.tv_jir = null;
    target.tv_yangr = null;
    target.tv_niur = null;
    target.tv_other = null;
    target.icon_zhur = null;
    target.icon_jir = null;
    target.icon_yangr = null;
    target.icon_niur = null;
    target.icon_other = null;
    target.refresh_Layout = null;
    target.title_tv = null;
    target.type_layout = null;
  }
}
