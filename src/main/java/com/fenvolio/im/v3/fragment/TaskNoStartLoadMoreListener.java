/*
 * Loads more tasks when the scroll view reaches its exact bottom, unless a refresh-like state or
 * an expand request blocks it.
 */
package com.fenvolio.im.v3.fragment;

import androidx.core.widget.NestedScrollView;

class TaskNoStartLoadMoreListener implements NestedScrollView.OnScrollChangeListener {
    final TaskNoStartFragment fragment;
    TaskNoStartLoadMoreListener(TaskNoStartFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Bottom offset is the content height minus the viewport height; for a 2000-pixel child in
        // an 800-pixel view, this fires only at scrollY 1200.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // Treated as a refresh when the finished section has loaded but its adapter still has
            // no item list.
            boolean isRefresh =
                    (fragment.finishedLoaded && fragment.finishedAdapter.items == null);
            if (fragment.isLoadMoreShowing() && !isRefresh && !fragment.expandRequested) {
                fragment.initData();
            }
        }
    }
}
