/*
 * On each scroll, enables the fragment's refresh layout only when the first attached row's top
 * edge is at or below the list's top.
 */
package com.fenvolio.im.v3.fragment;

import androidx.recyclerview.widget.RecyclerView;

class TaskNoStartScrollListener extends RecyclerView.OnScrollListener {
    final TaskNoStartFragment fragment;
    TaskNoStartScrollListener(TaskNoStartFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A first child top of -40 after scrolling down disables refresh, and 0 enables it; an
        // empty list counts as 0.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 :
                        recyclerView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
