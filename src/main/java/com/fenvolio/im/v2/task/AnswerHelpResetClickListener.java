package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

/**
 * Confirm handler for the answer-reset dialog: drops the session cookie before the answer view is
 * rebuilt.
 */
class AnswerHelpResetClickListener implements DialogInterface.OnClickListener {
    final SuperTaskAnswerHelp helper;

    AnswerHelpResetClickListener(SuperTaskAnswerHelp helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Drops the confirmation dialog kept on the shared session object; the upload goes on and
        // its loading stays shown.
        SessionManager.getSession(C2HW_Application.getAppContext()).session = null;
        helper.setStatusBarLight();
    }
}
