/*
 * Binds and clears the seven view fields of a MainHomeFragment list-row holder. inject finds each
 * id in the row view through the Finder, casts the view and stores it on the holder, and reset
 * nulls the same seven fields. The holder's constructor triggers inject once for each inflated
 * row.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MainHomeFragment$MyAdapter$ViewHolder$$ViewInjector {
  /**
   * All seven ids must exist in the row layout, because findRequiredView fails on a missing view,
   * even for fields the adapter never fills.
   */
  public static void inject(ButterKnife.Finder finder, final MainHomeFragment.MyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_type_tv, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_scgm_tv, "field 'tvScgm'");
    target.tvScgm = (TextView) view;
    view = finder.findRequiredView(source, R.id.hu_tv, "field 'tvHu'");
    target.tvHu = (TextView) view;
    view = finder.findRequiredView(source, R.id.shen_tv, "field 'tvShen'");
    target.tvShen = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhe_tv, "field 'tvZhe'");
    target.tvZhe = (TextView) view;
  }

  public static void reset(MainHomeFragment.MyAdapter.ViewHolder target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvType = null;
    target.tvScgm = null;
    target.tvHu = null;
    target.tvShen = null;
    target.tvZhe = null;
  }
}
