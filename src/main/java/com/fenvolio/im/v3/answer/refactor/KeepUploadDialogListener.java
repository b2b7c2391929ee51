/*
 * Handles the keep-uploading button: closes the dialog and clears the session's stored dialog
 * reference. It then shows the loading indicator again and leaves the fragment's upload call
 * running.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class KeepUploadDialogListener implements DialogInterface.OnClickListener {
    final SubjectiveFragment fragment;

    KeepUploadDialogListener(SubjectiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        fragment.showLoading();
    }
}
