/*
 * Binds the add-bank-card screen's three text fields and its account-type text and icon to the
 * activity. Clicks on four controls go to `onViewClicked`. `tvZhlx` and `ivZhlx` are both kept in
 * fields and given listeners, so the activity can later turn their clickability on or off.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

//Generated code from Butter Knife. Do not modify!
public class AddBankCardActivity$$ViewInjector {
  /**
   * Each required view is looked up in `source` and cast to its field's type. The quoted string
   * names the field or method that needed it.
   */
  public static void inject(ButterKnife.Finder finder, final AddBankCardActivity target, Object source) {
    target.etKhhmc = (EditText) finder.findRequiredView(source, R.id.et_khhmc, "field 'etKhhmc'");
    target.etYhm = (EditText) finder.findRequiredView(source, R.id.et_yhm, "field 'etYhm'");
    target.etYhkh = (EditText) finder.findRequiredView(source, R.id.et_yhkh, "field 'etYhkh'");
    View view;
    // This view is both stored and made clickable. Its description names both uses, so a missing
    // id points to the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_zhlx, "field 'tvZhlx' and method 'onViewClicked'");
    target.tvZhlx = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_zhlx, "field 'ivZhlx' and method 'onViewClicked'");
    target.ivZhlx = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The submit control has no field and reaches the activity only through `onViewClicked`.
    view = finder.findRequiredView(source, R.id.tijiao, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the five field references are nulled; the click listeners stay on the views.
   */
  public static void reset(AddBankCardActivity target) {
    target.etKhhmc = null;
    target.etYhm = null;
    target.etYhkh = null;
    target.tvZhlx = null;
    target.ivZhlx = null;
  }
}
