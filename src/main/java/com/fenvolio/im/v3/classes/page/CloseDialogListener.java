/*
 * Dialog button handler owned by a DeleteSecondaryReplyDialogListener; it cancels the dialog and
 * does nothing else.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final DeleteSecondaryReplyDialogListener owner;

    CloseDialogListener(DeleteSecondaryReplyDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
