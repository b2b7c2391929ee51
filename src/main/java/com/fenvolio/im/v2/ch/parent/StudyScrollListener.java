/*
 * Keeps ChildStudyInfo.scrollOffset equal to the strip's total horizontal scroll and rescales the
 * circles on every move. When scrolling goes idle it passes the first visible position to
 * onDateSelected.
 */
package com.fenvolio.im.v2.ch.parent;

import androidx.recyclerview.widget.RecyclerView;

class StudyScrollListener extends RecyclerView.OnScrollListener {
    final ChildStudyInfo activity;

    StudyScrollListener(ChildStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.onDateSelected(activity.layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero horizontal distance changes neither the offset nor the sizes.
        if (dx == 0) return;
        activity.scrollOffset += dx;
        activity.updateCircleSizes();
    }
}
