/*
 * Implements pull-to-refresh by growing the header text view's height. onTouchEvent adds half of
 * each downward move while the first row is showing and switches the hint at refreshDistance. On
 * release it either holds the header open and calls onRefresh or collapses it. Load-more goes
 * through startLoadMore, reached by tapping the footer or by a scroll stopping with the footer in
 * view. The refreshing and loading flags keep each from starting twice and block load-more during
 * a refresh. The view is its own scroll listener and forwards to any listener given to
 * setOnScrollListener.
 */
package com.fenvolio.im.frame.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * A ListView that refreshes when it is pulled down at its top, and loads the next page when its
 * end comes into view after a scroll or its footer is tapped. The owner hears both through
 * {@link OnXListViewListener} and ends them with {@link #stopRefresh()} and
 * {@link #stopLoadMore()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The pull (px) past which letting go refreshes. */
    private final int refreshDistance;
    /**
     * Its layout height is the pulled distance; 0 hides the header, and only setHeaderHeight
     * writes it.
     */
    private final TextView headerHint;
    private final TextView footerHint;
    private OnXListViewListener listener;
    /**
     * Holds the outside scroll listener; the list's own slot holds this view, which forwards every
     * call.
     */
    private OnScrollListener scrollListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 marks no stored position: set on down, cleared by every action other than move.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60 dp in pixels, truncated: 180 at density 3.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        headerHint = new TextView(context);
        headerHint.setGravity(Gravity.CENTER);
        header.addView(headerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so taps on the header do nothing.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                refreshDistance));
        addFooterView(footer, null, false);

        // Goes to super because the overridden setOnScrollListener only stores the listener.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            stopRefresh();
        }
    }

    /**
     * Shows or hides the footer that loads more; hiding it also ends a load in progress.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Cleared on enable too, so any load in progress is forgotten either way.
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stored position, such as one after the default branch cleared it,
                // starts here with dy 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerHint.getLayoutParams().height;
                // Pulls only while the first row is at the top; once the header is open, upward
                // moves shrink it again.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || dy > 0)) {
                    // Half the finger travel counts, so at density 3 the 180-pixel threshold needs
                    // a 360-pixel drag; negative heights stop at 0 in setHeaderHeight.
                    setHeaderHeight(height + (int) (dy / 2));
                    headerHint.setText(headerHint.getLayoutParams().height > refreshDistance
                            ? R.string.xlistview_header_hint_ready
                            : R.string.xlistview_header_hint_normal);
                    // Consumed without super, so the list does not scroll while the header is
                    // pulled.
                    return true;
                }
                break;
            default:
                // Every other action, UP and CANCEL among them, ends the pull.
                lastY = -1;
                if (pullRefreshEnable && !refreshing
                        && headerHint.getLayoutParams().height > refreshDistance) {
                    refreshing = true;
                    headerHint.setText(R.string.xlistview_header_hint_loading);
                    // Held open at the threshold until the owner calls stopRefresh; while
                    // refreshing, releases leave it alone.
                    setHeaderHeight(refreshDistance);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        headerHint.getLayoutParams().height = Math.max(0, height);
        headerHint.requestLayout();
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        // The footer reuses the header's loading text.
        footerHint.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so count - 1 is the footer, and loading starts
        // when a scroll stops with it in view. The guards in startLoadMore stop this when loading
        // is off.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
