/*
 * Negative-button handler for the delete-record dialog built by RemindItemLongClickListener; it
 * only cancels the dialog and changes no data.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final RemindItemLongClickListener owner;

    CancelDialogListener(RemindItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
