/*
 * Connects one order row's views to a MyOrderFragment.MyAdapter.ViewHolder. inject finds each of
 * the holder's twenty-seven views by resource id inside the row and casts it into the matching
 * field. reset sets those same fields back to null. The holder runs inject once from its
 * constructor, so each later bind in the adapter reads the fields directly and does no lookups.
 * The row has three goods blocks, each with one ImageView and four TextViews ending in 1 to 3.
 * Around them are the shop name, the total, the status label, the llYiqvxiao block and the action
 * TextViews. Each cast has to match the widget type the row layout declares, or a
 * ClassCastException is thrown while the row is being created.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyOrderFragment$MyAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view that the holder's constructor passes in, and the Finder decides how to
   * search it. findRequiredView fails with an exception that names the quoted field when an id is
   * absent. A layout missing any of these ids therefore fails at row creation instead of leaving a
   * null field to crash later during binding. The order of the lookups does not matter, because
   * each one is independent of the others.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderFragment.MyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_goods1, "field 'llGoods1'");
    target.llGoods1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_goods2, "field 'llGoods2'");
    target.llGoods2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_goods1, "field 'ivGoods1'");
    target.ivGoods1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goodsname1, "field 'tvGoodsname1'");
    target.tvGoodsname1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shuliang1, "field 'tvShuliang1'");
    target.tvShuliang1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guige1, "field 'tvGuige1'");
    target.tvGuige1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jiage1, "field 'tvJiage1'");
    target.tvJiage1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan'");
    target.tvFukuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qvxiaodingdan, "field 'tvQvxiaodingdan'");
    target.tvQvxiaodingdan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_allmeny, "field 'tvAllmeny'");
    target.tvAllmeny = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'");
    target.tvZhuangtai = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_yiqvxiao, "field 'llYiqvxiao'");
    target.llYiqvxiao = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_dianhuacuidian, "field 'tvDianhuacuidian'");
    target.tvDianhuacuidian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_quedingshouhuo, "field 'tvQuedingshouhuo'");
    target.tvQuedingshouhuo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_goods2, "field 'ivGoods2'");
    target.ivGoods2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goodsname2, "field 'tvGoodsname2'");
    target.tvGoodsname2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shuliang2, "field 'tvShuliang2'");
    target.tvShuliang2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guige2, "field 'tvGuige2'");
    target.tvGuige2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jiage2, "field 'tvJiage2'");
    target.tvJiage2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_goods3, "field 'ivGoods3'");
    target.ivGoods3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goodsname3, "field 'tvGoodsname3'");
    target.tvGoodsname3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shuliang3, "field 'tvShuliang3'");
    target.tvShuliang3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guige3, "field 'tvGuige3'");
    target.tvGuige3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jiage3, "field 'tvJiage3'");
    target.tvJiage3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_goods3, "field 'llGoods3'");
    target.llGoods3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_qujiezhang, "field 'tvQujiezhang'");
    target.tvQujiezhang = (TextView) view;
  }

  /**
   * Clears every reference so the holder no longer keeps the row's views reachable. After this
   * call, any read of these fields gets null.
   */
  public static void reset(MyOrderFragment.MyAdapter.ViewHolder target) {
    target.tvShopname = null;
    target.llGoods1 = null;
    target.llGoods2 = null;
    target.ivGoods1 = null;
    target.tvGoodsname1 = null;
    target.tvShuliang1 = null;
    target.tvGuige1 = null;
    target.tvJiage1 = null;
    target.tvFukuan = null;
    target.tvQvxiaodingdan = null;
    target.tvAllmeny = null;
    target.tvZhuangtai = null;
    target.llYiqvxiao = null;
    target.tvDianhuacuidian = null;
    target.tvQuedingshouhuo = null;
    target.ivGoods2 = null;
    target.tvGoodsname2 = null;
    target.tvShuliang2 = null;
    target.tvGuige2 = null;
    target.tvJiage2 = null;
    target.ivGoods3 = null;
    target.tvGoodsname3 = null;
    target.tvShuliang3 = null;
    target.tvGuige3 = null;
    target.tvJiage3 = null;
    target.llGoods3 = null;
    target.tvQujiezhang = null;
  }
}
