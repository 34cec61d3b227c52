/*
 * Turns the visibility signals a pager or show/hide fragment receives (view creation,
 * resume/pause, user-visible hint, hidden changes) into one lazyLoad or interrupt per transition.
 * Every path funnels into dispatchLazyLoadOrInterrupt, which uses currentVisibleState to drop
 * repeats and will not report visible while a LazyFragment parent is invisible. Each transition is
 * then forwarded to shown, hint-visible child LazyFragments, and firstLoad runs once before the
 * first lazyLoad.
 */
package com.bratevex.jkrgyl.activity.supplier;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/*
 * pager-fragment的懒加载
 */
public abstract class LazyFragment extends Fragment {
    /**
     * Inflated only while null, so a recreated view returns the same root.
     */
    protected View mRootView = null;
    protected boolean isCreateView = false;//判断当前view是否已创建
    protected boolean currentVisibleState = false;
    protected boolean isFirstVisible = true;//判断当前view是否已经完成第一次加载

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutId(), container, false);
        }
        initView(mRootView);
        // Until this is set, setUserVisibleHint ignores hint changes, since a pager may set the
        // hint before the view exists.
        isCreateView = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchLazyLoadOrInterrupt(true);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onCreateView already dispatched; later resumes
        // re-dispatch, and currentVisibleState prevents a double call.
        if (!isFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchLazyLoadOrInterrupt(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchLazyLoadOrInterrupt(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreateView) {
            if (!currentVisibleState && isVisibleToUser) {
                dispatchLazyLoadOrInterrupt(true);
            } else if (currentVisibleState && !isVisibleToUser) {
                dispatchLazyLoadOrInterrupt(false);
            }
        }
    }

    /**
     * 分发lazyLoad及interrupt事件
     * 通过控制currentVisibleState避免lazyLoad或interrupt被多次调用
     *
     * @param visible lazyLoad or interrupt
     */
    private void dispatchLazyLoadOrInterrupt(boolean visible) {
        //分发给自身时需要判断父的currentVisibleState及自身的currentVisibleState
        if (visible && isParentInVisible()) {//父Fragment传递过来的lazyLoad时需要判断父类是否可见
            // Example: a child of a parent page not yet shown stops here, then loads when the
            // parent's own visible dispatch reaches it through dispatchChildLazyLoadOrInterrupt.
            return;
        }
        if (currentVisibleState == visible) {//如果和之前的可见不同才需处理，防止不必要的重复操作
            return;
        }
        // Set before the callbacks so children checking isParentInVisible see the new state.
        currentVisibleState = visible;

        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                firstLoad();
            }
            lazyLoad();
            dispatchChildLazyLoadOrInterrupt(visible);
        } else {
            interrupt();
            dispatchChildLazyLoadOrInterrupt(visible);
        }

    }

    /**
     * 分发lazyLoad or interrupt事件给子LazyFragment
     *
     * @param visible lazyLoad or interrupt
     */
    public void dispatchChildLazyLoadOrInterrupt(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Hidden children and off-screen pages are skipped, so only the child actually shown
            // follows the parent.
            if (fragment instanceof LazyFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                //该Fragment为LazyFragment则分发事件使后续子类均可收到lazyLoad和interrupt
                ((LazyFragment) fragment).dispatchLazyLoadOrInterrupt(visible);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchLazyLoadOrInterrupt(false);
        } else {
            dispatchLazyLoadOrInterrupt(true);
        }
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View rootView);

    private boolean isParentInVisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LazyFragment) {
            //父类状态
            return !((LazyFragment) parentFragment).getCurrentVisibleState();
        }
        // A parent that is not a LazyFragment never blocks dispatch.
        return false;
    }

    private boolean getCurrentVisibleState() {
        return currentVisibleState;
    }

    /**
     * 第一次可见
     */
    protected  void firstLoad(){

    }

    /**
     * 界面可见执行
     */
    protected void lazyLoad(){

    }

    /**
     * 界面不可见执行
     */
    protected void interrupt(){

    }
}
