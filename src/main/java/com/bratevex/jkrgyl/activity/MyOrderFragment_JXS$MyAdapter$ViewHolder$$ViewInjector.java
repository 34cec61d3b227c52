/*
 * Binds and unbinds the order-row view holder of MyOrderFragment_JXS. inject looks up each view of
 * one inflated row by its resource id and stores it in the matching holder field. The adapter can
 * then set text, images and visibility without searching the view tree again. reset sets the same
 * fields back to null. inject has to run before getView touches any holder field, and the holder's
 * constructor triggers it through ButterKnife.inject.
 */
package com.bratevex.jkrgyl.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyOrderFragment_JXS$MyAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the row, and
   * the quoted string names the field in that failure. Each cast must match the view type in the
   * row layout. For example, ll_goods1 is cast to RelativeLayout, so changing that view's type in
   * the layout means changing this cast and the holder field together.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderFragment_JXS.MyAdapter.ViewHolder target, Object source) {
    target.tvShopname = (TextView) finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvZhuangtai = (TextView) finder.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'");
    target.ivGoods1 = (ImageView) finder.findRequiredView(source, R.id.iv_goods1, "field 'ivGoods1'");
    target.tvGoodsname1 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname1, "field 'tvGoodsname1'");
    target.tvShuliang1 = (TextView) finder.findRequiredView(source, R.id.tv_shuliang1, "field 'tvShuliang1'");
    target.tvGuige1 = (TextView) finder.findRequiredView(source, R.id.tv_guige1, "field 'tvGuige1'");
    target.tvJiage1 = (TextView) finder.findRequiredView(source, R.id.tv_jiage1, "field 'tvJiage1'");
    // The three goods slots repeat one pattern of six views: image, name, quantity, spec, price,
    // and the RelativeLayout container whose visibility the adapter toggles per order.
    target.llGoods1 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_goods1, "field 'llGoods1'");
    target.ivGoods2 = (ImageView) finder.findRequiredView(source, R.id.iv_goods2, "field 'ivGoods2'");
    target.tvGoodsname2 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname2, "field 'tvGoodsname2'");
    target.tvShuliang2 = (TextView) finder.findRequiredView(source, R.id.tv_shuliang2, "field 'tvShuliang2'");
    target.tvGuige2 = (TextView) finder.findRequiredView(source, R.id.tv_guige2, "field 'tvGuige2'");
    target.tvJiage2 = (TextView) finder.findRequiredView(source, R.id.tv_jiage2, "field 'tvJiage2'");
    target.llGoods2 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_goods2, "field 'llGoods2'");
    target.ivGoods3 = (ImageView) finder.findRequiredView(source, R.id.iv_goods3, "field 'ivGoods3'");
    target.tvGoodsname3 = (TextView) finder.findRequiredView(source, R.id.tv_goodsname3, "field 'tvGoodsname3'");
    target.tvShuliang3 = (TextView) finder.findRequiredView(source, R.id.tv_shuliang3, "field 'tvShuliang3'");
    target.tvGuige3 = (TextView) finder.findRequiredView(source, R.id.tv_guige3, "field 'tvGuige3'");
    target.tvJiage3 = (TextView) finder.findRequiredView(source, R.id.tv_jiage3, "field 'tvJiage3'");
    target.llGoods3 = (RelativeLayout) finder.findRequiredView(source, R.id.ll_goods3, "field 'llGoods3'");
    target.tvAllmeny = (TextView) finder.findRequiredView(source, R.id.tv_allmeny, "field 'tvAllmeny'");
    target.tvShezhifukuan = (TextView) finder.findRequiredView(source, R.id.tv_shezhifukuan, "field 'tvShezhifukuan'");
    target.tvFahuo = (TextView) finder.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo'");
    target.tvDianhuacuidian = (TextView) finder.findRequiredView(source, R.id.tv_dianhuacuidian, "field 'tvDianhuacuidian'");
    target.tvQvxiaodingdan = (TextView) finder.findRequiredView(source, R.id.tv_qvxiaodingdan, "field 'tvQvxiaodingdan'");
    target.tvLianxikehu = (TextView) finder.findRequiredView(source, R.id.tv_lianxikehu, "field 'tvLianxikehu'");
    // llYiqvxiao is the only container outside the goods slots, and getView shows or hides it by
    // order status.
    target.llYiqvxiao = (RelativeLayout) finder.findRequiredView(source, R.id.ll_yiqvxiao, "field 'llYiqvxiao'");
  }

  /**
   * Nulls every field that inject sets, in the same order, so the holder drops its references to
   * the row's views. A field added to inject should also be cleared here.
   */
  public static void reset(MyOrderFragment_JXS.MyAdapter.ViewHolder target) {
    target.tvShopname = null;
    target.tvZhuangtai = null;
    target.ivGoods1 = null;
    target.tvGoodsname1 = null;
    target.tvShuliang1 = null;
    target.tvGuige1 = null;
    target.tvJiage1 = null;
    target.llGoods1 = null;
    target.ivGoods2 = null;
    target.tvGoodsname2 = null;
    target.tvShuliang2 = null;
    target.tvGuige2 = null;
    target.tvJiage2 = null;
    target.llGoods2 = null;
    target.ivGoods3 = null;
    target.tvGoodsname3 = null;
    target.tvShuliang3 = null;
    target.tvGuige3 = null;
    target.tvJiage3 = null;
    target.llGoods3 = null;
    target.tvAllmeny = null;
    target.tvShezhifukuan = null;
    target.tvFahuo = null;
    target.tvDianhuacuidian = null;
    target.tvQvxiaodingdan = null;
    target.tvLianxikehu = null;
    target.llYiqvxiao = null;
  }
}
