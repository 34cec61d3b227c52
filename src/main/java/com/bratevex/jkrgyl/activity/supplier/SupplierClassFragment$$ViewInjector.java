/*
 * Binds the supplier-category fragment's view fields to views looked up by id, and clears them
 * again. inject casts each found view to the field's declared type and stores it on the fragment.
 * reset nulls the same fields so the fragment stops holding views once its view hierarchy is gone.
 * The fragment's ButterKnife.inject and ButterKnife.reset calls drive these two methods, in that
 * order.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class SupplierClassFragment$$ViewInjector
{
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every id listed here must exist in the inflated layout. Each cast must match the view's real
   * class, or a ClassCastException is thrown. tvGsmc is bound to R.id.tv_name, whose id does not
   * match the field name.
   */
  public static void inject(ButterKnife.Finder finder, SupplierClassFragment fragment, Object source)
  {
    fragment.search_et = ((EditText)finder.findRequiredView(source, R.id.search_et, "field 'search_et'"));
    fragment.search_img = ((ImageView)finder.findRequiredView(source, R.id.search_img, "field 'search_img'"));
    fragment.tvCommontype = ((TextView)finder.findRequiredView(source, R.id.tv_common_type, "field 'tvCommontype'"));
    fragment.tvCommon_lin = ((TextView)finder.findRequiredView(source, R.id.tv_common_lin, "field 'tvCommon_lin'"));
    fragment.tvHealth_type = ((TextView)finder.findRequiredView(source, R.id.tv_health_type, "field 'tvHealth_type'"));
    fragment.tvHealth_lin = ((TextView)finder.findRequiredView(source, R.id.tv_health_lin, "field 'tvHealth_lin'"));
    fragment.iv_back = ((ImageView)finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"));
    fragment.centerNameList = ((ListView)finder.findRequiredView(source, R.id.centerNameList, "field 'centerNameList'"));
    fragment.centerInfoList = ((RecyclerView)finder.findRequiredView(source, R.id.centerInfoList, "field 'centerInfoList'"));
    fragment.llEnpty7 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'"));
    fragment.tvGsmc = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvGsmc'"));
    fragment.item_type_tv = ((TextView)finder.findRequiredView(source, R.id.item_type_tv, "field 'item_type_tv'"));
    fragment.item_scgm_tv = ((TextView)finder.findRequiredView(source, R.id.item_scgm_tv, "field 'item_scgm_tv'"));
    fragment.qy_rel = ((RelativeLayout)finder.findRequiredView(source, R.id.qy_rel, "field 'qy_rel'"));
    fragment.iv_icon = ((ImageView)finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"));
  }

  /**
   * Nulls exactly the fifteen fields that inject assigns; a field added there needs a matching
   * line here.
   */
  public static void reset(SupplierClassFragment fragment)
  {
    fragment.search_et = null;
    fragment.search_img = null;
    fragment.tvCommontype = null;
    fragment.tvCommon_lin = null;
    fragment.tvHealth_type = null;
    fragment.tvHealth_lin = null;
    fragment.iv_back = null;
    fragment.centerNameList = null;
    fragment.centerInfoList = null;
    fragment.llEnpty7 = null;
    fragment.tvGsmc = null;
    fragment.item_type_tv = null;
    fragment.item_scgm_tv = null;
    fragment.qy_rel = null;
    fragment.iv_icon = null;
  }
}
