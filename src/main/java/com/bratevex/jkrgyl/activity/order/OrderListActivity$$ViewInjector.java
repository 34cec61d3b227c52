/*
 * Binds the order-list screen's views onto an OrderListActivity. `inject` looks up each required
 * view in `source` through the ButterKnife Finder, casts it to the field's widget type and stores
 * it on `target`. It also routes the checkout view's click to `target.onViewClicked`. `reset` sets
 * the twelve view fields back to null, and it does not remove the click listener that `inject`
 * set.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListActivity target, Object source) {
    View view;
    // The last argument is the description that ButterKnife puts in the error it raises when the
    // id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.llEnpty7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_allneny, "field 'llAllneny'");
    target.llAllneny = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_allmeny, "field 'tvAllmeny'");
    target.tvAllmeny = (TextView) view;
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
    target.count_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.gl_tv, "field 'gl_tv'");
    target.gl_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_gl, "field 'll_gl'");
    target.ll_gl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_jsselectall, "field 'iv_jsselectall'");
    target.iv_jsselectall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_glselectall, "field 'iv_glselectall'");
    target.iv_glselectall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_scj, "field 'tv_scj'");
    target.tv_scj = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = (TextView) view;
    // The `tv_jiesuan` view is not stored in a field. Only a listener is attached to it, and that
    // listener calls `onViewClicked` without passing the clicked view on.
    view = finder.findRequiredView(source, R.id.tv_jiesuan, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(OrderListActivity target) {
    target.recyclerView = null;
    target.refresh_Layout = null;
    target.llEnpty7 = null;
    target.llAllneny = null;
    target.tvAllmeny = null;
    target.count_tv = null;
    target.gl_tv = null;
    target.ll_gl = null;
    target.iv_jsselectall = null;
    target.iv_glselectall = null;
    target.tv_scj = null;
    target.tv_delete = null;
  }
}
