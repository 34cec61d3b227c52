/*
 * Binds the two date views and four figure views of a SalesData2Activity by id, and sends clicks
 * on the two dates and on iv_back to its onViewClicked. reset clears the six fields again.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SalesData2Activity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source. iv_back gets only a listener and no
   * field, while the four figure views get fields but no listener.
   */
  public static void inject(final ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.SalesData2Activity target, Object source) {
    View view; 
    view = finder.findRequiredView(source, R.id.riqi_1, "field 'riqi1' and method 'onViewClicked'");
    target.riqi1 = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riqi_2, "field 'riqi2' and method 'onViewClicked'");
    target.riqi2 = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jinridingdanshu, "field 'tvJinridingdanshu'");
    target.tvJinridingdanshu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jryye, "field 'tvJryye'");
    target.tvJryye = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jrddysk, "field 'tvJrddysk'");
    target.tvJrddysk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jrdddsk, "field 'tvJrdddsk'");
    target.tvJrdddsk = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }
  /**
   * Only the view fields are nulled; the three click listeners stay on their views.
   */
  public static void reset(com.bratevex.jkrgyl.activity.SalesData2Activity target) {
    target.riqi1 = null;
    target.riqi2 = null;
    target.tvJinridingdanshu = null;
    target.tvJryye = null;
    target.tvJrddysk = null;
    target.tvJrdddsk = null;
  }
}
