/*
 * Enables the fragment's refreshLayout only while the list sits at its top, judged from the first
 * child's top offset.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TaskCorrectScrollListener extends RecyclerView.OnScrollListener {
    private final TaskCorrectFragment fragment;

    TaskCorrectScrollListener(TaskCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Stays 0 for a null or empty list, which counts as the top; a first child scrolled up 30
        // px has top -30 and turns refresh off.
        int scrollOffset = 0;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            View firstView = recyclerView.getChildAt(0);
            scrollOffset = firstView.getTop();
        }
        // 只有当列表在最顶端时才允许下拉刷新
        fragment.refreshLayout.setEnabled(scrollOffset >= 0);
    }
}
