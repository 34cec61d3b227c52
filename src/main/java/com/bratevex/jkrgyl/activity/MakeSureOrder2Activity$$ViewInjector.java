/*
 * Binds the view fields of MakeSureOrder2Activity and wires its click targets. inject looks up 25
 * views by resource id in source, casts each to the field's declared widget type and stores it on
 * target. It then attaches one listener to each of four views, and every listener forwards the
 * click to target.onViewClicked, which tells the views apart by id. reset sets the same 25 fields
 * back to null and leaves the click listeners attached to their views.
 */
package com.bratevex.jkrgyl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;

/**
 * Holds only static methods; the Finder passed in decides how ids are resolved against source.
 */
public class MakeSureOrder2Activity$$ViewInjector
{
    /**
     * Each findRequiredView call fails with an error naming the quoted field or method when the id
     * is absent from source, so a layout lacking any of these ids stops injection at that lookup.
     * A view of a different widget class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final MakeSureOrder2Activity target, Object source)
    {
        target.tvXingming = ((TextView)finder.findRequiredView(source, R.id.tv_xingming, "field 'tvXingming'"));
        target.tvDianhua = ((TextView)finder.findRequiredView(source, R.id.tv_dianhua, "field 'tvDianhua'"));
        target.tvAddress = ((TextView)finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"));
        target.ivGoods = ((ImageView)finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'"));
        target.tvGoodsname = ((TextView)finder.findRequiredView(source, R.id.tv_goodsname, "field 'tvGoodsname'"));
        target.tvDanjia = ((TextView)finder.findRequiredView(source, R.id.tv_danjia, "field 'tvDanjia'"));
        target.tvShuliang = ((TextView)finder.findRequiredView(source, R.id.tv_shuliang, "field 'tvShuliang'"));
        target.tvZongjia = ((TextView)finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'"));
        target.tvDianpomingcheng = ((TextView)finder.findRequiredView(source, R.id.tv_dianpomingcheng, "field 'tvDianpomingcheng'"));
        target.tvFapiaoname = ((TextView)finder.findRequiredView(source, R.id.tv_fapiaoname, "field 'tvFapiaoname'"));
        target.tvFapiaohaoma = ((TextView)finder.findRequiredView(source, R.id.tv_fapiaohaoma, "field 'tvFapiaohaoma'"));
        // viewAll is the container that DefAddress hides when the server has no default address
        // and shows again when one is returned.
        target.viewAll = ((LinearLayout)finder.findRequiredView(source, R.id.view_all, "field 'viewAll'"));
        target.tvZonger = ((TextView)finder.findRequiredView(source, R.id.tv_zonger, "field 'tvZonger'"));
        // llGoods2 and llGoods3 are the second and third goods rows; onCreate makes them visible
        // only when the chosen shop has more than one, or more than two, goods.
        target.llGoods2 = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_goods2, "field 'llGoods2'"));
        target.ivGoods2 = ((ImageView)finder.findRequiredView(source, R.id.iv_goods2, "field 'ivGoods2'"));
        target.tvGoodsname2 = ((TextView)finder.findRequiredView(source, R.id.tv_goodsname2, "field 'tvGoodsname2'"));
        target.tvDanjia2 = ((TextView)finder.findRequiredView(source, R.id.tv_danjia2, "field 'tvDanjia2'"));
        target.tvShuliang2 = ((TextView)finder.findRequiredView(source, R.id.tv_shuliang2, "field 'tvShuliang2'"));
        target.tvZongjia2 = ((TextView)finder.findRequiredView(source, R.id.tv_zongjia2, "field 'tvZongjia2'"));
        target.llGoods3 = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_goods3, "field 'llGoods3'"));
        target.ivGoods3 = ((ImageView)finder.findRequiredView(source, R.id.iv_goods3, "field 'ivGoods3'"));
        target.tvGoodsname3 = ((TextView)finder.findRequiredView(source, R.id.tv_goodsname3, "field 'tvGoodsname3'"));
        target.tvDanjia3 = ((TextView)finder.findRequiredView(source, R.id.tv_danjia3, "field 'tvDanjia3'"));
        target.tvShuliang3 = ((TextView)finder.findRequiredView(source, R.id.tv_shuliang3, "field 'tvShuliang3'"));
        target.tvZongjia3 = ((TextView)finder.findRequiredView(source, R.id.tv_zongjia3, "field 'tvZongjia3'"));
        // The four listeners differ only in the view they sit on. A new clickable view needs its
        // id added here and a matching case in onViewClicked's switch.
        finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.ll_selectadress, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.ll_xuanzefapiao, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.tv_tjdd, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears the injected references so the activity no longer points at its views; the click
     * listeners set in inject are not touched.
     */
    public static void reset(MakeSureOrder2Activity target)
    {
    	target.tvXingming = null;
    	target.tvDianhua = null;
    	target.tvAddress = null;
    	target.ivGoods = null;
    	target.tvGoodsname = null;
    	target.tvDanjia = null;
    	target.tvShuliang = null;
    	target.tvZongjia = null;
    	target.tvDianpomingcheng = null;
    	target.tvFapiaoname = null;
    	target.tvFapiaohaoma = null;
    	target.viewAll = null;
    	target.tvZonger = null;
    	target.llGoods2 = null;
    	target.ivGoods2 = null;
    	target.tvGoodsname2 = null;
    	target.tvDanjia2 = null;
    	target.tvShuliang2 = null;
    	target.tvZongjia2 = null;
    	target.llGoods3 = null;
    	target.ivGoods3 = null;
    	target.tvGoodsname3 = null;
    	target.tvDanjia3 = null;
    	target.tvShuliang3 = null;
    	target.tvZongjia3 = null;
    }
}
