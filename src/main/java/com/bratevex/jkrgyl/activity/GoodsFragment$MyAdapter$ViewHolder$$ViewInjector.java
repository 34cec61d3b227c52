/*
 * Binds the title, icon, sold-count and two price views of one list row to the list adapter's
 * ViewHolder. The holder's constructor calls this through ButterKnife, and reset nulls the same
 * five fields.
 */
package com.bratevex.jkrgyl.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class GoodsFragment$MyAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws if its id is missing from the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsFragment.MyAdapter.ViewHolder target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tv_newprice = (TextView) finder.findRequiredView(source, R.id.tv_newprice, "field 'tv_newprice'");
    target.tv_oldprice = (TextView) finder.findRequiredView(source, R.id.tv_oldprice, "field 'tv_oldprice'");
  }

  public static void reset(GoodsFragment.MyAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvCount = null;
    target.tv_newprice = null;
    target.tv_oldprice = null;
  }
}
