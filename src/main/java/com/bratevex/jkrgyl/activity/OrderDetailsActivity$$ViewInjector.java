/*
 * Binds each view of an OrderDetailsActivity layout to the matching activity field by resource id,
 * and sends clicks from eleven of those views to the activity's single onViewClicked handler.
 * inject looks every id up through the finder against source, so the layout must already be in
 * place; the activity sets its content view before it injects. The activity tells the clicked
 * views apart by their ids, so each listener here only passes the view along. The casts must match
 * the layout's view classes, or inject fails with a ClassCastException. reset later drops the
 * field references.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class OrderDetailsActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids stops injection with
   * an exception whose message carries the third argument's field text. Fields assigned before
   * that point stay set, and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailsActivity target, Object source) {
    target.tvDingdanhao = (TextView) finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvXinmingShoujihao = (TextView) finder.findRequiredView(source, R.id.tv_xinming_shoujihao, "field 'tvXinmingShoujihao'");
    target.tvDingdanxiangqin = (TextView) finder.findRequiredView(source, R.id.tv_dingdanxiangqin, "field 'tvDingdanxiangqin'");
    target.tvShangjiaxinxi = (TextView) finder.findRequiredView(source, R.id.tv_shangjiaxinxi, "field 'tvShangjiaxinxi'");
    target.tvXiadanriqi = (TextView) finder.findRequiredView(source, R.id.tv_xiadanriqi, "field 'tvXiadanriqi'");
    target.tvZonger = (TextView) finder.findRequiredView(source, R.id.tv_zonger, "field 'tvZonger'");
    // One local is reused for every view that needs both a field and a click listener. This way
    // the listener is attached to the same instance that was just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_qxdd, "field 'tvQxdd' and method 'onViewClicked'");
    target.tvQxdd = (TextView) view;
    // The listener forwards the clicked view itself, and onViewClicked picks its branch from that
    // view's id. That is why every bound view below gets an identical listener body.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fh, "field 'tvFh' and method 'onViewClicked'");
    target.tvFh = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan' and method 'onViewClicked'");
    target.tvFukuan = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Each goods row gets an image, a name, a count, a price and its container, with the suffix 1,
    // 2 or 3. The activity fills those rows from DETAILS indexes 0, 1 and 2.
    target.ivGoods1 = (ImageView) finder.findRequiredView(source, R.id.iv_goods1, "field 'ivGoods1'");
    target.tvGoods1 = (TextView) finder.findRequiredView(source, R.id.tv_goods1, "field 'tvGoods1'");
    target.tvNum1 = (TextView) finder.findRequiredView(source, R.id.tv_num1, "field 'tvNum1'");
    target.llGoods1 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_goods1, "field 'llGoods1'");
    view = finder.findRequiredView(source, R.id.tv_lxsj, "field 'tvLxsj' and method 'onViewClicked'");
    target.tvLxsj = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_szbz, "field 'tvSzbz' and method 'onViewClicked'");
    target.tvSzbz = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvPrice1 = (TextView) finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.tv_qdsh, "field 'tvQdsh' and method 'onViewClicked'");
    target.tvQdsh = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lianxishangji, "field 'tvLianxishangji' and method 'onViewClicked'");
    target.tvLianxishangji = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvYifu = (TextView) finder.findRequiredView(source, R.id.tv_yifu, "field 'tvYifu'");
    target.tvWeifu = (TextView) finder.findRequiredView(source, R.id.tv_weifu, "field 'tvWeifu'");
    target.tvBeizhu = (TextView) finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_lianxishangji2, "field 'tvLianxishangji2' and method 'onViewClicked'");
    target.tvLianxishangji2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_szswk, "field 'tvSzswk' and method 'onViewClicked'");
    target.tvSzswk = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zfwk, "field 'tvZfwk' and method 'onViewClicked'");
    target.tvZfwk = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.ivGoods2 = (ImageView) finder.findRequiredView(source, R.id.iv_goods2, "field 'ivGoods2'");
    target.tvGoods2 = (TextView) finder.findRequiredView(source, R.id.tv_goods2, "field 'tvGoods2'");
    target.tvNum2 = (TextView) finder.findRequiredView(source, R.id.tv_num2, "field 'tvNum2'");
    target.tvPrice2 = (TextView) finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.llGoods2 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_goods2, "field 'llGoods2'");
    target.ivGoods3 = (ImageView) finder.findRequiredView(source, R.id.iv_goods3, "field 'ivGoods3'");
    target.tvGoods3 = (TextView) finder.findRequiredView(source, R.id.tv_goods3, "field 'tvGoods3'");
    target.tvNum3 = (TextView) finder.findRequiredView(source, R.id.tv_num3, "field 'tvNum3'");
    target.tvPrice3 = (TextView) finder.findRequiredView(source, R.id.tv_price3, "field 'tvPrice3'");
    target.llGoods3 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_goods3, "field 'llGoods3'");
    // The back image is bound for clicks only. No field holds it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Sets to null each of the 35 fields that inject assigned, so the activity no longer holds these
   * view references. The click listeners that inject attached are not touched here.
   */
  public static void reset(OrderDetailsActivity target) {
    target.tvDingdanhao = null;
    target.tvStatus = null;
    target.tvXinmingShoujihao = null;
    target.tvDingdanxiangqin = null;
    target.tvShangjiaxinxi = null;
    target.tvXiadanriqi = null;
    target.tvZonger = null;
    target.tvQxdd = null;
    target.tvFh = null;
    target.tvFukuan = null;
    target.ivGoods1 = null;
    target.tvGoods1 = null;
    target.tvNum1 = null;
    target.llGoods1 = null;
    target.tvLxsj = null;
    target.tvSzbz = null;
    target.tvPrice1 = null;
    target.tvQdsh = null;
    target.tvLianxishangji = null;
    target.tvYifu = null;
    target.tvWeifu = null;
    target.tvBeizhu = null;
    target.tvLianxishangji2 = null;
    target.tvSzswk = null;
    target.tvZfwk = null;
    target.ivGoods2 = null;
    target.tvGoods2 = null;
    target.tvNum2 = null;
    target.tvPrice2 = null;
    target.llGoods2 = null;
    target.ivGoods3 = null;
    target.tvGoods3 = null;
    target.tvNum3 = null;
    target.tvPrice3 = null;
    target.llGoods3 = null;
  }
}
