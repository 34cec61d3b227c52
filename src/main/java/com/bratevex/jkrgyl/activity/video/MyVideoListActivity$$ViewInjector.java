/*
 * Binds the four views of the video list screen by resource id through a ButterKnife Finder. reset
 * nulls the same fields.
 */
package com.bratevex.jkrgyl.activity.video;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.video.MyVideoListActivity target, Object source) {
    target.llEnpty7 = ((LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'"));
    target.recyclerViewG = ((RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'"));
    target.refresh_Layout = ((SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'"));
    // The back_img field is filled from the R.id.iv_back view; the field and the id are named
    // differently.
    target.back_img = ((ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'back_img'"));
  }

  public static void reset(com.bratevex.jkrgyl.activity.video.MyVideoListActivity target) {
    target.llEnpty7 = null;
    target.recyclerViewG = null;
    target.refresh_Layout = null;
    target.back_img = null;
  }
}
