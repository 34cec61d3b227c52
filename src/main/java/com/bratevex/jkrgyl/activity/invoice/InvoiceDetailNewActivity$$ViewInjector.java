/*
 * Binds InvoiceDetailNewActivity's six TextViews and routes clicks on three views (back,
 * tv_wancheng and tv_shanchu) to its onViewClicked. ButterKnife.inject in the activity calls
 * inject, and reset drops the TextView references.
 */
package com.bratevex.jkrgyl.activity.invoice;

import android.view.View;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class InvoiceDetailNewActivity$$ViewInjector
{
    /**
     * findRequiredView throws, citing the description string, if the detail layout lacks any of
     * the nine ids, so all of them must be present for the screen to open.
     */
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.invoice.InvoiceDetailNewActivity target, Object source)
    {
        target.tvFptt = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_fptt, "field 'tvFptt'");
        target.tvSh = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_sh, "field 'tvSh'");
        target.tvDz = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dz, "field 'tvDz'");
        target.tvDh = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dh, "field 'tvDh'");
        target.tvKhh = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_khh, "field 'tvKhh'");
        target.tvYhzh = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yhzh, "field 'tvYhzh'");
        // The three listeners are identical and pass the clicked view through, so onViewClicked
        // must tell them apart by id.
        finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(
            new View.OnClickListener()
            {
                @Override public void onClick(
                    android.view.View view
                )
                {
                    target.onViewClicked(view);
                }
                });
        finder.findRequiredView(source, R.id.tv_wancheng, "method 'onViewClicked'").setOnClickListener(
            new View.OnClickListener()
            {
                @Override public void onClick(
                    android.view.View view
                )
                {
                    target.onViewClicked(view);
                }
                });
        finder.findRequiredView(source, R.id.tv_shanchu, "method 'onViewClicked'").setOnClickListener(
            new View.OnClickListener()
            {
                @Override public void onClick(
                    android.view.View view
                )
                {
                    target.onViewClicked(view);
                }
                });
    }

    /**
     * Only the six TextView fields are nulled; the three click listeners stay on their views.
     */
    public static void reset(com.bratevex.jkrgyl.activity.invoice.InvoiceDetailNewActivity target)
    {
        target.tvFptt = null;
        target.tvSh = null;
        target.tvDz = null;
        target.tvDh = null;
        target.tvKhh = null;
        target.tvYhzh = null;
    }
}
