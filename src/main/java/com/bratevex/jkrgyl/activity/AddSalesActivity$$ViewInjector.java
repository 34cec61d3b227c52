/*
 * Binds AddSalesActivity to its layout: inject stores the etXingming and etSfzh text fields and
 * routes the back and tv_tianjia views to the activity's onViewClicked, which branches on view id.
 * reset clears the two stored fields.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class AddSalesActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final AddSalesActivity target, Object source)
  {
    // Each lookup fails with its quoted description if the id is missing from the layout passed as
    // source.
    target.etXingming = ((EditText)finder.findRequiredView(source, R.id.et_xingming, "field 'etXingming'"));
    target.etSfzh = ((EditText)finder.findRequiredView(source, R.id.et_sfzh, "field 'etSfzh'"));
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    finder.findRequiredView(source, R.id.tv_tianjia, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  public static void reset(AddSalesActivity target) {
    target.etXingming = null;
    target.etSfzh = null;
  }
}
