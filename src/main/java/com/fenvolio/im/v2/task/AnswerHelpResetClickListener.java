/*
 * Dialog button handler that closes its dialog, clears the cookie held on the application-wide
 * session, then has the owning SuperTaskAnswerHelp switch to a light status bar.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class AnswerHelpResetClickListener implements DialogInterface.OnClickListener {
    final SuperTaskAnswerHelp helper;

    AnswerHelpResetClickListener(SuperTaskAnswerHelp helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).cookie = null;
        helper.setStatusBarLight();
    }
}
