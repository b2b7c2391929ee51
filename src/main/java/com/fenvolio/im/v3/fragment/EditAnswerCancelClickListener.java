/*
 * Dialog button for the answer editor. It cancels the dialog, clears the session's stored dialog
 * reference so the session no longer points at a closed dialog, then shows the fragment's loading
 * indicator.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class EditAnswerCancelClickListener implements DialogInterface.OnClickListener {
    final EditAnswerFragment fragment;

    EditAnswerCancelClickListener(EditAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        SessionManager.getSession(
                C2HW_Application.getAppContext()).dialog = null;

        fragment.showLoading();
    }
}
