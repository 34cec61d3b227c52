/*
 * Binds the views of a CGXDFragment layout to the fragment's fields and sends clicks from nine
 * status views to its onViewClicked handler. The fragment runs inject against its inflated view in
 * onCreateView, and it runs reset in onDestroyView. Between those two calls the seven fields point
 * at live views.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CGXDFragment$$ViewInjector {

  /**
   * source is the root view the fragment inflated. Every lookup is required, so a layout that
   * lacks any of these ids fails here, naming the field in the error, instead of leaving a null
   * field. The fields must be set before onCreateView goes on to configure recyclerView and
   * refresh_Layout.
   */
  public static void inject(ButterKnife.Finder finder, final CGXDFragment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
    target.tvRedDfk = (TextView) finder.findRequiredView(source, R.id.tv_red_dfk, "field 'tvRedDfk'");
    target.tvRedDfh = (TextView) finder.findRequiredView(source, R.id.tv_red_dfh, "field 'tvRedDfh'");
    target.tvRedDsh = (TextView) finder.findRequiredView(source, R.id.tv_red_dsh, "field 'tvRedDsh'");
    target.tvRedDjz = (TextView) finder.findRequiredView(source, R.id.tv_red_djz, "field 'tvRedDjz'");
    // All nine views share one target method. Each anonymous listener only forwards the clicked
    // view, so onViewClicked tells them apart by view id. These listeners are not stored on the
    // fragment.
    finder.findRequiredView(source, R.id.tv_ckqv, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.tv_dfk, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.iv_dfh, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.tv_dfh, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.iv_dsh, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.tv_dsh, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.iv_djz, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.tv_djz, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
    finder.findRequiredView(source, R.id.iv_dfk, "method 'onViewClicked'").setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view
          ) {
            target.onViewClicked(view);
          }
        });
  }

  /**
   * Clears only the seven view fields and leaves the click listeners attached to the detached
   * views. With the fields null, a late network callback can see that the view is gone, as the
   * list callback does with llEnpty7.
   */
  public static void reset(CGXDFragment target) {
    target.recyclerView = null;
    target.refresh_Layout = null;
    target.llEnpty7 = null;
    target.tvRedDfk = null;
    target.tvRedDfh = null;
    target.tvRedDsh = null;
    target.tvRedDjz = null;
  }
}
