/*
 * Turns the fragment's pull-to-refresh on or off as its RecyclerView scrolls, so a swipe down
 * refreshes only when the first row is fully in view.
 */
package com.fenvolio.im.v3.answer.fragment;

import androidx.recyclerview.widget.RecyclerView;

class AssignmentScrollListener extends RecyclerView.OnScrollListener {

    final AssignmentFragment fragment;

    AssignmentScrollListener(AssignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // With no attached rows the position counts as 0 and refresh stays enabled; a first row
        // whose top is at -12 disables it.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
