/*
 * Keeps the swipe refresh layout enabled only while the list's first attached child is not
 * scrolled above the list top, so a pull can refresh only from the top.
 */
package com.fenvolio.im.v3.fragment;

import androidx.recyclerview.widget.RecyclerView;

class TaskNoStartRefreshScrollListener extends RecyclerView.OnScrollListener {
    final TaskNoStartFragment fragment;
    TaskNoStartRefreshScrollListener(TaskNoStartFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A null or empty list counts as top 0, which leaves refresh enabled.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
