/*
 * Binds MainJXSMineFragment's view fields and click handlers to views in an inflated layout, and
 * later drops the field references. inject looks up each id with findRequiredView, casts the
 * result to the field's declared type and assigns it. It then attaches a listener to nineteen
 * views, and each listener forwards the click to target.onViewClicked, which switches on the view
 * id. reset nulls the ten view fields but leaves the listeners on the views. inject must run
 * before any field is read, and reset pairs with it when the view is torn down.
 */
package com.bratevex.jkrgyl.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds only static methods and no state. ButterKnife.inject(this, view) and
 * ButterKnife.reset(this) in the fragment reach this class through its name suffix.
 */
public class MainJXSMineFragment$$ViewInjector {
  /**
   * source is the root view inflated in onCreateView, and finder decides how ids are looked up in
   * it. Steps run in the order written: if an id is absent, findRequiredView fails at that point,
   * and the later fields and listeners stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final MainJXSMineFragment target, Object source) {
    View view;
    // The third argument only labels the error raised when R.id.iv_photo is not in the layout.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    // The cast throws ClassCastException if the layout declares a different view type for this id.
    // The same holds for every cast below.
    target.ivPhoto = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_dfk, "field 'tvRedDfk'");
    target.tvRedDfk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_dfh, "field 'tvRedDfh'");
    target.tvRedDfh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_dsh, "field 'tvRedDsh'");
    target.tvRedDsh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_djz, "field 'tvRedDjz'");
    target.tvRedDjz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yuer, "field 'tvYuer'");
    // The layout must declare this id as a RiseNumberTextView, because GetAccount calls withNumber
    // and start on it.
    target.tvYuer = (RiseNumberTextView) view;
    view = finder.findRequiredView(source, R.id.scsl_tv, "field 'scsl_tv'");
    target.scsl_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.zjsl_tv, "field 'zjsl_tv'");
    target.zjsl_tv = (TextView) view;
    // From here on no view is stored. Each one only gets a listener, so the fragment cannot reach
    // these views through fields.
    view = finder.findRequiredView(source, R.id.ll_qyxx, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Every listener passes the clicked view itself, and onViewClicked tells the nineteen
          // sources apart by view.getId().
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_syzb, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xssj, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ckqv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_me, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yggl, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wdbj, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // iv_dfk and tv_dfk get identical listeners, so the image and its text act as one tap target.
    // The same pairing follows for dfh, dsh and djz.
    view = finder.findRequiredView(source, R.id.iv_dfk, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dfk, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_dfh, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dfh, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_dsh, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dsh, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_djz, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_djz, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_szmm, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sc_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.zj_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls the ten view fields so the fragment no longer refers to its old view tree after
   * onDestroyView. The click listeners stay attached to the views themselves.
   */
  public static void reset(MainJXSMineFragment target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRedDfk = null;
    target.tvRedDfh = null;
    target.tvRedDsh = null;
    target.tvRedDjz = null;
    target.tvYuer = null;
    target.scsl_tv = null;
    target.zjsl_tv = null;
  }
}
