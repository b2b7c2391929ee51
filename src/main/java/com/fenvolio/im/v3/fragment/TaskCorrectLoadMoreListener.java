/*
 * Loads more of TaskCorrectFragment's data when its NestedScrollView reaches the exact bottom. It
 * reads the fragment's end flags and the load-more view's visibility to skip the load when nothing
 * more should come.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;

// TaskCorrectFragment 的滚动监听，滚动到底部时加载更多
class TaskCorrectLoadMoreListener implements NestedScrollView.OnScrollChangeListener {
    final TaskCorrectFragment fragment;

    TaskCorrectLoadMoreListener(TaskCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A NestedScrollView holds a single direct child, so child 0's measured height is the
        // height of all the scrollable content.
        View contentView = v.getChildAt(0);
        // Fires only when scrolled exactly to the bottom, where the offset equals content height
        // minus viewport height.
        if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()) {
            boolean atEnd = fragment.reachedEnd;
            // No more is loaded when the load-more view is hidden, the end is reached, or
            // finishedFlag is set.
            if (!fragment.isLoadMoreVisible() || atEnd || fragment.finishedFlag) {
                return;
            }
            fragment.initData();
        }
    }
}
