/*
 * Binds EditInvoiceActivity's six EditText fields and forwards clicks on the back view and the
 * tv_queding view to its onViewClicked. ButterKnife.inject in the activity calls inject, and reset
 * clears the fields again.
 */
package com.bratevex.jkrgyl.activity.invoice;

import android.view.View;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class EditInvoiceActivity$$ViewInjector
{
    /**
     * Every lookup uses findRequiredView, which fails with the given description if the id is
     * missing, so the edit layout must contain all eight ids. Each listener hands the clicked view
     * to onViewClicked, which chooses the action by id.
     */
    public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.invoice.EditInvoiceActivity target, Object source)
    {
        target.etFptt = (android.widget.EditText) finder.findRequiredView(source, R.id.et_fptt, "field 'etFptt'");
        target.etSh = (android.widget.EditText) finder.findRequiredView(source, R.id.et_sh, "field 'etSh'");
        target.etDz = (android.widget.EditText) finder.findRequiredView(source, R.id.et_dz, "field 'etDz'");
        target.etDh = (android.widget.EditText) finder.findRequiredView(source, R.id.et_dh, "field 'etDh'");
        target.etKhh = (android.widget.EditText) finder.findRequiredView(source, R.id.et_khh, "field 'etKhh'");
        target.etYhzh = (android.widget.EditText) finder.findRequiredView(source, R.id.et_yhzh, "field 'etYhzh'");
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
        finder.findRequiredView(source, R.id.tv_queding, "method 'onViewClicked'").setOnClickListener(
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
     * Only the six field references are cleared; the listeners remain on their views.
     */
    public static void reset(com.bratevex.jkrgyl.activity.invoice.EditInvoiceActivity target)
    {
        target.etFptt = null;
        target.etSh = null;
        target.etDz = null;
        target.etDh = null;
        target.etKhh = null;
        target.etYhzh = null;
    }
}
