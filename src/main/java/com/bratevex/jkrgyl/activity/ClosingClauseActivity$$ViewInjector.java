/*
 * Binds ClosingClauseActivity's views from a source by id. The finder looks up each required view,
 * and the two text views and the input field are cast into the activity's fields. The back and
 * confirm views both forward clicks to the activity's single onViewClicked, which tells them apart
 * by id.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class ClosingClauseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.ClosingClauseActivity target, Object source) {
    View view;
    // Each lookup passes a description that ButterKnife puts in its error if the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_zonjiner, "field 'tvZonjiner'");
    target.tvZonjiner = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_firstpay, "field 'etFirstpay'");
    target.etFirstpay = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_weikuan, "field 'tvWeikuan'");
    target.tvWeikuan = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_queding, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Clears only the three fields; the click listeners set in inject stay on their views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.ClosingClauseActivity target) {
    target.tvZonjiner = null;
    target.etFirstpay = null;
    target.tvWeikuan = null;
  }
}
