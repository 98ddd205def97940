/*
 * Adds a refresh switch and a one-at-a-time load-more trigger to the pull-to-refresh frame. init
 * installs the handler that allows a pull only while refreshing is enabled and the content is at
 * its top, and that hands the start of a refresh to the listener. onFinishInflate finds the
 * content's RecyclerView and watches its downward scrolls. checkLoadMore calls the load-more
 * listener when the last item is visible and sets loadingMore, which finishLoading or
 * setLoadMoreEnable clears again. finishLoading also completes a running pull refresh.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh container around one content view from the layout (a list), with the classic
 * header. Pulling down from the top of the content calls the refresh listener while refreshing is
 * enabled; the screen ends the refresh with refreshComplete().
 *
 * Load-more: while enabled, scrolling the content RecyclerView down to its last item calls the
 * load-more listener once. It is not called again until finishLoading() is called (or load-more is
 * switched off and on again), so one page is requested at a time.
 */
public class RefreshLayout extends PtrClassicFrameLayout {

    private boolean refreshEnable = true;
    private boolean loadMoreEnable = false;
    /** True from a load-more call until finishLoading(). */
    private boolean loadingMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public RefreshLayout(Context context) {
        super(context);
        init();
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A horizontal swipe inside the content (for example a swipe menu row) is not taken for a
        // pull.
        disableWhenHorizontalMove(true);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The default check passes only when the content cannot scroll further up, so a
                // pull begins only from the top of the list.
                return refreshEnable && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(frame);
                } else {
                    // Nobody will end it, so end it at once.
                    refreshComplete();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must follow super.onFinishInflate, which picks the header and content children. The
        // scroll listener is added only if a RecyclerView is found, so other content never
        // triggers load-more.
        RecyclerView list = findRecyclerView(getContentView());
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls count; scrolling up, or a layout pass with dy 0, never
                    // starts a load.
                    if (dy > 0) {
                        checkLoadMore(recyclerView);
                    }
                }
            });
        }
    }

    /**
     * The content view itself if it is a RecyclerView, else the first RecyclerView inside it.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        // Skipped while a load is pending or a pull refresh runs, so the two requests never
        // overlap.
        if (!loadMoreEnable || loadingMore || loadMoreListener == null || isRefreshing()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return;
        }
        // With 20 items the last index is 19; seeing item 19 starts the load.
        if (lastVisiblePosition(recyclerView, layoutManager) >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // Each span reports its own last visible item; the largest is the furthest item the
            // list shows.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Other layout managers: at the end when the list cannot scroll further down.
        return recyclerView.canScrollVertically(1) ? RecyclerView.NO_POSITION : layoutManager.getItemCount() - 1;
    }

    /**
     * Switches pull-to-refresh on or off. A refresh already running is not stopped.
     */
    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    /**
     * Switches load-more on or off. Either way a pending load is forgotten, so after switching it
     * back on the next scroll to the end loads again.
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        this.loadingMore = false;
    }

    public void disableLoadMore() {
        setLoadMoreEnable(false);
    }

    public void finishRefresh() {
        // Ends only the pull refresh; a pending load-more stays pending.
        refreshComplete();
    }

    public void stopRefresh() {
        // Delegates to finishLoading, so it clears a pending load-more and also completes a
        // running pull refresh.
        finishLoading();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Ends the running load, whichever started it: the next scroll to the end may load again, and
     * a running pull refresh is completed.
     */
    public void finishLoading() {
        loadingMore = false;
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PtrFrameLayout frame);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
