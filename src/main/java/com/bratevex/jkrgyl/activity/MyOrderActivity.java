/*
 * Shows an order list split into seven tabs, each a MyOrderNewFragment built with its own status
 * string, paged by a ViewPager and labelled by a TabLayout. onCreate must inflate the layout and
 * inject views before touching mSubViewPager2 or mSubTabLayout, since those fields are null until
 * ButterKnife.inject fills them. The caller picks the opening tab through the int extra named
 * "int", and the back button finishes the activity.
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
import com.bratevex.jkrgyl.activity.order.MyOrderNewFragment;
import com.bratevex.jkrgyl.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {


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
        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);
        // Titles and fragments are matched by index: position 0 pairs the first title with the
        // fragment built from "", position 1 with "0", and so on up to position 6 with "5".
        mTitltes.add("全部");
        mTitltes.add("待付款");
        mTitltes.add("待收货");
        mTitltes.add("待发货");
        mTitltes.add("待结账");
        mTitltes.add("已取消");
        mTitltes.add("已完成");
        mList.add(MyOrderNewFragment.getInstance(""));
        mList.add(MyOrderNewFragment.getInstance("0"));
        mList.add(MyOrderNewFragment.getInstance("1"));
        mList.add(MyOrderNewFragment.getInstance("2"));
        mList.add(MyOrderNewFragment.getInstance("3"));
        mList.add(MyOrderNewFragment.getInstance("4"));
        mList.add(MyOrderNewFragment.getInstance("5"));
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList, mTitltes);
        mSubViewPager2.setAdapter(mAdapter);
        mSubTabLayout.setupWithViewPager(mSubViewPager2);

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList, mTitltes);
        mSubViewPager2.setAdapter(mAdapter);
        mSubTabLayout.setupWithViewPager(mSubViewPager2);

        // Maps the "int" extra to a tab: 1 opens tab 1, 2 opens tab 3, 3 opens tab 2, and 4 opens
        // tab 4. A missing extra reads as 0 and, like any other value, leaves the pager at its
        // starting tab.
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
