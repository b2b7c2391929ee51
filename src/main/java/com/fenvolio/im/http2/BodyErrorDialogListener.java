/*
 * OK-button handler for SuccessDispatchTask's error dialog: it calls the owning ApiCallback's
 * callback with an empty error and then cancels the dialog.
 */
package com.fenvolio.im.http2;

import android.content.DialogInterface;

class BodyErrorDialogListener implements DialogInterface.OnClickListener {

    final SuccessDispatchTask task;

    BodyErrorDialogListener(SuccessDispatchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.owner.callback.onError("");
        dialog.cancel();
    }
}
