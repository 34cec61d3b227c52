/*
 * Shows the order list for MyOrderActivity_JXS in seven tabs, each a MyOrderNewFragment_JXS
 * created with its own status string, paged by a ViewPager and labelled through a TabLayout that
 * follows it. It inflates activity_my_order__jxs, so the injector needs iv_back, mSubViewPager2
 * and mSubTabLayout in that layout. An int extra named "int" chooses which tab opens first, and
 * the back button finishes the activity.
 */
package com.bratevex.jkrgyl.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.order.MyOrderNewFragment_JXS;
import com.bratevex.jkrgyl.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity_JXS extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.mSubViewPager2)
    ViewPager mSubViewPager2;
    ViewPagerAdapter mAdapter;
    List<Fragment> mList = new ArrayList<>();
    List<String> mTitltes = new ArrayList<>();

    List<String> mTitltes_id = new ArrayList<>();
    @InjectView(R.id.mSubTabLayout)
    TabLayout mSubTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order__jxs);
        ButterKnife.inject(this);
        mTitltes.add("全部");
        mTitltes.add("待付款");
        mTitltes.add("待收货");
        mTitltes.add("待发货");
        mTitltes.add("待结账");
        mTitltes.add("已取消");
        mTitltes.add("已完成");
        // Fragment order must stay in step with mTitltes because the adapter pairs them by
        // position, so index 0 uses "" and index 6 uses "5".
        mList.add(MyOrderNewFragment_JXS.getInstance(""));
        mList.add(MyOrderNewFragment_JXS.getInstance("0"));
        mList.add(MyOrderNewFragment_JXS.getInstance("1"));
        mList.add(MyOrderNewFragment_JXS.getInstance("2"));
        mList.add(MyOrderNewFragment_JXS.getInstance("3"));
        mList.add(MyOrderNewFragment_JXS.getInstance("4"));
        mList.add(MyOrderNewFragment_JXS.getInstance("5"));
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList, mTitltes);
        mSubViewPager2.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // on the pager first.
        mSubTabLayout.setupWithViewPager(mSubViewPager2);

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList, mTitltes);
        mSubViewPager2.setAdapter(mAdapter);
        mSubTabLayout.setupWithViewPager(mSubViewPager2);

        // A missing extra gives 0, which matches none of the branches and keeps the starting tab;
        // 2 and 3 select tabs 3 and 2 respectively.
        if (getIntent().getIntExtra("int", 0) == 1) {
            mSubViewPager2.setCurrentItem(1);
        } else if (getIntent().getIntExtra("int", 0) == 2) {
            mSubViewPager2.setCurrentItem(3);
        } else if (getIntent().getIntExtra("int", 0) == 3) {
            mSubViewPager2.setCurrentItem(2);
        } else if (getIntent().getIntExtra("int", 0) == 4) {
            mSubViewPager2.setCurrentItem(4);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
