/*
 * Binds the views of a Register1Activity to its fields by resource id, and routes clicks on eight
 * of them to its single onViewClicked method. ButterKnife.inject in the activity reaches inject
 * here. inject looks up each id through the Finder in source and casts the view to the field's
 * widget type. Where a click is bound, it also sets an anonymous listener that passes the clicked
 * view on. reset clears the ten view fields again but leaves the click listeners in place.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class Register1Activity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails if the id is absent from source; the
   * description string names what the view is bound to and appears in that failure. Every listener
   * calls the same target.onViewClicked, which tells views apart by id.
   */
  public static void inject(final ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.Register1Activity target, Object source) {
    View view; 
    // The cast relies on the layout declaring iv_left as an ImageView; any other widget type under
    // that id gives a ClassCastException here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The phone and code fields get fields but no click listener; the activity reacts to their
    // input through text watchers instead.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_yam, "field 'etYam'");
    target.etYam = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_hqyzm, "field 'tvHqyzm' and method 'onViewClicked'");
    target.tvHqyzm = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_psw1, "field 'etPsw1'");
    target.etPsw1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_psw2, "field 'etPsw2'");
    target.etPsw2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_queding, "field 'tvQueding' and method 'onViewClicked'");
    target.tvQueding = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and tv_zcxy are bound only for clicks and have no fields, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zcxy, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }
  /**
   * Nulls each view field so the target no longer holds the views; it does not detach the
   * listeners that inject set.
   */
  public static void reset(com.bratevex.jkrgyl.activity.Register1Activity target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.etPhone = null;
    target.etYam = null;
    target.tvHqyzm = null;
    target.etPsw1 = null;
    target.etPsw2 = null;
    target.tvQueding = null;
  }
}
