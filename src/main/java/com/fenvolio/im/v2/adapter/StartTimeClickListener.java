/*
 * Counterpart of EndTimeClickListener for the start time: it holds a ListController and a position
 * and calls onStartTimeClick on the controller's listener.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

/**
 * Reports the position fixed when the listener was created, so the listener must be rebuilt
 * whenever the row is bound to a new position.
 */
class StartTimeClickListener implements View.OnClickListener {
    final ListController owner;
    final int position;

    StartTimeClickListener(ListController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read at click time and must be set by then.
        owner.listener.onStartTimeClick(position);
    }
}
