/*
 * Wires SupplierActivity to its layout. inject looks up three required views by id and stores them
 * in the activity's fields. It then gives seven more views one click listener each, and every
 * listener forwards the clicked view to onViewClicked. reset nulls only the three fields; the
 * listeners stay on their views.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.bratevex.jkrgyl.R;

public class SupplierActivity$$ViewInjector {
  /**
   * source is the object whose view tree the finder searches, and target receives the fields and
   * handles the clicks; this runs from ButterKnife.inject(this) in onCreate.
   */
  public static void inject(ButterKnife.Finder finder, final SupplierActivity target, Object source) {
    View view;
    // The quoted description goes into the error ButterKnife raises when the id is absent from the
    // layout; the cast that follows fails if the view has another type.
    view = finder.findRequiredView(source, R.id.pullrv, "field 'pullrv'");
    target.pullrv = (PullLoadRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_iv_iviv, "field 'tvIvIviv'");
    target.tvIvIviv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    // All seven ids share one target method; onViewClicked tells them apart by switching on
    // v.getId().
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_spfl, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gsjs, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lxsj, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_syzb, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tv_hylcsc, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears only the injected fields, so the activity stops holding those three views after reset.
   */
  public static void reset(SupplierActivity target) {
    target.pullrv = null;
    target.tvIvIviv = null;
    target.tvName = null;
  }
}
