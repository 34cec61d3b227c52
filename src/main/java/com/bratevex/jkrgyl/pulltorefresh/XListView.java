/*
 * The header's visible height is the height field of mHeaderContainer's layout params.
 * onTouchEvent raises it as the finger drags, and mScroller animates it back through
 * computeScroll. mPullRefreshing and mPullLoading stay set until stopRefresh or stopLoadMore runs.
 * Load-more is refused while a refresh is active. The footer is built in the constructor but only
 * attached on the first setAdapter, and its text appears only after setPullLoadEnable(true).
 */
package com.bratevex.jkrgyl.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and load-more. It always puts exactly one header row (the pull
 * header) before the data, so item positions are one more than data indexes. Pulling the header
 * down past its height and releasing calls onRefresh; tapping the "加载更多" footer, or the list
 * coming to rest with the footer in view, calls onLoadMore. stopRefresh and stopLoadMore end the
 * indicators.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Finger travel is divided by this value, so a 90 px drag opens the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private Scroller mScroller;
    /**
     * -1 means no gesture is being tracked, and the next event then seeds the value.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderContainer;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    /**
     * Full height of the header content, 60 dp. Dragging past it arms a refresh.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;

    private LinearLayout mFooterView;
    private TextView mFooterText;
    private boolean mIsFooterReady;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // The list listens to its own scroll state, which is how it notices the end coming to
        // rest.
        super.setOnScrollListener(this);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);

        LinearLayout header = new LinearLayout(context);
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        // The container starts at height 0 with bottom gravity, so as it grows the content appears
        // from its lower edge.
        header.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        headerContent.addView(mHeaderProgress);
        mHeaderText = createText(context, "下拉刷新");
        mHeaderText.setPadding((int) (8 * density), 0, 0, 0);
        headerContent.addView(mHeaderText);
        // The content keeps a fixed height, and the container clips it, which is what hides the
        // part not yet pulled down.
        mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        // The header is added as unselectable and is always position 0.
        addHeaderView(header, null, false);

        mFooterView = new LinearLayout(context);
        mFooterText = createText(context, "加载更多");
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setVisibility(View.GONE);
        mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(14);
        return textView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the first adapter, which older ListViews require.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // The footer is unselectable like the header. Its click listener still calls
            // startLoadMore.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Clearing mPullLoading here ends a pending load without waiting for stopLoadMore and
        // restores the idle text.
        mPullLoading = false;
        mFooterText.setText("加载更多");
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is active, so extra calls are harmless.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState("下拉刷新", false);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterText.setText("加载更多");
        }
    }

    private void startLoadMore() {
        // Returns when load-more is disabled, a load is already running, or a refresh is running.
        // Once past this check, the footer shows "正在加载..." even when no listener is set.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterText.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderState(String text, boolean refreshing) {
        mHeaderText.setText(text);
        mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    private int getVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Negative heights are clamped to 0, so an upward drag closes the header without going
        // below zero.
        lp.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // Example at density 2.0, where mHeaderHeight is 120: if the height is 110 and the delta
        // is 20, it becomes 130, which is past 120, so the text changes to "松开刷新数据". During a
        // refresh the text is left alone.
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!mPullRefreshing) {
            setHeaderState(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新", false);
        }
        // Keeps the header row pinned at the top while its height changes.
        setSelection(0);
    }

    /**
     * Springs the header back: to its full height while refreshing, otherwise closed.
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // A closed header has nothing to animate. During a refresh, a header at or under full
        // height is left as it is.
        if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
        // The Scroller only animates a number, and computeScroll applies it each frame. Example:
        // refreshing at 150 px with a 120 px header scrolls by -30 down to 120.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last Y when no gesture is tracked, so the first MOVE gives a delta of 0 if
        // this view never saw its ACTION_DOWN.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only with the list at its top, and only if it is already open
                // or the finger moves down. An upward move on a closed header is left to normal
                // list scrolling.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            // This branch handles UP, CANCEL and any other action, all treated as releasing the
            // finger.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header was pulled past its full height.
                    // Otherwise resetHeaderHeight just closes it.
                    if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderState("正在刷新...", true);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // Every event still goes to ListView, so the list scrolls normally alongside the header
        // handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs, and postInvalidate asks for the
        // next frame until it ends.
        if (mScroller.computeScrollOffset()) {
            setVisibleHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows. With 10 data rows and the footer attached,
        // the count is 12, so the last visible index 11 means the footer is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
