/*
 * Binds the news list screen's views to the activity's fields and routes the back button's click
 * to onViewClicked. inject must run after the layout is set, because each lookup is required and
 * throws if its id is absent. reset nulls the four fields and leaves the click listener on the
 * view.
 */
package com.bratevex.jkrgyl.activity.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;
import com.youth.banner.Banner;

public class NewsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsListActivity target, Object source) {
    target.xListView89 = (XListView) finder.findRequiredView(source, R.id.xListView89, "field 'xListView89'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    // The back view is looked up without being stored; only its click is routed to the target.
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(
            View view
          ) {
            target.onViewClicked();
          }
        });
  }

  public static void reset(NewsListActivity target) {
    target.xListView89 = null;
    target.llEnpty7 = null;
    target.banner = null;
    target.title = null;
  }
}
