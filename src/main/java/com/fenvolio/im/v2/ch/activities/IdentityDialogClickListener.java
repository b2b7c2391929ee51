/*
 * Completes the identity choice once its dialog is confirmed. The dialog is cancelled, and then
 * the id of the button that opened it selects the parent, teacher or student type passed to
 * openLogin.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolio.im.R;

class IdentityDialogClickListener implements DialogInterface.OnClickListener {
    final LoginIdentityActivity activity;
    final  View view;

    IdentityDialogClickListener(LoginIdentityActivity loginIdentityActivity, View v) {
        this.activity = loginIdentityActivity;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Ids other than the three identity buttons only cancel the dialog, and no login starts.
        switch (view.getId()) {
            case R.id.btn_parent:
                activity.openLogin(activity.userName, activity.userToken, String.valueOf(activity.parentType));
                break;
            case R.id.btn_teacher:
                activity.openLogin(activity.userName, activity.userToken, String.valueOf(activity.teacherType));
                break;
            case R.id.btn_student:
                activity.openLogin(activity.userName, activity.userToken, String.valueOf(activity.studentType));
                break;
        }
    }
}
