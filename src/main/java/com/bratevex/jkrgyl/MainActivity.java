/*
 * Runs the app's main screen: a NoScrollViewPager of five fragments under a bottom tab bar. The
 * fragments on pages 1 to 4, and the labels and icons of tabs 2 to 4, depend on the role id read
 * from AppDataCache. onCreate binds the views with ButterKnife, registers a receiver that closes
 * the activity on one broadcast action, asks for runtime permissions, then builds the pages and
 * selects the first. Every tab tap goes through switchTab, which keeps mSelectIndex, the tab
 * selection states and the pager position in step. onDestroy unregisters the receiver that
 * onCreate registered.
 */
package com.bratevex.jkrgyl;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.base.BroadCastAction;
import com.framework.utils.AppDataCache;
import com.framework.utils.UtilsStyle;
import com.bratevex.jkrgyl.activity.home.CGXDFragment;
import com.bratevex.jkrgyl.activity.home.GoodTypeFragment;
import com.bratevex.jkrgyl.activity.home.GoodsNewFragment;
import com.bratevex.jkrgyl.activity.home.HomeFragment;
import com.bratevex.jkrgyl.activity.home.MainCustomerNewFragment;
import com.bratevex.jkrgyl.activity.home.MainJXSMineFragment;
import com.bratevex.jkrgyl.activity.home.MainMineFragment;
import com.bratevex.jkrgyl.activity.home.OrderListFragment;
import com.bratevex.jkrgyl.activity.home.SystemMessagesFragment;
import com.bratevex.jkrgyl.adapter.MainPagerAdapter;
import com.bratevex.jkrgyl.custom.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @InjectView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @InjectView(R.id.iv_tab_home)
    ImageView ivTabHome;
    @InjectView(R.id.tv_tab_home)
    TextView tvTabHome;
    @InjectView(R.id.ll_tab_home)
    LinearLayout llTabHome;
    @InjectView(R.id.rl_tab_home)
    RelativeLayout rlTabHome;
    @InjectView(R.id.iv_tab2)
    ImageView ivTab2;
    @InjectView(R.id.tv_tab2)
    TextView tvTab2;
    @InjectView(R.id.ll_tab2)
    LinearLayout llTab2;
    @InjectView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @InjectView(R.id.iv_tab3)
    ImageView ivTab3;
    @InjectView(R.id.tv_tab3)
    TextView tvTab3;
    @InjectView(R.id.ll_tab3)
    LinearLayout llTab3;
    @InjectView(R.id.rl_tab3)
    RelativeLayout rlTab3;
    @InjectView(R.id.iv_tab4)
    ImageView ivTab4;
    @InjectView(R.id.tv_tab4)
    TextView tvTab4;
    @InjectView(R.id.ll_tab4)
    LinearLayout llTab4;
    @InjectView(R.id.rl_tab_4)
    RelativeLayout rlTab4;
    @InjectView(R.id.iv_tab5)
    ImageView ivTab5;
    @InjectView(R.id.tv_tab5)
    TextView tvTab5;
    @InjectView(R.id.ll_tab5)
    LinearLayout llTab5;
    @InjectView(R.id.rl_tab_5)
    RelativeLayout rlTab5;
    @InjectView(R.id.status_bar)
    View statusBar;

    /**
     * Pages in pager order, with the home fragment always at index 0 and four role-specific
     * fragments after it. It is built once in initViewData and handed to the adapter.
     */
    private ArrayList<Fragment> mFragmentList = null;
    /**
     * Both roles' fragments are created every time, but only one set is added to mFragmentList.
     * The other set is never attached to the pager.
     */
    private GoodsNewFragment goodsFragment;
    private SystemMessagesFragment systemMessagesFragment;
    private MainCustomerNewFragment customerFragment;
    private MainJXSMineFragment mainMineFragment_jxs;
    private CGXDFragment cgxdFragment;
    private GoodTypeFragment goodsTypeFragment;
    private OrderListFragment mainOrderFragment;
    private HomeFragment mainHomeFragment;
    private MainMineFragment mainMineFragment;
    /**
     * Starts at -1 so that the first switchTab(0) from initViewData passes the "index differs"
     * check and actually selects the home tab.
     */
    private int mSelectIndex = -1;
    private MyBroadCastReceiver mainReceiver;
    private MainPagerAdapter mMainPagerAdapter;

    /**
     * Keeps the receiver in a field so that onDestroy can unregister the same instance.
     */
    private void registerBroadcast() {
        mainReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter(BroadCastAction.shoudaotuisong1);
        registerReceiver(mainReceiver, filter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initViewData, which sets text, images and selection on the injected tab
        // views.
        ButterKnife.inject(this);
        registerBroadcast();
        // The permission request does not block, so the pages are built whether or not the user
        // grants anything.
        getPersimmions();

        initViewData();

    }

    private void initViewData() {

        mFragmentList = new ArrayList<Fragment>();

        // Each newInstance argument equals the page index the fragment takes in mFragmentList, for
        // both role sets.
        mainHomeFragment = HomeFragment.newInstance(0);
        goodsFragment = GoodsNewFragment.newInstance(1);
        systemMessagesFragment = SystemMessagesFragment.newInstance(2);
        customerFragment = MainCustomerNewFragment.newInstance(3);
        mainMineFragment_jxs = MainJXSMineFragment.newInstance(4);

        goodsTypeFragment = GoodTypeFragment.newInstance(1);
        cgxdFragment = CGXDFragment.newInstance(2);
        mainOrderFragment = OrderListFragment.newInstance(3);
        mainMineFragment = MainMineFragment.newInstance(4);


        mFragmentList.add(mainHomeFragment);
        Log.e("MainActivity", "=============" + AppDataCache.getInstance().getCLASSES_ID());
        // "CGS" and any id other than "JXS" produce the same four pages, labels and icons. Tab 5's
        // label and icon are never set here, so they keep whatever the layout defines.
        if (AppDataCache.getInstance().getCLASSES_ID().equals("CGS")) {//采购商
            mFragmentList.add(goodsTypeFragment);
            mFragmentList.add(cgxdFragment);
            mFragmentList.add(mainOrderFragment);
            mFragmentList.add(mainMineFragment);
            tvTab2.setText("分类");
            tvTab3.setText("采购下单");
            tvTab4.setText("进货单");
            ivTab2.setImageResource(R.drawable.selector_tab_class);
            ivTab3.setImageResource(R.drawable.selector_tab_cgxd);
            ivTab4.setImageResource(R.drawable.selector_tab_order);
        } else if (AppDataCache.getInstance().getCLASSES_ID().equals("JXS")) {//经销商
            mFragmentList.add(goodsFragment);
            mFragmentList.add(systemMessagesFragment);
            mFragmentList.add(customerFragment);
            mFragmentList.add(mainMineFragment_jxs);
            ivTab2.setImageResource(R.drawable.selector_tab_good);
            ivTab3.setImageResource(R.drawable.selector_tab_info);
            ivTab4.setImageResource(R.drawable.selector_tab_mine);
            tvTab2.setText("我的商品");
            tvTab3.setText("消息");
            tvTab4.setText("我的客户");
        } else {//默认使用采购商
            mFragmentList.add(goodsTypeFragment);
            mFragmentList.add(cgxdFragment);
            mFragmentList.add(mainOrderFragment);
            mFragmentList.add(mainMineFragment);
            tvTab2.setText("分类");
            tvTab3.setText("采购下单");
            tvTab4.setText("进货单");
            ivTab2.setImageResource(R.drawable.selector_tab_class);
            ivTab3.setImageResource(R.drawable.selector_tab_cgxd);
            ivTab4.setImageResource(R.drawable.selector_tab_order);
        }

        // The adapter serves exactly the fragments in mFragmentList, so the page count is 5 in
        // every branch.
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mMainPagerAdapter.setFragments(mFragmentList);
        vpMain.setAdapter(mMainPagerAdapter);
        // With the limit equal to the page count (5), every page is created and kept alive rather
        // than destroyed when it is off screen.
        vpMain.setOffscreenPageLimit(mFragmentList.size());

        // Matches what every tab click does to this view, so the first screen looks the same as
        // one reached by tapping home.
        statusBar.setVisibility(View.GONE);
        switchTab(0);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Ignores a repeat of the current index. For example, tapping home while mSelectIndex is 0
     * changes nothing here. Otherwise it marks exactly one tab's text and icon as selected so
     * their selector drawables switch. It then jumps the pager without animation and asks the
     * adapter to refresh.
     */
    public void switchTab(int index) {
        // The check accepts 0 to 5.
        if (mSelectIndex != index && index >= 0 && index <= 5) {
            mSelectIndex = index;
            tvTabHome.setSelected(index == 0);
            tvTab2.setSelected(index == 1);
            tvTab3.setSelected(index == 2);
            tvTab4.setSelected(index == 3);
            tvTab5.setSelected(index == 4);

            ivTabHome.setSelected(index == 0);
            ivTab2.setSelected(index == 1);
            ivTab3.setSelected(index == 2);
            ivTab4.setSelected(index == 3);
            ivTab5.setSelected(index == 4);


            vpMain.setCurrentItem(index, false);
            mMainPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each tab binds both its LinearLayout and its RelativeLayout id, so a tap on either runs the
     * same branch. Every branch then hides the status bar view and reapplies the translucent
     * status bar with mode false. This runs even when switchTab ignores a repeated tap.
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5, R.id.rl_tab_home, R.id.rl_tab2,
            R.id.rl_tab3, R.id.rl_tab_4, R.id.rl_tab_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
            case R.id.rl_tab_home:
                switchTab(0);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this, false);
                break;
            case R.id.ll_tab2:
            case R.id.rl_tab2:
                switchTab(1);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this, false);
                break;
            case R.id.ll_tab3:
            case R.id.rl_tab3:
                switchTab(2);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this, false);
                break;
            case R.id.ll_tab4:
            case R.id.rl_tab_4:
                switchTab(3);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this, false);
                break;
            case R.id.ll_tab5:
            case R.id.rl_tab_5:
                switchTab(4);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this, false);
                break;
            default:
        }
    }

    /**
     * Request code sent with the permission request so that the result can be matched to it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Does nothing below Android M, where these permissions are granted at install. On M and above
     * it collects only the permissions not yet granted and sends them in a single request. When
     * all five are already granted, the list is empty and no request is made.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }

        }
    }

    /**
     * Closes the main screen when the registered action arrives. The action check repeats the
     * IntentFilter's test.
     */
    private class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadCastAction.shoudaotuisong1.equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mainReceiver is set in onCreate, so the null check only matters if the activity is
        // destroyed before registration ran.
        if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
        }
    }
}
