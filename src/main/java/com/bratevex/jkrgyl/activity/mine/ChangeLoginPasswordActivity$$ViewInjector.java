/*
 * Binds the password-change screen's three input fields, its commit button and its back icon to
 * the activity's fields; the activity sets its own click listeners. reset nulls the same five
 * references.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class ChangeLoginPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeLoginPasswordActivity target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails injection with the quoted field name in the
    // error message.
    view = finder.findRequiredView(source, R.id.newPassEdit, "field 'newPassEdit'");
    target.newPassEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.renewpassEdit, "field 'renewpassEdit'");
    target.renewpassEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = (Button) view;
    view = finder.findRequiredView(source, R.id.passEdit, "field 'passEdit'");
    target.passEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
  }

  public static void reset(ChangeLoginPasswordActivity target) {
    target.newPassEdit = null;
    target.renewpassEdit = null;
    target.commit_btn = null;
    target.passEdit = null;
    target.iv_back = null;
  }
}
