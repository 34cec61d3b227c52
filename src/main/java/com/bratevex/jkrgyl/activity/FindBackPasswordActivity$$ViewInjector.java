/*
 * Binds the views of a FindBackPasswordActivity to its fields and routes clicks on three views to
 * the activity's single onViewClicked handler. inject looks up each id in the source through the
 * Finder, and reset clears the five view fields again.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class FindBackPasswordActivity$$ViewInjector
{
    /**
     * findRequiredView takes a description string used to report a missing id. The tv_hqyzm view
     * is both stored in a field and given a listener, while iv_back and tv_queding only get
     * listeners and have no field on the target.
     */
    public static void inject(ButterKnife.Finder finder, final FindBackPasswordActivity target, Object source)
    {
        target.etPhone = ((EditText) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"));
        target.etYzm = ((EditText) finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'"));
        target.etDlmm1 = ((EditText) finder.findRequiredView(source, R.id.et_dlmm1, "field 'etDlmm1'"));
        target.etDlmm2 = ((EditText) finder.findRequiredView(source, R.id.et_dlmm2, "field 'etDlmm2'"));
        // One local is reused for the three clickable lookups. Each listener captures target,
        // which is why it is final, and passes the clicked view on so the handler can switch on
        // its id.
        View view;
        view = finder.findRequiredView(source, R.id.tv_hqyzm, "field 'tvHqyzm' and method 'onViewClicked'");
        target.tvHqyzm = ((TextView) view);
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View v
                    )
                    {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View v
                    )
                    {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_queding, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(
                            View v
                    )
                    {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the field references are nulled; the click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(FindBackPasswordActivity target)
    {
        target.etPhone = null;
        target.etYzm = null;
        target.etDlmm1 = null;
        target.etDlmm2 = null;
        target.tvHqyzm = null;
    }
}
