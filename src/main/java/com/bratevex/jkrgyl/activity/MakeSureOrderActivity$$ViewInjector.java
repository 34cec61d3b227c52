/*
 * Binds the views and click handling of MakeSureOrderActivity to its layout, the work that
 * ButterKnife.inject hands to this class. inject looks up each id through the Finder, casts the
 * view and stores it in the matching field. It then attaches listeners to four views, and each
 * listener forwards to the single onViewClicked method, which tells them apart by view id. reset
 * later clears the view fields.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MakeSureOrderActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, and the third argument is the
   * description used in that error. A layout lacking any of these ids therefore fails here instead
   * of leaving a null field on the activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MakeSureOrderActivity target, Object source) {
    target.tvXingming = (TextView) finder.findRequiredView(source, R.id.tv_xingming, "field 'tvXingming'");
    target.tvDianhua = (TextView) finder.findRequiredView(source, R.id.tv_dianhua, "field 'tvDianhua'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.ivGoods = (ImageView) finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.tvGoodsname = (TextView) finder.findRequiredView(source, R.id.tv_goodsname, "field 'tvGoodsname'");
    target.tvDanjia = (TextView) finder.findRequiredView(source, R.id.tv_danjia, "field 'tvDanjia'");
    target.tvShuliang = (TextView) finder.findRequiredView(source, R.id.tv_shuliang, "field 'tvShuliang'");
    target.tvZongjia = (TextView) finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'");
    target.tvDianpomingcheng = (TextView) finder.findRequiredView(source, R.id.tv_dianpomingcheng, "field 'tvDianpomingcheng'");
    target.tvFapiaoname = (TextView) finder.findRequiredView(source, R.id.tv_fapiaoname, "field 'tvFapiaoname'");
    target.tvFapiaohaoma = (TextView) finder.findRequiredView(source, R.id.tv_fapiaohaoma, "field 'tvFapiaohaoma'");
    target.tvZonger = (TextView) finder.findRequiredView(source, R.id.tv_zonger, "field 'tvZonger'");
    // All four listeners call the same target method and pass on the clicked view p0, so
    // onViewClicked can tell back, address, invoice and submit apart by id.
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_selectadress, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_xuanzefapiao, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_tjdd, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the twelve view fields assigned in inject; the click listeners set there stay on
   * their views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.MakeSureOrderActivity target) {
    target.tvXingming = null;
    target.tvDianhua = null;
    target.tvAddress = null;
    target.ivGoods = null;
    target.tvGoodsname = null;
    target.tvDanjia = null;
    target.tvShuliang = null;
    target.tvZongjia = null;
    target.tvDianpomingcheng = null;
    target.tvFapiaoname = null;
    target.tvFapiaohaoma = null;
    target.tvZonger = null;
  }
}
