/*
 * OK-button handler for ErrorDispatchTask's error dialog: the callback gets onError with an empty
 * string rather than the dialog's message, and the dialog is then cancelled.
 */
package com.fenvolio.im.http2;

import android.content.DialogInterface;

/**
 * Click the OK Button on Error Popup
 */
class ErrorDialogListener implements DialogInterface.OnClickListener {

    final ErrorDispatchTask task;

    ErrorDialogListener(ErrorDispatchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.owner.callback.onError("");
        dialog.cancel();
    }
}
