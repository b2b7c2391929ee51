/*
 * Dialog button handler that cancels the dialog, switches the activity's status bar to light and
 * clears the session's shared dialog reference so it is no longer held.
 */
package com.fenvolio.im.frame.superclass;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.setStatusBarLight();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
    }
}
