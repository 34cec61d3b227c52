/*
 * Fills a news row holder's title, icon, creation-time and read-count fields from an inflated row
 * view, and reset clears them again. Every lookup is required, so the row layout must contain all
 * four ids or injection throws.
 */
package com.bratevex.jkrgyl.activity.news;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class NewsListActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsListActivity.MyAdapter.ViewHolder target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.creattime = (TextView) finder.findRequiredView(source, R.id.item_creattime_tv, "field 'creattime'");
    target.readcount = (TextView) finder.findRequiredView(source, R.id.item_readcount_tv, "field 'readcount'");
  }

  public static void reset(NewsListActivity.MyAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.ivIcon = null;
    target.creattime = null;
    target.readcount = null;
  }
}
