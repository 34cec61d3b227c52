/*
 * Binds the views of AboutUsActivity to its fields and hooks up the back button. inject looks up
 * each view by id in source with findRequiredView, which fails with the quoted description if the
 * id is missing. It then casts each view to its field's type and makes a click on iv_back call
 * onViewClicked. reset sets the three view fields back to null.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ti, "field 'tvTi'");
    target.tvTi = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(

          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(AboutUsActivity target) {
    target.tvTi = null;
    target.tvTime = null;
    target.webView = null;
  }
}
