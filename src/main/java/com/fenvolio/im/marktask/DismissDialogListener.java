/*
 * Negative button of CheckTaskCallback's status-3 dialog: it only cancels the dialog, sending no
 * event and leaving the screen as it is.
 */
package com.fenvolio.im.marktask;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CheckTaskCallback owner;

    DismissDialogListener(CheckTaskCallback checkTaskCallback) {
        owner = checkTaskCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
