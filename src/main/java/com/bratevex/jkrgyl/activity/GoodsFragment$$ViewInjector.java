/*
 * Binds the views of the goods list layout to GoodsFragment's fields and wires their clicks.
 * inject looks up each view by resource id in the given source, casts it to the field's type and
 * stores it. Five of the views also get a click listener that forwards to the fragment's
 * onViewClicked. reset nulls the same fields, so it pairs with inject when the view hierarchy is
 * torn down. Fragment code that checks a bound field for null can then tell the views are gone.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.bratevex.jkrgyl.R;

public class GoodsFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, and the description string names the binding
   * that failed. Each cast assumes the id refers to a view of the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsFragment target, Object source) {
    View view;
    target.pullrv = (PullLoadRecyclerView) finder.findRequiredView(source, R.id.pullrv, "field 'pullrv'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    // The sort arrow image and the four sort labels share one listener body. Each calls the same
    // onViewClicked, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_jiage, "field 'ivJiage' and method 'onViewClicked'");
    target.ivJiage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhonghe, "field 'tvZhonghe' and method 'onViewClicked'");
    target.tvZhonghe = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xingping, "field 'tvXingping' and method 'onViewClicked'");
    target.tvXingping = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang' and method 'onViewClicked'");
    target.tvXiaoliang = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage' and method 'onViewClicked'");
    target.tvJiage = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The four underline views are bound without listeners; the fragment only toggles their
    // visibility.
    target.tvZhonghelin = (TextView) finder.findRequiredView(source, R.id.tv_zhonghe_lin, "field 'tvZhonghelin'");
    target.tvXingpinglin = (TextView) finder.findRequiredView(source, R.id.tv_xingping_lin, "field 'tvXingpinglin'");
    target.tvXiaolianglin = (TextView) finder.findRequiredView(source, R.id.tv_xiaoliang_lin, "field 'tvXiaolianglin'");
    target.tvJiagelin = (TextView) finder.findRequiredView(source, R.id.tv_jiage_lin, "field 'tvJiagelin'");
  }

  /**
   * Clears every field set by inject. The fragment's network callback later checks llEnpty7
   * against null to skip updating released views.
   */
  public static void reset(GoodsFragment target) {
    target.pullrv = null;
    target.llEnpty7 = null;
    target.ivJiage = null;
    target.tvZhonghe = null;
    target.tvXingping = null;
    target.tvXiaoliang = null;
    target.tvJiage = null;
    target.tvZhonghelin = null;
    target.tvXingpinglin = null;
    target.tvXiaolianglin = null;
    target.tvJiagelin = null;
  }
}
