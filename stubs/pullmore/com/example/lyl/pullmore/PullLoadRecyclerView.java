/*
 * Stand-in for PullLoadRecyclerView (com.example.lyl.pullmore), a local module published nowhere:
 * a RecyclerView under a SwipeRefreshLayout that asks for a refresh on a pull and for more rows
 * when the list is scrolled to its end.
 */
package com.example.lyl.pullmore;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps a RecyclerView in a SwipeRefreshLayout: a pull calls reRresh, and scrolling forward to the
 * end calls loadMore once, with no further calls during a refresh or until setLoadMoreCompleted
 * clears the flag. Set the listener before the first pull or scroll.
 */
public class PullLoadRecyclerView extends FrameLayout {

    public interface OnPullLoadMoreListener {
        void reRresh();

        void loadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private OnPullLoadMoreListener listener;
    private boolean loadingMore;

    public PullLoadRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.reRresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if ((dx > 0 || dy > 0) && !loadingMore && !swipeRefreshLayout.isRefreshing()
                        && !view.canScrollVertically(1) && !view.canScrollHorizontally(1)) {
                    loadingMore = true;
                    listener.loadMore();
                }
            }
        });
    }

    public void setLayoutManager(int spanCount, int orientation) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getmRecyclerView() {
        return recyclerView;
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshCompleted() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setLoadMoreCompleted() {
        loadingMore = false;
    }

    public void setSwipeRefreshColor(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }
}
