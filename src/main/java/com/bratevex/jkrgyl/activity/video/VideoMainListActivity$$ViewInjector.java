/*
 * Binds the six view fields of VideoMainListActivity to the views with matching ids in the source,
 * and can clear them again.
 */
package com.bratevex.jkrgyl.activity.video;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

// Generated code from Butter Knife. Do not modify!
public class VideoMainListActivity$$ViewInjector {
  /**
   * Each lookup is required, and the string names the field for the error raised when that id is
   * absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final VideoMainListActivity target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty7'");
    target.back_img = (ImageView) finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
  }

  /**
   * Sets every injected field back to null so the activity no longer holds its views.
   */
  public static void reset(VideoMainListActivity target) {
    target.recyclerView = null;
    target.llEnpty7 = null;
    target.back_img = null;
    target.refresh_Layout = null;
    target.title = null;
    target.banner = null;
  }
}
