/*
 * Dialog button handler that cancels the dialog and then either finishes the loading activity or
 * sends the user on to login.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.DialogInterface;

import com.fenvolio.im.frame.ExitApplication;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    ExitDialogClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        // A positive count from ExitApplication finishes this activity; a count of zero or less
        // opens login instead.
        if (ExitApplication.getInstance().getActivityCount() > 0) {
            activity.finish();
        } else {
            activity.goToLogin();
        }

    }
}
