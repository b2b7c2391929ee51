/*
 * Enables AssCardSearchFragment's pull-to-refresh only while the grid's first visible child sits
 * at the top. The check runs again on each scroll-state change.
 */
package com.fenvolio.im.v3.answer.fragment;

import androidx.recyclerview.widget.RecyclerView;

class ScrollEnableListener extends RecyclerView.OnScrollListener {
    final AssCardSearchFragment fragment;

    ScrollEnableListener(AssCardSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty grid counts as top 0 and keeps refresh on. A first child at -40 after scrolling
     * turns refresh off until a later state change finds it at 0 or more.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Pull-to-refresh is only enabled while the first child is at the top
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
    }
}
