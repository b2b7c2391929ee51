/*
 * Sends the completed student info: the typed user name, the stored jid, and the activity's city
 * id and grade as strings. The RegisterCallback it passes receives the same name.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.UserInfoUtil;

class SubmitClickListener implements View.OnClickListener {
    final CompleteStudentInfoActivity activity;

    SubmitClickListener(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The name is read once, so the value sent and the value RegisterCallback later saves are
        // identical.
        final String userName = activity.usernameEdit.getText().toString();
        HttpRequests.completeStudent(activity.getSelf(), userName, UserInfoUtil.getJid(activity.getApplicationContext()),
                String.valueOf(activity.cityId), String.valueOf(activity.grade), new RegisterCallback(this, userName));

    }
}
