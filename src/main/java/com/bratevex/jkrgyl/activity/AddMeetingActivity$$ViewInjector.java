/*
 * Binds AddMeetingActivity to its layout. inject looks up the photo view, the etKhzh text field
 * and the sp_type spinner by id and stores them in the activity's fields. It then hooks the photo,
 * back and tv_chazhao views to the activity's single onViewClicked, which tells them apart by view
 * id. reset clears the three stored views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class AddMeetingActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final AddMeetingActivity target, Object source)
  {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so inject
    // must run after setContentView.
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onViewClicked'");
    target.photo1 = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etKhzh = ((EditText)finder.findRequiredView(source, R.id.et_khzh, "field 'etKhzh'"));
    target.sp_type = ((Spinner)finder.findRequiredView(source, R.id.sp_type, "field 'sp_type'"));
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    finder.findRequiredView(source, R.id.tv_chazhao, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  public static void reset(AddMeetingActivity target) {
    target.photo1 = null;
    target.etKhzh = null;
    target.sp_type = null;
  }
}
