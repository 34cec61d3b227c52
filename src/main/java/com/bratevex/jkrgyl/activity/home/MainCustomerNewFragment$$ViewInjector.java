/*
 * Binds the fragment's views for ButterKnife. inject looks up each required view in the source,
 * casts it into the matching fragment field and routes clicks on tv_tjkh to onViewClicked. reset
 * nulls the same fields so the fragment keeps no views once its view is destroyed.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Injects views and listeners into the annotated fragment.
 */
public class MainCustomerNewFragment$$ViewInjector {

  /**
   * Injects views for the provided fragment.
   */
  public static void inject(ButterKnife.Finder finder, final MainCustomerNewFragment fragment, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so every id here
    // must exist in the inflated layout; one local view variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.tv_tjkh, "field 'tvTjkh' and method 'onViewClicked'");
    fragment.tvTjkh = (TextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
      public void onClick(View p0) {
            fragment.onViewClicked();
          }
        });

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    fragment.tvTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    fragment.llEnpty = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    fragment.recyclerView = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    fragment.refresh_Layout = (SmartRefreshLayout) view;

    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    fragment.search_et = (EditText) view;

    view = finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
    fragment.search_img = (ImageView) view;
  }

  /**
   * Clears all injected views for the provided fragment.
   */
  public static void reset(MainCustomerNewFragment target) {
    // Clears exactly the seven fields set by inject; the fragment's response handler checks
    // llEnpty for null to tell that this has happened.
    target.tvTjkh = null;
    target.tvTitle = null;
    target.llEnpty = null;
    target.recyclerView = null;
    target.refresh_Layout = null;
    target.search_et = null;
    target.search_img = null;
  }
}
