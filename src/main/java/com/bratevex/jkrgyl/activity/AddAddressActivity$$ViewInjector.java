/*
 * Binds the add-address screen's views to the activity's fields and sends clicks on three controls
 * to its single click handler. `reset` clears those fields. `inject` has to run after the layout
 * exists, since every id is looked up in the given source.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

//Generated code from Butter Knife. Do not modify!
public class AddAddressActivity$$ViewInjector {
  /**
   * Casts each of the five found views to its field's type. The three listeners all forward the
   * clicked view to `onViewClicked`, so the activity tells them apart only by id.
   */
  public static void inject(ButterKnife.Finder finder, final AddAddressActivity target, Object source) {
    target.tvShenfeng = (TextView) finder.findRequiredView(source, R.id.tv_shenfeng, "field 'tvShenfeng'");
    target.etShr = (EditText) finder.findRequiredView(source, R.id.et_shr, "field 'etShr'");
    target.etSjh = (EditText) finder.findRequiredView(source, R.id.et_sjh, "field 'etSjh'");
    target.etShdz = (EditText) finder.findRequiredView(source, R.id.et_shdz, "field 'etShdz'");
    target.sfsy_img = (ImageView) finder.findRequiredView(source, R.id.sfsy_img, "field 'sfsy_img'");
    View view;
    // The local `view` is reused for each click-only target, because these three controls are not
    // kept in fields.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_dizhi, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wancheng, "method 'onViewClicked'");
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
   * Only the five field references are nulled. The listeners set in `inject` stay attached to
   * their views.
   */
  public static void reset(AddAddressActivity target) {
    target.tvShenfeng = null;
    target.etShr = null;
    target.etSjh = null;
    target.etShdz = null;
    target.sfsy_img = null;
  }
}
