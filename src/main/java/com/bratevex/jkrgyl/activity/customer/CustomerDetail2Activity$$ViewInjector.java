/*
 * Binds six company-detail TextView fields and the back ImageView of CustomerDetail2Activity to
 * their views. It also sends clicks on iv_back, tv_dh and tv_bddh to the activity's onViewClicked.
 * inject must run after the layout is set, because each lookup searches source by ID. reset nulls
 * the seven field references but leaves the listeners attached.
 */
package com.bratevex.jkrgyl.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class CustomerDetail2Activity$$ViewInjector {
  /**
   * Each description string names the field or method that needs the view. The finder uses it when
   * it reports a required ID that is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.customer.CustomerDetail2Activity target, Object source) {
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
    // iv_back is both stored as back_img and given a listener. onCreate later calls
    // setOnClickListener on back_img, which replaces this listener, and either listener finishes
    // the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back_img' and method 'onViewClicked'");
    target.back_img = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // tv_dh and tv_bddh are routed to onViewClicked, whose switch has a case only for iv_back, so
    // clicks on them change nothing.
    view = finder.findRequiredView(source, R.id.tv_dh, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bddh, "method 'onViewClicked'");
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
   * Only field references are cleared; the listeners set in inject remain on the views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.customer.CustomerDetail2Activity target) {
    target.tvGsmc = null;
    target.tvSzdq = null;
    target.tvXxdz = null;
    target.tvLxr = null;
    target.tvLxdh = null;
    target.tvQyfr = null;
    target.back_img = null;
  }
}
