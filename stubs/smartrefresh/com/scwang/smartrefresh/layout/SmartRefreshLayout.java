/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry here serves: holds one content view filling it; pulling the content down while it is at its top, or up while it is at its end, past a 60dp trigger calls the refresh or load-more listener, and the content stays open over a text tip until finishRefresh/finishLoadMore. After finishLoadMoreWithNoMoreData a pull up only shows "没有更多数据了", until the next finishRefresh. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int REFRESHING = 1;
    private static final int LOADING = -1;

    private final TextView tip;
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean pulling;
    private int direction;
    private int state;
    private float lastY;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, trigger));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether this layout takes part in nested scrolling with the views around it. */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(REFRESHING, false);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(LOADING, null);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finish(LOADING, true);
    }

    /** Closes the given state if it is on; callable from any thread, as the callers do. */
    private RefreshLayout finish(final int which, final Boolean noMore) {
        post(new Runnable() {
            @Override
            public void run() {
                if (noMore != null) {
                    noMoreData = noMore;
                }
                if (state == which) {
                    state = 0;
                    animateTo(0);
                }
            }
        });
        return this;
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        content().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        tip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(trigger, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        content().layout(0, 0, r - l, b - t);
        tip.layout(0, 0, r - l, trigger);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    float pulled = (ev.getY() - lastY) / 2;
                    moveTo(direction > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                } else {
                    startPull(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                }
                break;
        }
        return true;
    }

    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - lastY;
        if (state != 0) {
            return false;
        } else if (dy > touchSlop && enableRefresh && !content().canScrollVertically(-1)) {
            direction = 1;
        } else if (dy < -touchSlop && enableLoadMore && !content().canScrollVertically(1)) {
            direction = -1;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        pulling = true;
        lastY = ev.getY();
        return true;
    }

    private void release() {
        pulling = false;
        if (Math.abs(offset) < trigger || (direction < 0 && noMoreData)) {
            animateTo(0);
            return;
        }
        state = direction > 0 ? REFRESHING : LOADING;
        animateTo(direction * trigger);
        if (state == REFRESHING && refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (state == LOADING && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finish(state, null);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(float value) {
        offset = value;
        content().setTranslationY(value);
        tip.setTranslationY(direction > 0 ? value - trigger : getHeight() + value);
        boolean open = Math.abs(value) >= trigger;
        if (direction > 0) {
            tip.setText(state == REFRESHING ? "正在刷新..." : open ? "释放立即刷新" : "下拉刷新");
        } else {
            tip.setText(noMoreData ? "没有更多数据了" : state == LOADING ? "正在加载..." : open ? "释放立即加载" : "上拉加载更多");
        }
    }
}
