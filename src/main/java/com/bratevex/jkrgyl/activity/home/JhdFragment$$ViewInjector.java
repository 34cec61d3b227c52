/*
 * Assigns the views of JhdFragment's layout to its fields and hooks the tv_jiesuan click to
 * onViewClicked, while reset sets those fields back to null. inject has to run after the layout is
 * inflated, because each lookup is required and fails on a missing id. reset is called from
 * onDestroyView, so the fragment keeps no reference to a torn-down view.
 */
package com.bratevex.jkrgyl.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class JhdFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JhdFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xListView90, "field 'xListView90'");
        target.xListView90 = (XListView) view;
        view = finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
        target.llEnpty7 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_allneny, "field 'llAllneny'");
        target.llAllneny = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_allmeny, "field 'tvAllmeny'");
        target.tvAllmeny = (TextView) view;
    
        // tv_jiesuan gets only a listener and no field, which is why reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.tv_jiesuan, "method 'onViewClicked'");
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override public void onClick(
                  android.view.View p0
              ) {
                target.onViewClicked(
                );
              }
            });
    }

    public static void reset(JhdFragment target) {
        target.xListView90 = null;
        target.llEnpty7 = null;
        target.llAllneny = null;
        target.tvAllmeny = null;
      
    }
}
