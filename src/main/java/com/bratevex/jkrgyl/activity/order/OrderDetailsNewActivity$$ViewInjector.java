/*
 * Binds the views of OrderDetailsNewActivity's layout to its fields and routes their clicks, then
 * clears those fields again. inject finds each view by resource id in source through the
 * ButterKnife Finder, casts it to the field's type and stores it on target. For twelve of the
 * views it also adds a listener that passes every click to target.onViewClicked, so a single
 * activity method picks the action by view id. reset only nulls the fields that inject filled.
 */
package com.bratevex.jkrgyl.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class OrderDetailsNewActivity$$ViewInjector {
  /**
   * findRequiredView is used for every lookup, so a layout without one of these ids stops
   * injection with an error naming the quoted field or method, instead of leaving a null field
   * behind. The Finder decides how source is searched, so the same code works with whatever root
   * the caller passes.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailsNewActivity target, Object source) {
    // Holds each click-bound view briefly, so the field cast and setOnClickListener act on the
    // same object from a single lookup.
    View view;
    // Plain fields come first. Each result is cast straight to the field's declared type, so an id
    // bound to a different widget class fails here with a ClassCastException.
    target.tvDingdanhao = (TextView) finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tv_ordernumb = (TextView) finder.findRequiredView(source, R.id.tv_ordernumb, "field 'tv_ordernumb'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tv_sh_name = (TextView) finder.findRequiredView(source, R.id.tv_sh_name, "field 'tv_sh_name'");
    target.tv_sh_phone = (TextView) finder.findRequiredView(source, R.id.tv_sh_phone, "field 'tv_sh_phone'");
    target.tv_sh_address = (TextView) finder.findRequiredView(source, R.id.tv_sh_address, "field 'tv_sh_address'");
    target.tvShangjiaxinxi = (TextView) finder.findRequiredView(source, R.id.tv_shangjiaxinxi, "field 'tvShangjiaxinxi'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.ordernumb = (TextView) finder.findRequiredView(source, R.id.ordernumb, "field 'ordernumb'");
    target.tvXiadanriqi = (TextView) finder.findRequiredView(source, R.id.tv_xiadanriqi, "field 'tvXiadanriqi'");
    target.tvZonger = (TextView) finder.findRequiredView(source, R.id.tv_zonger, "field 'tvZonger'");
    target.tvYifu = (TextView) finder.findRequiredView(source, R.id.tv_yifu, "field 'tvYifu'");
    target.tvWeifu = (TextView) finder.findRequiredView(source, R.id.tv_weifu, "field 'tvWeifu'");
    // From here on, views that are both fields and click targets are stored and then given a
    // listener. The description names both bindings, so a missing id reports both of them.
    view = finder.findRequiredView(source, R.id.tv_fh, "field 'tvFh' and method 'onViewClicked'");
    target.tvFh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // The clicked view itself is passed on, and onViewClicked tells the buttons apart only
          // by v.getId(). Every listener below follows the same pattern.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan' and method 'onViewClicked'");
    target.tvFukuan = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qxdd, "field 'tvQxdd' and method 'onViewClicked'");
    target.tvQxdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lxsj, "field 'tvLxsj' and method 'onViewClicked'");
    target.tvLxsj = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_szbz, "field 'tvSzbz' and method 'onViewClicked'");
    target.tvSzbz = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qdsh, "field 'tvQdsh' and method 'onViewClicked'");
    target.tvQdsh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lianxishangji, "field 'tvLianxishangji' and method 'onViewClicked'");
    target.tvLianxishangji = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // tvBeizhu sits among the click-bound views but only gets a field, with no listener.
    target.tvBeizhu = (TextView) finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_lianxishangji2, "field 'tvLianxishangji2' and method 'onViewClicked'");
    target.tvLianxishangji2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_szswk, "field 'tvSzswk' and method 'onViewClicked'");
    target.tvSzswk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zfwk, "field 'tvZfwk' and method 'onViewClicked'");
    target.tvZfwk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // iv_status is display only: a field and no listener.
    target.iv_status = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_qrsk, "field 'tv_qrsk' and method 'onViewClicked'");
    target.tv_qrsk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // iv_back is looked up only for its listener. No field holds it, which is why reset has
    // nothing to null for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
   * Nulls each of the 26 fields that inject assigned. It does not remove the click listeners
   * inject added, and it looks nothing up.
   */
  public static void reset(OrderDetailsNewActivity target) {
    target.tvDingdanhao = null;
    target.tv_ordernumb = null;
    target.tvStatus = null;
    target.tv_sh_name = null;
    target.tv_sh_phone = null;
    target.tv_sh_address = null;
    target.tvShangjiaxinxi = null;
    target.recyclerView = null;
    target.ordernumb = null;
    target.tvXiadanriqi = null;
    target.tvZonger = null;
    target.tvYifu = null;
    target.tvWeifu = null;
    target.tvFh = null;
    target.tvFukuan = null;
    target.tvQxdd = null;
    target.tvLxsj = null;
    target.tvSzbz = null;
    target.tvQdsh = null;
    target.tvLianxishangji = null;
    target.tvBeizhu = null;
    target.tvLianxishangji2 = null;
    target.tvSzswk = null;
    target.tvZfwk = null;
    target.iv_status = null;
    target.tv_qrsk = null;
  }
}
