/*
 * Binds CustomerDetailsActivity's views from a source by id. Six required text views are cast into
 * the activity's fields. The back view, tv_dh and tv_bddh each get a listener that forwards the
 * click to the activity's single onViewClicked, which switches on the id.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class CustomerDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.CustomerDetailsActivity target, Object source) {
    View view;
    // Each lookup fails with its given description if that id is missing from the layout, so the
    // layout must contain all nine views.
    view = finder.findRequiredView(source, R.id.tv_gsmc, "field 'tvGsmc'");
    target.tvGsmc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_szdq, "field 'tvSzdq'");
    target.tvSzdq = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xxdz, "field 'tvXxdz'");
    target.tvXxdz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_lxr, "field 'tvLxr'");
    target.tvLxr = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_lxdh, "field 'tvLxdh'");
    target.tvLxdh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qyfr, "field 'tvQyfr'");
    target.tvQyfr = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_dh, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bddh, "method 'onViewClicked'");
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
   * Nulls only the six text fields; the three click listeners remain attached to their views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.CustomerDetailsActivity target) {
    target.tvGsmc = null;
    target.tvSzdq = null;
    target.tvXxdz = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvQyfr = null;
  }
}
