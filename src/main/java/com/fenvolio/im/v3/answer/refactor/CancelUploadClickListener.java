/*
 * Confirms cancelling an upload: it hides the loading indicator, closes the dialog, clears the
 * dialog held by the session and cancels any running upload task.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class CancelUploadClickListener implements DialogInterface.OnClickListener {
    final AudioRecordFragment fragment;

    CancelUploadClickListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissLoading();
        dialog.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        // Nulling the field after cancel means a second click skips the cancel.
        if (fragment.uploadTask != null) {
            fragment.uploadTask.cancel();
            fragment.uploadTask = null;
        }
    }
}
