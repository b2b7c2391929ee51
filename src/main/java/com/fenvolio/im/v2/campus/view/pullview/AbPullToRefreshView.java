/*
 * SwipeRefreshLayout subclass whose built-in pull-down calls a header listener and whose own touch
 * check fires a footer load when the list is pushed up at its end. Pull-down stays disabled until
 * a header listener is set. The footer check runs in this class's override and depends only on
 * loadMoreEnable, a footer listener and the loadingMore flag. The owner clears loadingMore with
 * finishLoadMore after each page, or no further load fires.
 */
package com.fenvolio.im.v2.campus.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list container that reloads when pulled down at its top and loads the next page when pushed
 * up at its end. Its one child is the list. The owner ends each load with finishRefresh or
 * finishLoadMore (onHeaderRefreshFinish and onFooterLoadFinish are the same).
 */
public class AbPullToRefreshView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface PullRefreshHeaderListener {
        void onRefresh(AbPullToRefreshView view);
    }

    public interface PullRefreshLoadListener {
        void onLoadMore(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private final int touchSlop;
    private PullRefreshHeaderListener headerListener;
    /**
     * Held as Object so either listener type can be passed in. Dispatch below checks
     * OnFooterLoadListener first, so an object that implements both gets only onFooterLoad.
     */
    private Object footerListener;
    private boolean loadMoreEnable = true;
    private boolean loadingMore;
    private float downY;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(this);
        // The layout starts disabled, so the spinner cannot be pulled before
        // setOnHeaderRefreshListener receives a non-null listener; passing null disables it again.
        setEnabled(false);
    }

    public void setOnHeaderRefreshListener(PullRefreshHeaderListener listener) {
        headerListener = listener;
        setEnabled(listener != null);
    }

    /**
     * The listener is an OnFooterLoadListener or a PullRefreshLoadListener.
     */
    public void setOnFooterLoadListener(Object listener) {
        footerListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    @Override
    public void onRefresh() {
        if (headerListener != null) {
            headerListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop
                && !loadingMore && loadMoreEnable && footerListener != null
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)) {
            // Reached only for an upward move beyond the touch slop since the down event, at the
            // list's bottom, with no load in flight. setLoadMoreEnable(false) closes this path
            // without affecting pull-down.
            loadingMore = true;
            if (footerListener instanceof OnFooterLoadListener) {
                ((OnFooterLoadListener) footerListener).onFooterLoad(this);
            } else if (footerListener instanceof PullRefreshLoadListener) {
                ((PullRefreshLoadListener) footerListener).onLoadMore(this);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void onHeaderRefreshFinish() {
        finishRefresh();
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void onFooterLoadFinish() {
        finishLoadMore();
    }
}
