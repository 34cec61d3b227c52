/*
 * Binds the supplier details screen's views and click handlers for a SupplierDetailsActivity.
 * inject looks up three views by id through the given finder and stores them in the activity's
 * fields. It then attaches a listener to each of seven clickable views, and every listener
 * forwards the clicked view to the activity's onViewClicked, which chooses the action by view id.
 * reset clears the three stored view fields but leaves the click listeners attached to their
 * views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.bratevex.jkrgyl.R;

public class SupplierDetailsActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which fails when an id is missing, so the layout
   * must contain all ten ids. The quoted text names the field or method the view is meant for, and
   * source is passed unchanged to each lookup.
   */
  public static void inject(final ButterKnife.Finder finder, final SupplierDetailsActivity target, Object source) {
    target.pullrv = (PullLoadRecyclerView) finder.findRequiredView(source, R.id.pullrv, "field 'pullrv'");
    target.tvIvIviv = (ImageView) finder.findRequiredView(source, R.id.tv_iv_iviv, "field 'tvIvIviv'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // One local is reused for all seven click targets. Each listener captures target rather than
    // the view, so every one calls the same handler.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_spfl, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gsjs, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lxsj, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_syzb, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tv_hylcsc, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the three injected fields are nulled. The listeners set by inject still refer to target
   * for as long as their views exist.
   */
  public static void reset(SupplierDetailsActivity target) {
    target.pullrv = null;
    target.tvIvIviv = null;
    target.tvName = null;
  }
}
