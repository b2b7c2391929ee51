/*
 * Cancels the dialog when its button is pressed and does nothing else; it is created with a
 * ConfirmDialogClickListener.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ConfirmDialogClickListener host;

    DialogCancelListener(ConfirmDialogClickListener confirmDialogClickListener) {
        this.host = confirmDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
