/*
 * Fills one account row's ViewHolder. inject finds the four TextViews of an item_account row by id
 * inside source, which is the row view the ViewHolder constructor passes in, and assigns them to
 * the holder. reset nulls the same four fields, and no click handlers are bound.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class AccountDetailsActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AccountDetailsActivity.MyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tvDingdanhao = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  public static void reset(AccountDetailsActivity.MyAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDingdanhao = null;
    target.tvTime = null;
  }
}
