/*
 * Finds each view of the enterprise detail screen in source and stores it in the activity's
 * fields. It then sends clicks on the back arrow and on tv_ckqbsp to the activity's onViewClicked.
 * inject has to run after the layout is in place, because every lookup needs its id to exist among
 * the inflated views. reset clears the same seven fields, so the activity holds no view references
 * afterwards.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

// Generated code from Butter Knife. Do not modify!
public class EnterpriseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.supplier.EnterpriseDetailActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error message.
    target.iv_logo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.tvGsmc = (TextView) finder.findRequiredView(source, R.id.tv_gsmc, "field 'tvGsmc'");
    target.item_type_tv = (TextView) finder.findRequiredView(source, R.id.item_type_tv, "field 'item_type_tv'");
    target.item_scgm_tv = (TextView) finder.findRequiredView(source, R.id.item_scgm_tv, "field 'item_scgm_tv'");
    target.tvLxr = (TextView) finder.findRequiredView(source, R.id.tv_lxr, "field 'tvLxr'");
    target.tvLxdh = (TextView) finder.findRequiredView(source, R.id.tv_lxdh, "field 'tvLxdh'");
    target.tvXxdz = (TextView) finder.findRequiredView(source, R.id.tv_xxdz, "field 'tvXxdz'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Both listeners pass the clicked view on unchanged, so onViewClicked tells the two buttons
    // apart by getId.
    view = finder.findRequiredView(source, R.id.tv_ckqbsp, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields that inject set. The click listeners stay attached to the views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.supplier.EnterpriseDetailActivity target) {
    target.iv_logo = null;
    target.tvGsmc = null;
    target.item_type_tv = null;
    target.item_scgm_tv = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvXxdz = null;
  }
}
