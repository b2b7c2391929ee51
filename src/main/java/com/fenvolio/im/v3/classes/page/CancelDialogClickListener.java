/*
 * Negative button of the confirmation built by DeleteSecondaryDialogListener; clicking it only
 * cancels the dialog, so no delete request is sent.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

/*package*/ class CancelDialogClickListener implements DialogInterface.OnClickListener {

    private final DeleteSecondaryDialogListener parent;

    /*package*/CancelDialogClickListener(DeleteSecondaryDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
