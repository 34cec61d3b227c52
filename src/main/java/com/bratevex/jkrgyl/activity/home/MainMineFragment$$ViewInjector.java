/*
 * Connects MainMineFragment to its layout: inject looks up the four profile views by id and stores
 * them in the fragment's fields. It then attaches a listener to each of eleven clickable views
 * that forwards the click to the fragment's single onViewClicked handler. reset clears the four
 * view fields once the fragment's view is torn down, so the fragment no longer holds them.
 */
package com.bratevex.jkrgyl.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MainMineFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, which throws when the id is absent from source, and the
   * quoted text names the field or method in that error. Each result is cast to the field's
   * declared widget type, so a layout whose view has another type fails here with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.home.MainMineFragment target, Object source) {
    target.ivPhoto = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.tvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhone = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvRedMessage = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_red_message, "field 'tvRedMessage'");
    // Each listener passes the clicked view through unchanged, so onViewClicked tells the eleven
    // sources apart only by view.getId().
    finder.findRequiredView(source, R.id.ll_qyxx, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_wdqb, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_wdsc, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_shdz, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_szmm, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_wdfp, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_xtxx, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.ll_me, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    finder.findRequiredView(source, R.id.zj_ll, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the four fields are nulled; the click listeners stay attached to the views, and their
   * closures still refer to target.
   */
  public static void reset(com.bratevex.jkrgyl.activity.home.MainMineFragment target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRedMessage = null;
  }
}
