/*
 * Click listener that calls onDelete on the ActivityAdapter's listener field with a position
 * stored when the listener was made.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

/**
 * Forwards a tap on a reply image to the activity adapter's callback with the position fixed when
 * it was made.
 */
class ActivityDeleteClickListener implements View.OnClickListener {
    /**
     * The adapter's listener is read at each click, not at construction, so it must be non-null
     * when the tap happens.
     */
    final ActivityAdapter holder;
    final int position;

    ActivityDeleteClickListener(ActivityAdapter activityAdapter, int i) {
        this.holder = activityAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The position is stored at creation, so it must be made again if rows move.
        holder.listener.onDelete(position);
    }
}
