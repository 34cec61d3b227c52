/*
 * Binds the system message screen's list, empty placeholder, back image and refresh layout to the
 * activity's fields. inject must follow setting the layout, since each required lookup throws when
 * its id is missing. reset nulls the same four fields, and no click handlers are wired here.
 */
package com.bratevex.jkrgyl.activity.news;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMesListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SystemMesListActivity target, Object source) {
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.llEnpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.back_img = (ImageView) finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
  }

  public static void reset(SystemMesListActivity target) {
    target.recycle = null;
    target.llEnpty = null;
    target.back_img = null;
    target.refresh_Layout = null;
  }
}
