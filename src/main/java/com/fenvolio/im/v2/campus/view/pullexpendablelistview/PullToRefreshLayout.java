/*
 * SwipeRefreshLayout subclass that adds a push-up load to the built-in pull-down refresh. The
 * built-in swipe reaches onRefresh, which hands it to the owner's listener or, with none set,
 * stops the spinner at once. onInterceptTouchEvent watches the same touches for an upward drag at
 * the list's end. The loadingMore flag blocks repeat loads until finishLoadingMore clears it, so
 * the owner must call that after every load.
 */
package com.fenvolio.im.v2.campus.view.pullexpendablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list container that reloads when pulled down at its top and loads more when pushed up at its
 * end. Its one child is the list. The owner ends a reload with finishRefresh (finishRefreshing is
 * the same) and a load with finishLoadingMore; the int passed is the result code, 0 for success.
 */
public class PullToRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean loadingMore;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This call resolves to SwipeRefreshLayout's own setter, because the class implements that
        // interface and not its own OnRefreshListener. The overload below only stores the owner's
        // listener.
        setOnRefreshListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop
                && !loadingMore && listener != null
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)) {
            // Reached when the finger has moved up more than the touch slop since the down event
            // and the child can no longer scroll down. For example, with a slop of 16 px, down at
            // 800 and now at 780, the move is 20, which is more than 16.
            loadingMore = true;
            listener.onLoadMore(this);
        }
        // The event still goes to the superclass, so the list keeps receiving the drag.
        return super.onInterceptTouchEvent(ev);
    }

    public void finishRefresh(int refreshResult) {
        setRefreshing(false);
    }

    public void finishRefreshing(int refreshResult) {
        finishRefresh(refreshResult);
    }

    public void finishLoadingMore(int loadResult) {
        loadingMore = false;
    }
}
