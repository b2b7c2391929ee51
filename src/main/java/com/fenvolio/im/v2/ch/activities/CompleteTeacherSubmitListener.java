/*
 * Submit button for the teacher completion screen. It sends the current username through
 * HttpRequests.completeTeacher and gives the reply to CompleteTeacherRegisterCallback.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

class CompleteTeacherSubmitListener implements View.OnClickListener {
    final CompleteTeacherInfoActivity activity;

    CompleteTeacherSubmitListener(CompleteTeacherInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read once, so the callback saves exactly the value that was sent.
        final String username = activity.usernameEdit.getText().toString();
        HttpRequests.completeTeacher(
                activity.getSelf(),
                username,
                new CompleteTeacherRegisterCallback(this, username));
    }
}
