/*
 * Confirm action of a fill-blank dialog: it closes the dialog, clears the session's stored dialog
 * reference, and then shows the fragment's loading view.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class FillBlankResetDialogListener implements DialogInterface.OnClickListener {
    final FillBlankFragment fragment;

    FillBlankResetDialogListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        fragment.showLoading();
    }
}
