/*
 * Closes the sort popup when a touch begins on any view this listener is attached to, while the
 * popup is showing.
 */
package com.fenvolio.im.v205.student;

import android.view.MotionEvent;
import android.view.View;

class SortDismissTouchListener implements View.OnTouchListener {
    final UnfinishedTaskListActivity activity;

    SortDismissTouchListener(UnfinishedTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.sortDialog.getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.sortDialog.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so list scrolling and item taps still work
        // after the popup closes.
        return false;
    }
}
