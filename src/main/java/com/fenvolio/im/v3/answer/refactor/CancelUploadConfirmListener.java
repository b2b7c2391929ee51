/*
 * Handles the confirm button of the cancel-upload dialog. It hides the loading indicator, closes
 * the dialog and clears the session's stored dialog. It then cancels any running upload call and
 * nulls it, so later checks see no upload in progress.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class CancelUploadConfirmListener implements DialogInterface.OnClickListener {
    final SubjectiveFragment fragment;

    CancelUploadConfirmListener(SubjectiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.dismissLoading();
        dialogInterface.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        if (fragment.uploadCall != null) {
            fragment.uploadCall.cancel();
            fragment.uploadCall = null;
        }
    }
}
