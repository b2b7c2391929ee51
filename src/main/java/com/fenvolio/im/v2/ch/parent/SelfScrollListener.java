/*
 * Keeps ChildSelfStudyInfo.scrollOffset equal to the real horizontal scroll and resizes items on
 * every move. When scrolling goes idle it asks the screen to snap to the first visible position.
 */
package com.fenvolio.im.v2.ch.parent;

import androidx.recyclerview.widget.RecyclerView;

class SelfScrollListener extends RecyclerView.OnScrollListener {
    final ChildSelfStudyInfo activity;

    SelfScrollListener(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.snapToDate(activity.layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero horizontal distance leaves the offset and the sizes unchanged.
        if (dx == 0) return;
        activity.scrollOffset += dx;
        activity.updateItemSizes();
    }
}
