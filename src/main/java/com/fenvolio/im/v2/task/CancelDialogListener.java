/*
 * Negative-button handler for DeleteAnswerClickListener's dialog that only cancels the dialog; the
 * owner field is not read here.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeleteAnswerClickListener owner;

    CancelDialogListener(DeleteAnswerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
