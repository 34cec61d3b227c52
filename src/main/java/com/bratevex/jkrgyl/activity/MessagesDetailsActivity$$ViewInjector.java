/*
 * Binds the four views of MessagesDetailsActivity by id through the Finder, failing on any missing
 * id. reset sets them back to null, and no click listeners are attached.
 */
package com.bratevex.jkrgyl.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MessagesDetailsActivity$$ViewInjector {
  /**
   * The target's fields must not be private, because they are assigned here directly.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MessagesDetailsActivity target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.tvTi = (TextView) finder.findRequiredView(source, R.id.tv_ti, "field 'tvTi'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
  }

  public static void reset(com.bratevex.jkrgyl.activity.MessagesDetailsActivity target) {
    target.title = null;
    target.tvTi = null;
    target.tvTime = null;
    target.webView = null;
  }
}
