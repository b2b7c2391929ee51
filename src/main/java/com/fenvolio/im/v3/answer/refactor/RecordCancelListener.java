/*
 * Dialog button handler for the audio record fragment: it cancels the dialog, clears the dialog
 * reference held by the app-wide session, and then calls the fragment's showLoading.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;

class RecordCancelListener implements DialogInterface.OnClickListener {
    final AudioRecordFragment fragment;

    RecordCancelListener(AudioRecordFragment audioRecordFragment) {
        fragment = audioRecordFragment;
    }

    @Override
    public void onClick(DialogInterface pDialogInterface, int pInt) {
        pDialogInterface.cancel();
        SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        fragment.showLoading();
    }
}
