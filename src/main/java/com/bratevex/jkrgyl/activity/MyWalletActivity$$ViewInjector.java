/*
 * Wires MyWalletActivity's views. Three text views are stored on the activity, while the back
 * button and four other views are bound only as click targets, and every one of them forwards to
 * onViewClicked(View). The activity tells clicks apart by the id of the view it receives, so each
 * listener passes v, the clicked view.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;

public class MyWalletActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.MyWalletActivity target, Object source) {
        View view;
        // The cast requires the tv_wdqb view in the layout to be a RiseNumberTextView, since the
        // activity later calls withNumber on it.
        target.tvWdqb = (RiseNumberTextView) finder.findRequiredView(source, R.id.tv_wdqb, "field 'tvWdqb'");
        target.tvYhkh = (TextView) finder.findRequiredView(source, R.id.tv_yhkh, "field 'tvYhkh'");
        target.tvZhanghao = (TextView) finder.findRequiredView(source, R.id.tv_zhanghao, "field 'tvZhanghao'");
        // The description names only the method because iv_back has no field here; the same holds
        // for ll_zhmx, ll_wdyhk, ll_tx and tv_fuzhi below.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_zhmx, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_wdyhk, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_tx, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_fuzhi, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Nulls the three stored fields; the five click listeners are not detached, since no field
     * holds those views.
     */
    public static void reset(com.bratevex.jkrgyl.activity.MyWalletActivity target) {
        target.tvWdqb = null;
        target.tvYhkh = null;
        target.tvZhanghao = null;
    }

}
