/*
 * Binds MyCollectionActivity's list, empty-state and refresh views to its fields. inject is
 * reached through ButterKnife.inject in onCreate, and it looks up each id and casts it; reset
 * nulls the same three fields.
 */
package com.bratevex.jkrgyl.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyCollectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MyCollectionActivity target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the id is missing, so inject
    // never leaves a field null.
    view = finder.findRequiredView(source, R.id.rv_usb, "field 'rvUsb'");
    target.rvUsb = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_enpty, "field 'llEnpty'");
    target.llEnpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh'");
    target.mRefresh = (SwipeRefreshLayout) view;
  }

  public static void reset(com.bratevex.jkrgyl.activity.MyCollectionActivity target) {
    target.rvUsb = null;
    target.llEnpty = null;
    target.mRefresh = null;
  }
}
