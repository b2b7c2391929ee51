/*
 * Forwards a click to the feed adapter's showPraisePopup, passing the clicked view and the
 * commentImage of the row holder captured at construction.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.view.View;

class FeedHolderClickListener implements View.OnClickListener {
    final DynamicAdapter feed;
    final DynamicAdapter.DynamicViewHolder holder;

    FeedHolderClickListener(DynamicAdapter feed, DynamicAdapter.DynamicViewHolder holder) {
        this.feed = feed;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        feed.showPraisePopup(v, holder.commentImage);
    }
}
