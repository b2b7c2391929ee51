/*
 * Sends the typed parent username to completeParent, and ParentRegisterCallback handles the reply.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

class ParentInfoSubmitListener implements View.OnClickListener {
    final CompleteParentInfoActivity activity;

    ParentInfoSubmitListener(CompleteParentInfoActivity completeParentInfoActivity) {
        this.activity = completeParentInfoActivity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.usernameEdit.getText().toString();
        // The name is passed to the callback as well, so the value sent is the same one saved on
        // success.
        HttpRequests.completeParent(activity.getSelf(), name, new ParentRegisterCallback(this, name));
    }
}
