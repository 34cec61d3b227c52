/*
 * Fills the five text views of one bank-card row holder from its inflated row view. The ViewHolder
 * constructor triggers inject, and reset nulls the same fields again; every lookup is required, so
 * each id must exist in the row layout.
 */
package com.bratevex.jkrgyl.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyBankCardActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBankCardActivity.MyAdapter.ViewHolder target, Object source) {
    target.tvCardname = (TextView) finder.findRequiredView(source, R.id.tv_cardname, "field 'tvCardname'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCarnum = (TextView) finder.findRequiredView(source, R.id.tv_carnum, "field 'tvCarnum'");
    target.tvZhuangtai = (TextView) finder.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'");
    target.tvXiugai = (TextView) finder.findRequiredView(source, R.id.tv_xiugai, "field 'tvXiugai'");
  }

  /**
   * Clears exactly the fields that inject set.
   */
  public static void reset(MyBankCardActivity.MyAdapter.ViewHolder target) {
    target.tvCardname = null;
    target.tvName = null;
    target.tvCarnum = null;
    target.tvZhuangtai = null;
    target.tvXiugai = null;
  }
}
