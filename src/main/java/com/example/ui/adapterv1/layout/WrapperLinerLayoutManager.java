/*
 * A LinearLayoutManager that can lock user scrolling, absorbs certain exceptions from prefetching
 * and layout, and smooth-scrolls at a fixed pace that lands the target item at the start.
 */
package com.example.ui.adapterv1.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperLinerLayoutManager extends LinearLayoutManager {

    // 平滑滚动每英寸耗时（毫秒）
    private static final float SCROLL_SPEED_FACTOR = 110f;

    /**
     * When false, both canScroll methods report false, so drag and fling gestures no longer move
     * the list.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public WrapperLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void collectAdjacentPrefetchPositions(
            int dx, int dy, @NonNull RecyclerView.State state,
            @NonNull LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // An IllegalArgumentException from prefetch collection is printed and dropped, so
        // scrolling goes on without that prefetch.
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during layout is caught and dropped without being logged.
        try { super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {}

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, so each request starts its own animation toward
        // the position.
        FixedSpeedSmoothScroller scroller = new FixedSpeedSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class FixedSpeedSmoothScroller extends LinearSmoothScroller {

        public FixedSpeedSmoothScroller(Context context) {
            super(context);
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives milliseconds per pixel: 110 ms per inch divided by the screen dpi, so at 440
            // dpi a pixel takes 0.25 ms and 1000 px take about 250 ms.
            return SCROLL_SPEED_FACTOR / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager so the scroller learns which direction the target
            // lies in.
            return WrapperLinerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START; // 目标条目对齐到顶部
        }
    }
}
