/*
 * Binds the views of ChangePayment1PasswordActivity and routes their clicks. inject looks up each
 * required view by id in source and stores the four edit fields and the code-request label on the
 * target. It then attaches click listeners to three views, and each listener passes the clicked
 * view to the one onViewClicked, which tells them apart by id. reset clears only the stored
 * fields, so the listeners stay attached.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class ChangePayment1PasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePayment1PasswordActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must contain every id used here.
    target.etXingmin = (EditText) finder.findRequiredView(source, R.id.et_xingmin, "field 'etXingmin'");
    target.etZhengjianhao = (EditText) finder.findRequiredView(source, R.id.et_zhengjianhao, "field 'etZhengjianhao'");
    target.etShoujihao = (EditText) finder.findRequiredView(source, R.id.et_shoujihao, "field 'etShoujihao'");
    target.etYanzhengma = (EditText) finder.findRequiredView(source, R.id.et_yanzhengma, "field 'etYanzhengma'");
    view = finder.findRequiredView(source, R.id.tv_hvyzm, "field 'tvHvyzm' and method 'onViewClicked'");
    target.tvHvyzm = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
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
    view = finder.findRequiredView(source, R.id.tv_xiayibu, "method 'onViewClicked'");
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

  public static void reset(ChangePayment1PasswordActivity target) {
    target.etXingmin = null;
    target.etZhengjianhao = null;
    target.etShoujihao = null;
    target.etYanzhengma = null;
    target.tvHvyzm = null;
  }
}
