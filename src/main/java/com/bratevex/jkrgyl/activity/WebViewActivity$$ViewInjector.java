/*
 * Binds WebViewActivity's title, tvTi, tvTime and webView fields by resource id and attaches a
 * back-view click listener that calls the activity's no-argument onViewClicked. reset nulls the
 * four fields.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.WebViewActivity target, Object source) {
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.tvTi = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_ti, "field 'tvTi'");
    target.tvTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    View view;
    // Unlike the other bindings, the back view is not stored. The clicked view is dropped because
    // the target method takes no arguments.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ((android.view.View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.bratevex.jkrgyl.activity.WebViewActivity target) {
    target.title = null;
    target.tvTi = null;
    target.tvTime = null;
    target.webView = null;
  }
}
