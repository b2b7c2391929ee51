/*
 * Loads more task cards when the NestedScrollView reaches its bottom edge. It skips the load when
 * the last page is loaded with no finished items, when the load-more view is hidden, or when a
 * scroll to the finished section is pending.
 */
package com.fenvolio.im.v3.fragment;

import androidx.core.widget.NestedScrollView;

class TaskCardLoadMoreListener implements NestedScrollView.OnScrollChangeListener {
    private final TaskCardFragment fragment;

    TaskCardLoadMoreListener(TaskCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires only when the scroll sits exactly at the bottom, meaning the child height minus
        // the viewport height.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // Example: a child 2400 px tall in a 1600 px view fires only at scrollY 800.
            boolean finished = false;
            // If the last page is loaded and finishedAdapter.data is null, no more data is
            // requested.
            if (fragment.isLastPage && fragment.finishedAdapter.items == null) {
                finished = true;
            }
            if (fragment.isLoadMoreVisible() && !finished && !fragment.pendingScrollToFinished) {
                fragment.initData();
            }
        }
    }
}
