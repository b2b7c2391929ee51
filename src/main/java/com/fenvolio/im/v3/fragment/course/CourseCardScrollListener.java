/*
 * Keeps the course grid's swipe refresh enabled only while the list is scrolled to its top, so a
 * pull gesture mid-list scrolls instead of refreshing.
 */
package com.fenvolio.im.v3.fragment.course;

import androidx.recyclerview.widget.RecyclerView;

class CourseCardScrollListener extends RecyclerView.OnScrollListener {
    final CourseCardFragment fragment;

    CourseCardScrollListener(CourseCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The first child's top is negative once it has scrolled partly out of view, for example
        // -40, which disables refresh; an empty or null list counts as 0 and keeps refresh
        // enabled.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
