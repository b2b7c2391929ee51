/*
 * OK-button handler that reports an empty error through task.callback.callback and then cancels
 * the dialog.
 */
package com.fenvolio.im.http2;

import android.content.DialogInterface;

/**
 * Click the OK Button on the popup
 */
class ReloginDialogListener implements DialogInterface.OnClickListener {

    final ErrorTask task;

    ReloginDialogListener(ErrorTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.callback.callback.onError("");
        dialog.cancel();
    }
}
