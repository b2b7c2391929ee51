/*
 * Confirm action of a dialog in the fill-blank fragment. It hides the loading view, closes the
 * dialog, clears the session's dialog reference and cancels any request still in flight.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class FillBlankClearConfirmListener implements DialogInterface.OnClickListener {
    final FillBlankFragment fragment;

    FillBlankClearConfirmListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.dismissLoading();
        dialogInterface.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        // The handle is also set to null, so later code that tests it sees no active request.
        if (fragment.requestHandle != null) {
            fragment.requestHandle.cancel();
            fragment.requestHandle = null;
        }
    }
}
