/*
 * Injects WebViewZRJGActivity's title, tv_ti, tv_time and webView views and its back button, and
 * clears the fields in reset.
 */
package com.bratevex.jkrgyl.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class WebViewZRJGActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.home.WebViewZRJGActivity target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.tvTi = (TextView) finder.findRequiredView(source, R.id.tv_ti, "field 'tvTi'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // The back button is looked up once, stored and given a click listener that calls
    // onViewClicked. Setting another listener on iv_back later, as the activity's onCreate does,
    // replaces this one.
    View view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls the injected fields but leaves the click listener on the back button view.
   */
  public static void reset(com.bratevex.jkrgyl.activity.home.WebViewZRJGActivity target) {
    target.title = null;
    target.tvTi = null;
    target.tvTime = null;
    target.webView = null;
    target.iv_back = null;
  }
}
