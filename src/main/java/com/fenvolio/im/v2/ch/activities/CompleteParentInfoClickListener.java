/*
 * Reads the user name, the child's name and the invite code from CompleteOtherParentInfoActivity
 * and posts them in one request. The user name is also passed to ParentRegisterCallback for use
 * once the reply arrives.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

/**
 * The next button: binds the new parent account to the child named, with the child's invite code;
 * ParentRegisterCallback then opens the home screen.
 */
class CompleteParentInfoClickListener implements View.OnClickListener {
    final CompleteOtherParentInfoActivity activity;

    CompleteParentInfoClickListener(CompleteOtherParentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userName = activity.usernameEdit.getText().toString();
        // Text is sent as typed, with no trimming or empty check here.
        HttpRequests.completeOtherParent(activity.getSelf(), userName, activity.nameEdit.getText().toString(),
                activity.inviteEdit.getText().toString(), new ParentRegisterCallback(this, userName));
    }
}
