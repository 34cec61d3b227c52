/*
 * Binds the phone input of AddCustomerActivity and sends clicks on the back and search views to
 * its onViewClicked, which tells them apart by id. reset clears only the input field, because the
 * two clickable views are never stored.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class AddCustomerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddCustomerActivity target, Object source) {
    View view;
    target.etKhzh = (EditText) finder.findRequiredView(source, R.id.et_khzh, "field 'etKhzh'");
    // Both listeners call the same handler; onViewClicked switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chazhao, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(AddCustomerActivity target) {
    target.etKhzh = null;
  }
}
