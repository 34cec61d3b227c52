/*
 * Looks up the login layout's views, stores seven of them in the LoginActivity fields, and routes
 * clicks on five views to the activity's single onViewClicked handler. inject must run after the
 * activity's content view is set, because every lookup is required and fails if the id is missing.
 * reset afterwards nulls the seven stored fields again.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewInjector {
  /**
   * The view local is reused for each clickable view. The quoted description names the field or
   * method that needs the id, so a failed lookup reports which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cgs, "field 'tvCgs' and method 'onViewClicked'");
    target.tvCgs = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.viewCgs = finder.findRequiredView(source, R.id.view_cgs, "field 'viewCgs'");
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
    target.tvGys = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.viewGys = finder.findRequiredView(source, R.id.view_gys, "field 'viewGys'");
    target.etPhone = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPsw = (EditText) finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.tv_return = (TextView) finder.findRequiredView(source, R.id.tv_return, "field 'tv_return'");
    // tv_regist, tv_forgetpsw and tv_login only get a listener and no field, so reset has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgetpsw, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the fields assigned in inject are nulled. Click listeners stay attached to their views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.LoginActivity target) {
    target.tvCgs = null;
    target.viewCgs = null;
    target.tvGys = null;
    target.viewGys = null;
    target.etPhone = null;
    target.etPsw = null;
    target.tv_return = null;
  }
}
