/*
 * Binds each view field of HomeFragment to its view in the inflated home layout, attaches click
 * listeners that all forward to HomeFragment.onViewClicked, and later clears those fields. inject
 * must run before the fragment touches any bound field. HomeFragment calls it through
 * ButterKnife.inject(this, view) in onCreateView, and calls reset through ButterKnife.reset(this)
 * in onDestroyView. Every lookup goes through findRequiredView, so an id missing from the layout
 * stops injection with the quoted description naming the field or method. The two methods mirror
 * each other: each field assigned in inject is set back to null in reset.
 */
package com.bratevex.jkrgyl.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.youth.banner.Banner;

public class HomeFragment$$ViewInjector {
    /**
     * source is the root view inflated in HomeFragment.onCreateView, and each lookup searches
     * under it. Assignments run in order, so a missing id aborts the method and leaves later
     * fields still null.
     */
    public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
        // One local is reused for every view that needs both a field and a listener, so each block
        // must assign it before use.
        View view;
        target.recyclerViewCG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewCG, "field 'recyclerViewCG'");
        target.ll_enpty1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty1, "field 'll_enpty1'");
        target.ll_enpty2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty2, "field 'll_enpty2'");
        target.ll_enpty3 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty3, "field 'll_enpty3'");
        target.location_tv = (TextView) finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
        target.search_et = (EditText) finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
        target.search_img = (ImageView) finder.findRequiredView(source, R.id.search_img, "field 'search_img'");
        target.saoma_rel = (RelativeLayout) finder.findRequiredView(source, R.id.saoma_rel, "field 'saoma_rel'");
        target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
        // The field name and the layout id differ here (recycleMenu is bound to recycle_menu). A
        // rename on either side must update this line and the @InjectView annotation on the field.
        target.recycleMenu = (RecyclerView) finder.findRequiredView(source, R.id.recycle_menu, "field 'recycleMenu'");
        target.recyclerViewG = (RecyclerView) finder.findRequiredView(source, R.id.recyclerViewG, "field 'recyclerViewG'");
        target.tv_roll_newsetad = (TextView) finder.findRequiredView(source, R.id.tv_roll_newsetad, "field 'tv_roll_newsetad'");
        // The field recycleBus is bound to id recycle_qy, not to an id named after the field, so
        // the business grid lives under recycle_qy in the layout.
        target.recycleBus = (RecyclerView) finder.findRequiredView(source, R.id.recycle_qy, "field 'recycleBus'");
        target.tv_hu_lin = (TextView) finder.findRequiredView(source, R.id.tv_hu_lin, "field 'tv_hu_lin'");
        target.tv_zhe_lin = (TextView) finder.findRequiredView(source, R.id.tv_zhe_lin, "field 'tv_zhe_lin'");
        target.tv_jing_lin = (TextView) finder.findRequiredView(source, R.id.tv_jing_lin, "field 'tv_jing_lin'");
        // Views found from here on are both stored and made clickable. The description string
        // names the field and the handler so that a missing view reports both.
        view = finder.findRequiredView(source, R.id.tv_hu, "field 'tv_hu' and method 'onViewClicked'");
        target.tv_hu = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        // Every listener in this method calls the same target method.
                        // HomeFragment.onViewClicked tells the sources apart by v.getId(), so a
                        // new clickable id must also get a case in that switch.
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhe, "field 'tv_zhe' and method 'onViewClicked'");
        target.tv_zhe = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_jing, "field 'tv_jing' and method 'onViewClicked'");
        target.tv_jing = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhur, "field 'tv_zhur' and method 'onViewClicked'");
        target.tv_zhur = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_jir, "field 'tv_jir' and method 'onViewClicked'");
        target.tv_jir = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_yangr, "field 'tv_yangr' and method 'onViewClicked'");
        target.tv_yangr = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_niur, "field 'tv_niur' and method 'onViewClicked'");
        target.tv_niur = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.hotgood_more_tv, "field 'hotgood_more_tv' and method 'onViewClicked'");
        target.hotgood_more_tv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.sy_more_tv, "field 'sy_more_tv' and method 'onViewClicked'");
        target.sy_more_tv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.bp_rel, "field 'bp_rel' and method 'onViewClicked'");
        target.bp_rel = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.jx_rel, "field 'jx_rel' and method 'onViewClicked'");
        target.jx_rel = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.common_rel, "field 'common_rel' and method 'onViewClicked'");
        target.common_rel = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.meeting_more_tv, "field 'meeting_more_tv' and method 'onViewClicked'");
        target.meeting_more_tv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // These two layouts only get fields and no listener. HomeFragment toggles type_layout's
        // visibility and sets its own click listener on tt_layout in onCreateView.
        target.type_layout = (LinearLayout) finder.findRequiredView(source, R.id.type_layout, "field 'type_layout'");
        target.tt_layout = (LinearLayout) finder.findRequiredView(source, R.id.tt_layout, "field 'tt_layout'");
        // text2 and text3 get a listener but no field, because HomeFragment declares no field for
        // them. They are reachable only through the click callback, where both ids share one case.
        view = finder.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.text3, "method 'onViewClicked'");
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
     * Sets to null every field that inject assigned, so the fragment stops holding views after its
     * view hierarchy is torn down. The click listeners stay attached to the views themselves. Any
     * code that reads these fields after reset sees null.
     */
    public static void reset(HomeFragment target) {
        target.recyclerViewCG = null;
        target.ll_enpty1 = null;
        target.ll_enpty2 = null;
        target.ll_enpty3 = null;
        target.location_tv = null;
        target.search_et = null;
        target.search_img = null;
        target.saoma_rel = null;
        target.banner = null;
        target.recycleMenu = null;
        target.recyclerViewG = null;
        target.tv_roll_newsetad = null;
        target.recycleBus = null;
        target.tv_hu_lin = null;
        target.tv_zhe_lin = null;
        target.tv_jing_lin = null;
        target.tv_hu = null;
        target.tv_zhe = null;
        target.tv_jing = null;
        target.tv_zhur = null;
        target.tv_jir = null;
        target.tv_yangr = null;
        target.tv_niur = null;
        target.hotgood_more_tv = null;
        target.sy_more_tv = null;
        target.bp_rel = null;
        target.jx_rel = null;
        target.common_rel = null;
        target.meeting_more_tv = null;
        target.type_layout = null;
        target.tt_layout = null;
    }
}
