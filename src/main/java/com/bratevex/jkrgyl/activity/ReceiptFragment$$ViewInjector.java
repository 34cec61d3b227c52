/*
 * Copies ReceiptFragment's four layout views into its fields and makes a tap on tv_jiesuan call
 * onViewClicked; reset clears those fields again.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.pulltorefresh.XListView;

public class ReceiptFragment$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from source, and its last argument names the
     * field in that failure; the layout must therefore hold all five ids.
     */
    public static void inject(ButterKnife.Finder finder, final ReceiptFragment target, Object source) {
        target.xListView90 = (XListView) finder.findRequiredView(source, R.id.xListView90, "field 'xListView90'");
        target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
        target.llAllneny = (RelativeLayout) finder.findRequiredView(source, R.id.ll_allneny, "field 'llAllneny'");
        target.tvAllmeny = (TextView) finder.findRequiredView(source, R.id.tv_allmeny, "field 'tvAllmeny'");
        ((View) finder.findRequiredView(source, R.id.tv_jiesuan, "method 'onViewClicked'")).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the fields are cleared; ReceiptFragment checks llEnpty7 for null to tell that its view
     * is gone.
     */
    public static void reset(ReceiptFragment target) {
        target.xListView90 = null;
        target.llEnpty7 = null;
        target.llAllneny = null;
        target.tvAllmeny = null;
    }
}
