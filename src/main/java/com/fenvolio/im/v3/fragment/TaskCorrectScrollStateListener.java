/*
 * refreshLayout is enabled only when the first child's top is at or below the list's top edge;
 * scroll state changes go straight to the superclass.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TaskCorrectScrollStateListener extends RecyclerView.OnScrollListener {
    private final TaskCorrectFragment fragment;

    TaskCorrectScrollStateListener(TaskCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Stays 0 when the list is null or has no children, so refresh is enabled; a first child
        // at top -12 disables it.
        int refreshCount = 0;
        if (recyclerView != null) {
            if (recyclerView.getChildCount() != 0) {
                // 获取层级内第一个元素的顶端Y值
                View firstView = recyclerView.getChildAt(0);
                refreshCount = firstView.getTop();
            }
        }
        // 只有当RecyclerView在最顶端的时候，才允许打开下拉刷新功能
        fragment.refreshLayout.setEnabled(refreshCount >= 0);
    }
}
