/*
 * Fills the seven views of one address row into a ViewHolder by looking each one up by id in the
 * row's inflated view. The ViewHolder constructor calls inject once per newly inflated row, so
 * every recycled row reuses these references. reset sets all seven fields back to null, and each
 * description string names the field in the error that findRequiredView raises when the row layout
 * lacks that id.
 */
package com.bratevex.jkrgyl.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

public class MyAddressActivity$MyAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MyAddressActivity.MyAdapter.ViewHolder target, Object source) {
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvBianji = (TextView) finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
        target.tvShanchu = (TextView) finder.findRequiredView(source, R.id.tv_shanchu, "field 'tvShanchu'");
        target.ivMrdz = (ImageView) finder.findRequiredView(source, R.id.iv_mrdz, "field 'ivMrdz'");
        target.tvMrdz = (TextView) finder.findRequiredView(source, R.id.tv_mrdz, "field 'tvMrdz'");
    }

    public static void reset(MyAddressActivity.MyAdapter.ViewHolder target) {
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvBianji = null;
        target.tvShanchu = null;
        target.ivMrdz = null;
        target.tvMrdz = null;
    }
}
