/*
 * Sends the teacher form to completeTeacherInfo, together with the username, real name and school
 * text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

class TeacherInfoSubmitListener implements View.OnClickListener {
    final CompleteOtherTeacherInfoActivity activity;

    TeacherInfoSubmitListener(CompleteOtherTeacherInfoActivity completeOtherTeacherInfoActivity) {
        this.activity = completeOtherTeacherInfoActivity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.usernameEdit.getText().toString();
        String realName = activity.nameEdit.getText().toString();
        // The username and real name go to OtherTeacherRegisterCallback as well, so the values
        // saved on success match the ones submitted.
        HttpRequests.completeTeacherInfo(activity.getSelf(), name, realName, activity.schoolText.getText().toString(), new OtherTeacherRegisterCallback(this, name, realName));
    }
}
