/*
 * Binds the agreement screen: inject puts the required WebView into the activity's field and
 * forwards clicks on iv_back and tv_queding to onViewClicked, which tells them apart by id; reset
 * clears only the field and leaves the listeners in place.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class AgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AgreementActivity target, Object source) {
    target.WebView = (WebView) finder.findRequiredView(source, R.id.WebView, "field 'WebView'");
    // A single local holds each click target in turn, and each target gets its own listener
    // calling the same method.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_queding, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  public static void reset(AgreementActivity target) {
    target.WebView = null;
  }
}
