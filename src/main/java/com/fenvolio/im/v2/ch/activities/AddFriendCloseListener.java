/*
 * Closes the add-friend screen when its close control is clicked, doing nothing else.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class AddFriendCloseListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendCloseListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
