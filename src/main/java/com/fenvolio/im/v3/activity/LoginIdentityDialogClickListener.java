/*
 * Dialog button handler tied to the identity button that opened the dialog. It cancels the dialog,
 * then opens login with userName, userType and the type that matches that button.
 */
package com.fenvolio.im.v3.activity;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolio.im.R;

class LoginIdentityDialogClickListener implements DialogInterface.OnClickListener {
    final LoginIdentityActivityNew activity;
    final View view;

    LoginIdentityDialogClickListener(LoginIdentityActivityNew activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The which argument is ignored; the choice comes from the stored view's id. Any other id
        // only cancels the dialog.
        switch (view.getId()) {
            case R.id.btn_teacher:
                activity.openLogin(activity.userName, activity.userType, String.valueOf(activity.teacherType));
                break;
            case R.id.btn_parent:
                activity.openLogin(activity.userName, activity.userType, String.valueOf(activity.parentType));
                break;
            case R.id.btn_student:
                activity.openLogin(activity.userName, activity.userType, String.valueOf(activity.studentType));
                break;
        }
    }
}
