/*
 * Copies each required view of the collection-list screen from its layout into the matching field
 * of a CollectionListActivity, and clears those fields again. inject looks up twelve views by
 * resource id through the ButterKnife finder and casts each to its field's type. reset sets the
 * same twelve fields back to null.
 */
package com.bratevex.jkrgyl.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratevex.jkrgyl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionListActivity$$ViewInjector {
	/**
	 * source is the object the finder searches for views, such as the activity itself. The text
	 * after each id names the field, so a missing view is reported against that field instead of
	 * failing silently.
	 */
	public static void inject(ButterKnife.Finder finder, final CollectionListActivity target, Object source) {
		target.gl_tv = (TextView) finder.findRequiredView(source, R.id.gl_tv, "field 'gl_tv'");
		target.tv_qb = (TextView) finder.findRequiredView(source, R.id.tv_qb, "field 'tv_qb'");
		target.tv_jiage = (TextView) finder.findRequiredView(source, R.id.tv_jiage, "field 'tv_jiage'");
		target.tv_sale = (TextView) finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'");
		target.tv_sx = (TextView) finder.findRequiredView(source, R.id.tv_sx, "field 'tv_sx'");
		target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.refresh_Layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
		target.llEnpty7 = (LinearLayout) finder.findRequiredView(source, R.id.ll_enpty7, "field 'llEnpty7'");
		target.ll_gl = (RelativeLayout) finder.findRequiredView(source, R.id.ll_gl, "field 'll_gl'");
		target.iv_glselectall = (ImageView) finder.findRequiredView(source, R.id.iv_glselectall, "field 'iv_glselectall'");
		target.tv_scj = (TextView) finder.findRequiredView(source, R.id.tv_scj, "field 'tv_scj'");
		target.iv_back = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
	}

	/**
	 * Drops every reference that inject stored, so the activity no longer holds its views after it
	 * is reset.
	 */
	public static void reset(CollectionListActivity target) {
		target.gl_tv = null;
		target.tv_qb = null;
		target.tv_jiage = null;
		target.tv_sale = null;
		target.tv_sx = null;
		target.recyclerView = null;
		target.refresh_Layout = null;
		target.llEnpty7 = null;
		target.ll_gl = null;
		target.iv_glselectall = null;
		target.tv_scj = null;
		target.iv_back = null;
	}
}
