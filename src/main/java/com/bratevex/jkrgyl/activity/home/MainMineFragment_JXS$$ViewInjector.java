/*
 * Binds the views and click handling of MainMineFragment_JXS to an inflated layout. inject looks
 * up each id in source and stores the ten display views in the fragment's fields. It then gives
 * eighteen clickable ids a listener that forwards to the fragment's single onViewClicked, which
 * tells them apart by view id. reset is the counterpart for when the layout goes away: it clears
 * the ten fields so later code can test them for null. inject must run before any field is read,
 * and reset only after the layout is no longer shown.
 */
package com.bratevex.jkrgyl.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.runnumber.RiseNumberTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainMineFragment_JXS$$ViewInjector {
  /**
   * findRequiredView resolves each id against source, which is the fragment's inflated view here,
   * and fails with the quoted description when the id is absent. A layout missing any of these ids
   * therefore stops injection at that id, leaving earlier fields set and later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final MainMineFragment_JXS target, Object source) {
    target.ivPhoto = (RoundedImageView) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvSzzfmm = (TextView) finder.findRequiredView(source, R.id.tv_szzfmm, "field 'tvSzzfmm'");
    target.tvRedDfk = (TextView) finder.findRequiredView(source, R.id.tv_red_dfk, "field 'tvRedDfk'");
    target.tvRedDfh = (TextView) finder.findRequiredView(source, R.id.tv_red_dfh, "field 'tvRedDfh'");
    target.tvRedDsh = (TextView) finder.findRequiredView(source, R.id.tv_red_dsh, "field 'tvRedDsh'");
    target.tvRedDjz = (TextView) finder.findRequiredView(source, R.id.tv_red_djz, "field 'tvRedDjz'");
    target.tvRedMessage = (TextView) finder.findRequiredView(source, R.id.tv_red_message, "field 'tvRedMessage'");
    // The result is cast to RiseNumberTextView, so the layout must declare that class for tv_yuer;
    // any other view type makes this cast throw ClassCastException.
    target.tvYuer = (RiseNumberTextView) finder.findRequiredView(source, R.id.tv_yuer, "field 'tvYuer'");
    // One local is reused for every clickable view, since each is needed only until its listener
    // has been attached.
    View view;
    view = finder.findRequiredView(source, R.id.ll_qyxx, "method 'onViewClicked'");
    // Each anonymous listener captures target, which is why the parameter is final. It hands the
    // clicked view through unchanged, so onViewClicked gets the view whose id picks the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wdqb, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_syzb, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xssj, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xtxx, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ckqv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // ll_me and ll_qyxx each get a listener here, but both land in the same branch of
    // onViewClicked and open the same screen.
    view = finder.findRequiredView(source, R.id.ll_me, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yggl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The icon and the label of each order state (dfk, dfh, dsh, djz) get separate listeners, so
    // tapping either one of a pair has the same effect.
    view = finder.findRequiredView(source, R.id.iv_dfk, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dfk, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_dfh, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dfh, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_dsh, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dsh, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_djz, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_djz, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_szzfmm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears only the ten view fields; the click listeners stay attached to views of the discarded
   * layout. The fragment's UI-thread callbacks test tvRedDfk and tvYuer for null to skip updates
   * that arrive after this has run.
   */
  public static void reset(MainMineFragment_JXS target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSzzfmm = null;
    target.tvRedDfk = null;
    target.tvRedDfh = null;
    target.tvRedDsh = null;
    target.tvRedDjz = null;
    target.tvRedMessage = null;
    target.tvYuer = null;
  }
}
