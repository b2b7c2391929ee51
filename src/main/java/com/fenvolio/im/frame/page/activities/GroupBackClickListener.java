/*
 * Back button of the group list: finishing GroupListActivity returns to the screen below it.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

/**
 * Closes the group list.
 */
class GroupBackClickListener implements View.OnClickListener {
    final GroupListActivity activity;

    GroupBackClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
