/*
 * Binds the six company-detail TextView fields of YourCompanyInformationActivity to their views
 * and sends clicks on three views (back, navigate, call) to that activity's single onViewClicked
 * method. inject must run after the layout is set, because every lookup searches source by ID.
 * reset clears only the six field references; the click listeners attached in inject stay on their
 * views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class YourCompanyInformationActivity$$ViewInjector {
  /**
   * Each findRequiredView call pairs an ID with a description of the field or method that needs
   * it. The finder uses that description when it reports a required view that is absent from
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.YourCompanyInformationActivity target, Object source) {
    View view;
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
    // iv_back, tv_daohang and tv_call each get their own listener, but all three call the same
    // target method. That method tells them apart by view.getId().
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_daohang, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the injected TextView fields are nulled here. The listeners hold target through their
   * anonymous classes and remain attached to the views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.YourCompanyInformationActivity target) {
    target.tvGsmc = null;
    target.tvSzdq = null;
    target.tvXxdz = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvQyfr = null;
  }
}
