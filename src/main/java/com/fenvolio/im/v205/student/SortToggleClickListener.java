/*
 * Shows the sort popup if it is hidden and hides it otherwise. The task-list result handler
 * attaches it to the sort button only after a page loads.
 */
package com.fenvolio.im.v205.student;

import android.view.View;

class SortToggleClickListener implements View.OnClickListener {
    final UnfinishedTaskListActivity activity;

    SortToggleClickListener(UnfinishedTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortDialog.getVisibility() == View.VISIBLE) {
            activity.sortDialog.setVisibility(View.GONE);
        } else {
            activity.sortDialog.setVisibility(View.VISIBLE);
        }

    }
}
