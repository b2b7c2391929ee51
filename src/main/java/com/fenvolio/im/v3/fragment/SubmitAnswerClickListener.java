/*
 * Dialog button that abandons the pending request. It refreshes the submit button's state from
 * isSubmittable, hides loading, cancels the dialog, clears the session's dialog reference and
 * cancels the current HTTP call.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;

class SubmitAnswerClickListener implements DialogInterface.OnClickListener {
    final EditAnswerFragment fragment;

    SubmitAnswerClickListener(EditAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.updateSubmitState(fragment.isSubmittable());
        fragment.dismissLoading();

        dialog.cancel();

        SessionManager.getSession(
                C2HW_Application.getAppContext()).dialog = null;

        HttpRequests.cancelCurrentCall();
    }
}
