/*
 * Negative-button handler for AnswerLongClickListener's delete dialog; it only cancels the dialog
 * and leaves the recorded answer in place.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final AnswerLongClickListener owner;

    DeleteCancelListener(AnswerLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
