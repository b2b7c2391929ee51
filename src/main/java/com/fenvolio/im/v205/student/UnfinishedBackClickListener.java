/*
 * Handles the back arrow on the unfinished-task screen, so a tap behaves like the system back key.
 */
package com.fenvolio.im.v205.student;

import android.view.View;

class UnfinishedBackClickListener implements View.OnClickListener {
    final UnfinishedTaskListActivity activity;

    UnfinishedBackClickListener(UnfinishedTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
