/*
 * Dialog button that abandons the request in progress. In order, it hides the loading indicator,
 * cancels the dialog, clears the session's dialog reference and cancels the current HTTP call.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;

class LogoutConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    LogoutConfirmClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissLoading();

        dialog.cancel();

        SessionManager.getSession(
                C2HW_Application.getAppContext()).dialog = null;

        HttpRequests.cancelCurrentCall();
    }
}
