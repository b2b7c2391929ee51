/*
 * Follows the chapter strip's scrolling for PreviewActivity. Each scroll adds dx to
 * scrollBaseOffset, and while collapsed any horizontal move recalculates the item heights. When
 * scrolling stops, the first visible item is passed to moveToChapter.
 */
package com.fenvolio.im.v2.campus.activity;

import androidx.recyclerview.widget.RecyclerView;

class PreviewScrollListener extends RecyclerView.OnScrollListener {

    final PreviewActivity activity;

    PreviewScrollListener(PreviewActivity previewActivity) {
        super();
        this.activity = previewActivity;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.moveToChapter(activity.chapterLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The offset sums signed dx, so scrolling right by 30 and back by 30 returns it to its
        // starting value.
        activity.scrollBaseOffset += dx;
        if (activity.animationState == activity.STATE_COLLAPSE && dx != 0) {
            activity.updateItemHeights();
        }
    }
}
