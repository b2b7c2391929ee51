/*
 * Keeps the fragment's swipe refresh enabled only when the list sits at its start, judged by
 * whether the first visible child's top is not negative. A list with no children counts as being
 * at the top.
 */
package com.fenvolio.im.v3.fragment;

import androidx.recyclerview.widget.RecyclerView;

class TaskCardScrollWatcher extends RecyclerView.OnScrollListener {
    final TaskCardFragment fragment;

    TaskCardScrollWatcher(TaskCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // For example, a first child top of -12 during a scroll disables refresh, while 0 after
        // returning to the top enables it again.
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
