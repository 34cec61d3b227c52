package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.bratevex.jkrgyl.R;

/**
 * Binds pullrv, llEnpty7 and the back button. A missing id in the inflated layout makes
 * findRequiredView fail with the quoted name.
 */
public class LiveActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LiveActivity target, Object source) {
        View view;
        target.pullrv = (PullLoadRecyclerView) finder.findRequiredView(source, R.id.pullrv, "field 'pullrv'");
        target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Clears the two fields only. The back button keeps its listener.
     */
    public static void reset(LiveActivity target) {
        target.pullrv = null;
        target.llEnpty7 = null;
    }
}
