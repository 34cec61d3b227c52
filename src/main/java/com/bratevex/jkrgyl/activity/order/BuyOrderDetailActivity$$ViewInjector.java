/*
 * Binds BuyOrderDetailActivity's views for ButterKnife. inject looks up each required view by
 * resource id in the given source and casts it into the matching field of the target. It also
 * sends clicks on the quote button and on the back arrow to the activity's onViewClicked. reset
 * clears the fields again. inject must run before any of these fields are read, which the activity
 * does right after setContentView.
 */
package com.bratevex.jkrgyl.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class BuyOrderDetailActivity$$ViewInjector {
  /**
   * Each lookup carries a description naming the field or method, which ButterKnife uses to report
   * a missing id. The casts assume the layout declares these ids as EditText, ImageView and
   * TextView.
   */
  public static void inject(ButterKnife.Finder finder, final BuyOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_qgsp, "field 'etQgsp'");
    target.etQgsp = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_ssfl, "field 'etSsfl'");
    target.etSsfl = (EditText) view;
    // The et_cgsl view goes into the field tvCgsl, which is typed EditText.
    view = finder.findRequiredView(source, R.id.et_cgsl, "field 'tvCgsl'");
    target.tvCgsl = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_mbdj, "field 'etMbdj'");
    target.etMbdj = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_lxr, "field 'etLxr'");
    target.etLxr = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_lxfs, "field 'etLxfs'");
    target.etLxfs = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_jzrq, "field 'etJzrq'");
    target.etJzrq = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.up_img, "field 'upImg'");
    target.upImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_baojia, "field 'tvBaojia' and method 'onViewClicked'");
    target.tvBaojia = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked
          );
        }
      });
    // The back arrow only gets a listener and is not stored, so reset has nothing of it to clear.
    // Both listeners call the same handler, which tells them apart by view id.
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")
      .setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View clicked) {
            target.onViewClicked(clicked
            );
          }
        });
  }

  /**
   * Sets all eleven fields that inject assigned back to null. The click listeners on the views are
   * not removed here.
   */
  public static void reset(BuyOrderDetailActivity target) {
    target.etQgsp = null;
    target.etSsfl = null;
    target.tvCgsl = null;
    target.etMbdj = null;
    target.etLxr = null;
    target.etLxfs = null;
    target.etJzrq = null;
    target.etAddress = null;
    target.etRemark = null;
    target.upImg = null;
    target.tvBaojia = null;
  }
}
