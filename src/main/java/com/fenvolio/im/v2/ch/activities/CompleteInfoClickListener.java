/*
 * Collects the user name and real name typed on CompleteOtherStudentInfoActivity. It adds the
 * stored jid and the activity's cityId and grade, and sends all of them in one request whose reply
 * goes to RegisterResultCallback.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.UserInfoUtil;

/**
 * The next button: sends the user name, city, grade and real name of the new student account;
 * RegisterResultCallback then opens the home screen.
 */
class CompleteInfoClickListener implements View.OnClickListener {
    final CompleteOtherStudentInfoActivity activity;

    CompleteInfoClickListener(CompleteOtherStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userName = activity.usernameEdit.getText().toString();
        String realName = activity.trueNameEdit.getText().toString();
        // cityId and grade go as decimal strings, so a grade of 3 is sent as "3". Both names are
        // also handed to the callback for use after the reply.
        HttpRequests.completeOtherStudent(activity.getSelf(), userName,
                UserInfoUtil.getJid(activity.getApplicationContext()),
                String.valueOf(activity.cityId), String.valueOf(activity.grade), realName,
                new RegisterResultCallback(this, userName, realName));
    }
}
