/*
 * Connects NewsDetails1Activity's title text, article title, creation time, read count and HTML
 * body views to its fields, and forwards back-button clicks to onViewClicked(View).
 * ButterKnife.inject in the activity's onCreate runs inject before the article request is sent, so
 * the fields are set by the time the reply fills them.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewsDetails1Activity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.NewsDetails1Activity target, Object source) {
        View view;
        // The field tvTitle is taken from the view with id title, not an id matching its name.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
        target.news_title_tv = (TextView) finder.findRequiredView(source, R.id.news_title_tv, "field 'news_title_tv'");
        target.item_creattime_tv = (TextView) finder.findRequiredView(source, R.id.item_creattime_tv, "field 'item_creattime_tv'");
        target.item_readcount_tv = (TextView) finder.findRequiredView(source, R.id.item_readcount_tv, "field 'item_readcount_tv'");
        // The html_text view must be an HtmlTextView, because the activity passes it to setHtml
        // with an image getter.
        target.htmlTextView = (HtmlTextView) finder.findRequiredView(source, R.id.html_text, "field 'htmlTextView'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(com.bratevex.jkrgyl.activity.NewsDetails1Activity target) {
        target.tvTitle = null;
        target.news_title_tv = null;
        target.item_creattime_tv = null;
        target.item_readcount_tv = null;
        target.htmlTextView = null;
    }

}
