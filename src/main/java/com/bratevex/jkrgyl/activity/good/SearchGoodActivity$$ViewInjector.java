/*
 * Binds the views of the goods search layout to SearchGoodActivity's fields and clears them again.
 * inject looks up each view by id in the given source, casts it to the field's type and stores it
 * on the target. The two type-filter text views also get click listeners that forward to the
 * activity's onViewClicked. reset nulls the same nine fields that inject set.
 */
package com.bratevex.jkrgyl.activity.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodActivity$$ViewInjector
{
  /**
   * The description string passed with each id names the field, and for the two clickable views
   * also the method, for the error raised when a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final SearchGoodActivity target, Object source)
  {
    target.centerInfoList = ((RecyclerView)finder.findRequiredView(source, R.id.centerInfoList, "field 'centerInfoList'"));
    target.llEnpty7 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'"));
    target.search_img = ((ImageView)finder.findRequiredView(source, R.id.search_img, "field 'search_img'"));
    target.recyclerViewG = ((RecyclerView)finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'"));
    // The view local is reused for both clickable views; each listener captures the final target,
    // not this local.
    View view = finder.findRequiredView(source, R.id.tv_common_type, "field 'tv_common_type' and method 'onViewClicked'");
    target.tv_common_type = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_health_type, "field 'tv_health_type' and method 'onViewClicked'");
    target.tv_health_type = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.refresh_Layout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'"));
    target.back_img = ((ImageView)finder.findRequiredView(source, R.id.iv_back, "field 'back_img'"));
    target.recyclerView = ((RecyclerView)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"));
  }
  
  /**
   * The listeners stay attached to the views themselves; only the activity's references are
   * cleared.
   */
  public static void reset(SearchGoodActivity target)
  {
    target.centerInfoList = null;
    target.llEnpty7 = null;
    target.search_img = null;
    target.recyclerViewG = null;
    target.tv_common_type = null;
    target.tv_health_type = null;
    target.refresh_Layout = null;
    target.back_img = null;
    target.recyclerView = null;
  }
}
