/*
 * Binds the six views that NewsDetailsActivity uses and routes taps on iv_back to its
 * onViewClicked; reset clears those six fields. A missing id makes findRequiredView throw, with
 * the quoted description in the message.
 */
package com.bratevex.jkrgyl.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewsDetailsActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final NewsDetailsActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.news_title_tv = (TextView) finder.findRequiredView(source, R.id.news_title_tv, "field 'news_title_tv'");
    target.item_creattime_tv = (TextView) finder.findRequiredView(source, R.id.item_creattime_tv, "field 'item_creattime_tv'");
    target.item_readcount_tv = (TextView) finder.findRequiredView(source, R.id.item_readcount_tv, "field 'item_readcount_tv'");
    target.iv_share = (ImageView) finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.htmlTextView = (HtmlTextView) finder.findRequiredView(source, R.id.html_text, "field 'htmlTextView'");
    // The back view is looked up only to attach the listener and is not stored. reset nulls the
    // six fields but leaves this listener attached.
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  public static void reset(NewsDetailsActivity target) {
    target.tvTitle = null;
    target.news_title_tv = null;
    target.item_creattime_tv = null;
    target.item_readcount_tv = null;
    target.iv_share = null;
    target.htmlTextView = null;
  }
}
