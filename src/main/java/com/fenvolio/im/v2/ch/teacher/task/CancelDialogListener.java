/*
 * Negative-button handler for the delete confirmation built by DeleteClickListener; it only
 * cancels the dialog and leaves the recording as it is.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

    final DeleteClickListener owner;

    CancelDialogListener(DeleteClickListener owner){

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
