/*
 * Binds the bank-account edit screen's views to the activity's fields and sends clicks on four
 * views to the activity's single click handler, `onViewClicked`. `inject` must run after the
 * layout is set, and `reset` later drops the stored view references.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class ModifyBankActivity$$ViewInjector {
  /**
   * Each lookup searches `source` for an id. The description string names the field or method in
   * the error ButterKnife reports when that id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.ModifyBankActivity target, Object source) {
    target.etKhhmc = (EditText) finder.findRequiredView(source, R.id.et_khhmc, "field 'etKhhmc'");
    target.tvYhm = (TextView) finder.findRequiredView(source, R.id.tv_yhm, "field 'tvYhm'");
    target.etYhkh = (EditText) finder.findRequiredView(source, R.id.et_yhkh, "field 'etYhkh'");
    View view;
    // `tv_zhlx` is both kept in a field and given a listener, so one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.tv_zhlx, "field 'tvZhlx' and method 'onViewClicked'");
    target.tvZhlx = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The back, account-type icon and submit views are looked up only to attach listeners. They
    // are not stored in fields, so `reset` has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.iv_zhlx, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tijiao, "method 'onViewClicked'");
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
   * Only the four stored fields are nulled here. The listeners attached in `inject` stay on their
   * views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.ModifyBankActivity target) {
    target.etKhhmc = null;
    target.tvYhm = null;
    target.etYhkh = null;
    target.tvZhlx = null;
  }
}
