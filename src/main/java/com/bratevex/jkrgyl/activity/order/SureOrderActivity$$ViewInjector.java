/*
 * Binds SureOrderActivity's views and click handlers from a layout root. inject looks up each id
 * through the ButterKnife Finder and casts it into the matching field. It also routes four
 * clickable views to the single onViewClicked method, which tells them apart by id. reset clears
 * the same ten view fields, while the click listeners set on the views stay in place.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

/**
 * Automatically generated file. Do not modify!
 */
public class SureOrderActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field or method that needed the id,
   * so every listed id must exist in the inflated source. Each cast assumes the layout's widget
   * matches the field's type, otherwise a ClassCastException is thrown at injection time.
   */
  public static void inject(ButterKnife.Finder finder, final SureOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xingming, "field 'tvXingming'");
    target.tvXingming = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dianhua, "field 'tvDianhua'");
    target.tvDianhua = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fapiaoname, "field 'tvFapiaoname'");
    target.tvFapiaoname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fapiaohaoma, "field 'tvFapiaohaoma'");
    target.tvFapiaohaoma = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_zonger, "field 'tvZonger'");
    target.tvZonger = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_zffs, "field 'll_zffs'");
    target.ll_zffs = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_zffs, "field 'tv_zffs'");
    target.tv_zffs = (TextView) view;
    // All four click bindings use the same anonymous-listener pattern and pass the clicked view
    // through, so a button added here also needs a matching case in onViewClicked's switch.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_selectadress, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xuanzefapiao, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tjdd, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners on iv_back, ll_selectadress,
   * ll_xuanzefapiao and tv_tjdd still point at target.
   */
  public static void reset(SureOrderActivity target) {
    target.tvXingming = null;
    target.tvDianhua = null;
    target.tvAddress = null;
    target.tvFapiaoname = null;
    target.tvFapiaohaoma = null;
    target.viewAll = null;
    target.tvZonger = null;
    target.recyclerView = null;
    target.ll_zffs = null;
    target.tv_zffs = null;
  }
}
