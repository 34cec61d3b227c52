/*
 * Supplier home screen with a bottom tab bar over a pager of three fragments. onCreate sets the
 * layout and injects views before initViewData, because initViewData builds the fragment list and
 * adapter on the injected pager. The first three tabs go through switchTab, which keeps the tab
 * highlight and the pager page in step. The fourth tab opens CustomerDetail2Activity and passes on
 * the APPUSER_ID extra this activity was started with. A result with request code 100 brings the
 * user back to the second tab.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.framework.base.BaseActivity;
import com.framework.utils.UtilsStyle;
import com.bratevex.jkrgyl.R;
import com.bratevex.jkrgyl.activity.customer.CustomerDetail2Activity;
import com.bratevex.jkrgyl.adapter.MainPagerAdapter;
import com.bratevex.jkrgyl.custom.NoScrollViewPager;

import java.util.ArrayList;

public class SupplierMainActivity extends BaseActivity {

    @InjectView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @InjectView(R.id.ll_tab_home)
    LinearLayout ll_tab_home;
    @InjectView(R.id.ll_tab_good)
    LinearLayout ll_tab_good;
    @InjectView(R.id.ll_tab_class)
    LinearLayout ll_tab_class;
    @InjectView(R.id.ll_tab_call)
    LinearLayout ll_tab_call;
    @InjectView(R.id.iv_tab_home)
    ImageView iv_tab_home;
    @InjectView(R.id.iv_tab_good)
    ImageView iv_tab_good;
    @InjectView(R.id.iv_tab_class)
    ImageView iv_tab_class;
    @InjectView(R.id.iv_tab_call)
    ImageView iv_tab_call;
    @InjectView(R.id.tv_tab_home)
    TextView tv_tab_home;
    @InjectView(R.id.tv_tab_good)
    TextView tv_tab_good;
    @InjectView(R.id.tv_tab_class)
    TextView tv_tab_class;
    @InjectView(R.id.tv_tab_call)
    TextView tv_tab_call;
    @InjectView(R.id.status_bar)
    View statusBar;
    private Context mContext;

    private final int SDK_PERMISSION_REQUEST = 127;
    public static String phone;
    private MainPagerAdapter mMainPagerAdapter;
    private ArrayList<Fragment> mFragmentList = null;
    private SupplierMainFragment mainFragment;
    private SupplierAllGFragment allGFragment;
    private SupplierClassFragment classFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_main);
        // Injection must follow setContentView so that every bound id resolves against the
        // inflated layout.
        ButterKnife.inject(this);
        mContext = this;
        initViewData();
    }

    private void initViewData() {

        mFragmentList = new ArrayList<>();
        // The newInstance arguments 0, 1 and 2 match each fragment's position in mFragmentList,
        // which is also the index switchTab passes to the pager.
        mainFragment = SupplierMainFragment.newInstance(0);
        allGFragment = SupplierAllGFragment.newInstance(1);
        classFragment = SupplierClassFragment.newInstance(2);


        mFragmentList.add(mainFragment);
        mFragmentList.add(allGFragment);
        mFragmentList.add(classFragment);
        // The limit equals the list size (3), so the pager keeps every page alive instead of
        // destroying pages that go off screen.
        vpMain.setOffscreenPageLimit(mFragmentList.size());

        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mMainPagerAdapter.setFragments(mFragmentList);

        vpMain.setAdapter(mMainPagerAdapter);

        statusBar.setVisibility(View.GONE);
        // Because mSelectIndex starts at -1, this first call passes the guard and highlights the
        // home tab.
        switchTab(0);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Index of the highlighted tab; -1 means no tab is selected yet.
     */
    private int mSelectIndex = -1;

    public void switchTab(int index) {
        // Re-selecting the current tab, or any index outside 0 to 2, changes nothing. For example,
        // switchTab(3) returns at once, so the call tab's icon and label never get a selected
        // state.
        if (mSelectIndex == index || index < 0 || index > 2) {
            return;
        }
        mSelectIndex = index;

        tv_tab_home.setSelected(index == 0);
        tv_tab_good.setSelected(index == 1);
        tv_tab_class.setSelected(index == 2);

        iv_tab_home.setSelected(index == 0);
        iv_tab_good.setSelected(index == 1);
        iv_tab_class.setSelected(index == 2);

        // false moves to the page without the smooth-scroll animation.
        vpMain.setCurrentItem(index, false);

        mMainPagerAdapter.notifyDataSetChanged();


    }

    @OnClick({R.id.ll_tab_home, R.id.ll_tab_good, R.id.ll_tab_class, R.id.ll_tab_call})
    public void onViewClicked(View view) {
        // The page tabs also hide the status bar view and reapply the UtilsStyle status-bar
        // settings, even when switchTab returned early because that tab was already selected.
        switch (view.getId()) {
            case R.id.ll_tab_home:
                switchTab(0);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this,false);
                break;
            case R.id.ll_tab_good:
                switchTab(1);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this,false);
                break;
            case R.id.ll_tab_class:
                switchTab(2);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this,false);
                break;
            // Forwards the APPUSER_ID extra from the intent that started this screen; if that
            // extra is absent, a null value is put.
            case R.id.ll_tab_call:
                startActivity(new Intent(mContext, CustomerDetail2Activity.class)
                        .putExtra("APPUSER_ID",getIntent().getStringExtra("APPUSER_ID")));

                break;
        }
    }
    //调用拨打电话发放
    public void callPhone(String phoneNumber) {

        // ACTION_CALL places the call directly instead of opening the dialer, so on Android the
        // CALL_PHONE permission must be granted at run time.
        Intent intent = new Intent(Intent.ACTION_CALL);

        // The number is appended unchanged after the tel: scheme; for example "123" becomes
        // "tel:123".
        Uri data = Uri.parse("tel:" + phoneNumber);

        intent.setData(data);

        startActivity(intent);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 100 is handled; it switches to tab 1 and repeats the
        // same status-bar steps a tab click performs.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100)
            {
                Log.e("onActivityResult","switchTab=========================");
                switchTab(1);
                statusBar.setVisibility(View.GONE);
                UtilsStyle.setTranslateStatusBar(this);
                UtilsStyle.setStatusBarMode(this, false);
            }

        }
    }
}
