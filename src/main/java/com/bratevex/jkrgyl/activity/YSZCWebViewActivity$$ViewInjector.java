/*
 * Binds the privacy-policy screen's views to YSZCWebViewActivity. inject stores the web view, the
 * cancel and agree labels and the back image, and gives the back image a listener that calls
 * onViewClicked. reset clears all four references.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class YSZCWebViewActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final YSZCWebViewActivity target, Object source) {
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.tv_cancel = (TextView) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_agree = (TextView) finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree'");
    View view;
    // The back image is both stored in a field and given a listener, so the error text names both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(YSZCWebViewActivity target) {
    target.webView = null;
    target.tv_cancel = null;
    target.tv_agree = null;
    target.iv_back = null;
  }
}
