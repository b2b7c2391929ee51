/*
 * Right title button of the group list; it opens CreateGroupActivity on top of the list, which
 * stays underneath.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Intent;
import android.view.View;

/**
 * The title's right button creates a new group.
 */
class GroupRightButtonListener implements View.OnClickListener {
    final GroupListActivity activity;

    GroupRightButtonListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateGroupActivity.class));
    }
}
