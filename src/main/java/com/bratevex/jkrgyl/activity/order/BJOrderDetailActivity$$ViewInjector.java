/*
 * Binds the order detail screen's views. inject looks up each id in source, casts the view to its
 * field's widget type and stores it on the target, then hooks the back button's click to
 * onViewClicked. reset sets the same seventeen fields back to null. inject needs the layout
 * already in place, so it runs after setContentView.
 */
package com.bratevex.jkrgyl.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class BJOrderDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and its last argument names the
   * field in that error. Each cast must match the widget type in the layout, or a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final BJOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_qgsp, "field 'etQgsp'");
    target.etQgsp = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_cgsl, "field 'tvCgsl'");
    target.tvCgsl = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_chosetype, "field 'tv_chosetype'");
    target.tv_chosetype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_address_tv, "field 'item_address_tv'");
    target.item_address_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_time_tv, "field 'item_time_tv'");
    target.item_time_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bshs_tv, "field 'bshs_tv'");
    target.bshs_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bxyxq_tv, "field 'bxyxq_tv'");
    target.bxyxq_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bjhyf_tv, "field 'bjhyf_tv'");
    target.bjhyf_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.jhq_tv, "field 'jhq_tv'");
    target.jhq_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bcsm_tv, "field 'bcsm_tv'");
    target.bcsm_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.up_img, "field 'up_img'");
    target.up_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_yx, "field 'etYx'");
    target.etYx = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_wx, "field 'etWx'");
    target.etWx = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_bhd, "field 'etBhd'");
    target.etBhd = (EditText) view;
    view = finder.findRequiredView(source, R.id.xm1_tv, "field 'xm1_tv'");
    target.xm1_tv = (TextView) view;
    // The back button is not kept in a field. The listener forwards the clicked view so that
    // onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the references taken by inject so the views are no longer reachable through the target.
   * The click listener set on the back button is left in place.
   */
  public static void reset(BJOrderDetailActivity target) {
    target.etQgsp = null;
    target.tvCgsl = null;
    target.tv_chosetype = null;
    target.tv_name = null;
    target.item_address_tv = null;
    target.item_time_tv = null;
    target.bshs_tv = null;
    target.bxyxq_tv = null;
    target.bjhyf_tv = null;
    target.jhq_tv = null;
    target.bcsm_tv = null;
    target.up_img = null;
    target.etPhone = null;
    target.etYx = null;
    target.etWx = null;
    target.etBhd = null;
    target.xm1_tv = null;
  }
}
