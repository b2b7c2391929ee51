/*
 * Enables the fragment's swipe refresh only when the first visible child's top is at or below the
 * list's top edge, that is, when the list is scrolled to its start. An empty or null list counts
 * as being at the top.
 */
package com.fenvolio.im.v3.fragment;

import androidx.recyclerview.widget.RecyclerView;

class TaskCardScrollListener extends RecyclerView.OnScrollListener {
    final TaskCardFragment fragment;

    TaskCardScrollListener(TaskCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // getChildAt(0) is the first visible child; after scrolling its top might be -40, which
        // disables refresh, while 0 enables it.
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
