package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;

/**
 * Confirming the dialog clears the answer inputs, drops the session cookie and cancels the current
 * request.
 */
class ClearAnswerDialogListener implements DialogInterface.OnClickListener {
    final SuperTaskAnswerHelp help;

    ClearAnswerDialogListener(SuperTaskAnswerHelp help) {
        super();
        this.help = help;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // sendButton can be null when this dialog is shown.
        if(help.sendButton != null){
            help.sendButton.setEnabled(true);
        }
        help.setStatusBarDark();
        dialog.cancel();

        // The session cookie is cleared before the current call is cancelled.
        SessionManager.getSession(C2HW_Application.getAppContext()).cookie = null;
        HttpRequests.cancelCurrentCall();
    }
}
