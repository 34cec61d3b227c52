/*
 * Binds the row name label of a ClassificationActivity list holder, and reset clears it again.
 */
package com.bratevex.jkrgyl.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class ClassificationActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassificationActivity.MyAdapter.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
  }

  public static void reset(ClassificationActivity.MyAdapter.ViewHolder target) {
    target.tvName = null;
  }
}
