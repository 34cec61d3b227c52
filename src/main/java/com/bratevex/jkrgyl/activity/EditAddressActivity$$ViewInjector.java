/*
 * Binds EditAddressActivity's views once its layout is set. inject looks up four required views by
 * id and stores them in the activity's fields, then gives the back button, the region row and the
 * finish button click listeners that all forward to the one onViewClicked(View) method, which
 * tells them apart by the view's id. reset clears only the four fields and leaves the listeners on
 * the views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

// Generated code from Butter Knife. Do not modify!
public class EditAddressActivity$$ViewInjector {
  /**
   * The text passed with each id names the field or method, for the error Butter Knife raises when
   * that required view is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.EditAddressActivity target, Object source) {
    View view;
    target.tvShenfeng = (TextView) finder.findRequiredView(source, R.id.tv_shenfeng, "field 'tvShenfeng'");
    target.etShr = (EditText) finder.findRequiredView(source, R.id.et_shr, "field 'etShr'");
    target.etSjh = (EditText) finder.findRequiredView(source, R.id.et_sjh, "field 'etSjh'");
    target.etShdz = (EditText) finder.findRequiredView(source, R.id.et_shdz, "field 'etShdz'");
    // The local view is reused for each listener, because these three views are needed only to
    // attach a click handler and are never stored on the activity.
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
    view = finder.findRequiredView(source, R.id.rl_dizhi, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wancheng, "method 'onViewClicked'");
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
   * Nulls the four injected fields so the activity drops its view references; the click listeners
   * set in inject are not removed here.
   */
  public static void reset(com.bratevex.jkrgyl.activity.EditAddressActivity target) {
    target.tvShenfeng = null;
    target.etShr = null;
    target.etSjh = null;
    target.etShdz = null;
  }
}
