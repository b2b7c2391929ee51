/*
 * Dialog button handler that cancels the dialog and then finishes the host activity of the
 * callback's helper, ending that screen.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class FinishTaskDialogListener implements DialogInterface.OnClickListener {

    final AnswerStatusCallback callback;

    FinishTaskDialogListener(AnswerStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.helper.getHostActivity().finish();
    }
}
