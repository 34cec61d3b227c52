/*
 * Binds the views of Register2Activity's layout to its fields and sends clicks to its one click
 * handler. inject looks up each id in source through the Finder, casts the result to the field's
 * declared widget type and stores it on target. For the views that take clicks it also installs a
 * listener that forwards to target.onViewClicked, which then switches on the view id. reset nulls
 * every field that inject set, so it belongs after inject once the views are torn down; it leaves
 * the installed listeners on the views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class Register2Activity$$ViewInjector {
  /**
   * Lookups run one after another and each assigns its field at once. If one id is missing from
   * the layout, ButterKnife's findRequiredView throws with the quoted description, so inject stops
   * partway and the fields bound before that point stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.bratevex.jkrgyl.activity.Register2Activity target, Object source) {
    // One local is reused for every lookup that also needs a listener, so the cast and
    // setOnClickListener act on the same found instance.
    View view;
    // The description string names both the field and the handler method and is used only in the
    // error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onViewClicked'");
    // The cast must match the widget type in the layout, or a ClassCastException is thrown here,
    // before the listener is installed.
    target.photo1 = (android.widget.ImageView) view;
    // Each anonymous listener forwards the clicked view itself, so onViewClicked can tell the
    // sources apart by getId even though every listener calls the same method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onViewClicked'");
    target.photo2 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'onViewClicked'");
    target.photo3 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // statusBar is stored as a plain View with no cast, so any widget type in the layout satisfies
    // it.
    target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.etDpmc = (android.widget.EditText) finder.findRequiredView(source, R.id.et_dpmc, "field 'etDpmc'");
    view = finder.findRequiredView(source, R.id.tv_sfcs, "field 'tvSfcs' and method 'onViewClicked'");
    target.tvSfcs = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.etXxzz = (android.widget.EditText) finder.findRequiredView(source, R.id.et_xxzz, "field 'etXxzz'");
    target.etGslxr = (android.widget.EditText) finder.findRequiredView(source, R.id.et_gslxr, "field 'etGslxr'");
    target.etGsdh = (android.widget.EditText) finder.findRequiredView(source, R.id.et_gsdh, "field 'etGsdh'");
    target.etFrxm = (android.widget.EditText) finder.findRequiredView(source, R.id.et_frxm, "field 'etFrxm'");
    target.etFrsfzh = (android.widget.EditText) finder.findRequiredView(source, R.id.et_frsfzh, "field 'etFrsfzh'");
    // etYxqq is stored as a TextView and receives a click listener, so its text is set from
    // onViewClicked's date picker flow rather than typed.
    view = finder.findRequiredView(source, R.id.et_yxqq, "field 'etYxqq' and method 'onViewClicked'");
    target.etYxqq = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_yxqz, "field 'etYxqz' and method 'onViewClicked'");
    target.etYxqz = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // tvCommit's click goes through the same dispatcher, where the form validation and Register
    // call are triggered.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.etYyzzhm = (android.widget.EditText) finder.findRequiredView(source, R.id.et_yyzzhm, "field 'etYyzzhm'");
    view = finder.findRequiredView(source, R.id.et_yyzzyxqq, "field 'etYyzzyxqq' and method 'onViewClicked'");
    target.etYyzzyxqq = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_yyzzyxqz, "field 'etYyzzyxqz' and method 'onViewClicked'");
    target.etYyzzyxqz = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The left and right choice views each get their own listener, and the image and text of one
    // pair lead to the same case result in onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The remaining views are bound without listeners; sp_type gets its selection listener later,
    // from the activity's initSpinnerAdapter after the registration types arrive.
    target.sp_type = (android.widget.Spinner) finder.findRequiredView(source, R.id.sp_type, "field 'sp_type'");
    target.ll_register_type = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_register_type, "field 'll_register_type'");
    target.tv_yyzzNO = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yyzzNO, "field 'tv_yyzzNO'");
    target.tv_yyzzStartTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yyzzStartTime, "field 'tv_yyzzStartTime'");
    target.tv_yyzzEndTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yyzzEndTime, "field 'tv_yyzzEndTime'");
    target.tv_yyzzImg = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yyzzImg, "field 'tv_yyzzImg'");
    target.etQygm = (android.widget.EditText) finder.findRequiredView(source, R.id.et_qygm, "field 'etQygm'");
    target.etQylx = (android.widget.EditText) finder.findRequiredView(source, R.id.et_qylx, "field 'etQylx'");
    target.qygm_rel = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.qygm_rel, "field 'qygm_rel'");
    target.qylx_layout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.qylx_layout, "field 'qylx_layout'");
  }

  /**
   * Clears every reference inject assigned so the target no longer holds the views after it is
   * called; listeners set by inject remain attached to the views themselves.
   */
  public static void reset(com.bratevex.jkrgyl.activity.Register2Activity target) {
    // The order here mirrors inject, which makes it easy to check that a field added to inject is
    // also cleared.
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.statusBar = null;
    target.ivBack = null;
    target.title = null;
    target.etDpmc = null;
    target.tvSfcs = null;
    target.etXxzz = null;
    target.etGslxr = null;
    target.etGsdh = null;
    target.etFrxm = null;
    target.etFrsfzh = null;
    target.etYxqq = null;
    target.etYxqz = null;
    target.tvCommit = null;
    target.etYyzzhm = null;
    target.etYyzzyxqq = null;
    target.etYyzzyxqz = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.sp_type = null;
    target.ll_register_type = null;
    target.tv_yyzzNO = null;
    target.tv_yyzzStartTime = null;
    target.tv_yyzzEndTime = null;
    target.tv_yyzzImg = null;
    target.etQygm = null;
    target.etQylx = null;
    target.qygm_rel = null;
    target.qylx_layout = null;
  }
}
