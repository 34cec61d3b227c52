/*
 * Fills a list row holder's title, content and unread-badge TextViews from a row view by id, and
 * reset clears the same three fields. inject must run before the adapter writes text or visibility
 * to the holder.
 */
package com.bratevex.jkrgyl.activity;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SystemMessagesActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.SystemMessagesActivity.MyAdapter.ViewHolder target, Object source) {
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvContent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvUnread = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
  }

  public static void reset(com.bratevex.jkrgyl.activity.SystemMessagesActivity.MyAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvUnread = null;
  }
}
