/*
 * Binds the views of AddCustomer2Activity's layout to its fields and routes clicks on three views
 * to the activity's one onViewClicked handler, which tells them apart by id. Each lookup uses
 * findRequiredView, whose last argument describes the binding for the failure message when the id
 * is not in the layout.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddCustomer2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddCustomer2Activity target, Object source) {
    View view;
    target.ivPhoto = (RoundedImageView) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    // One lookup of ssxsy serves both its field and its click listener.
    view = finder.findRequiredView(source, R.id.ssxsy, "field 'ssxsy' and method 'onViewClicked'");
    target.ssxsy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The back and submit views get listeners only and no field, so reset has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qdtj, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views.
   */
  public static void reset(AddCustomer2Activity target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ssxsy = null;
  }
}
