/*
 * Button handler owned by a DeleteAllClickListener; it only cancels its dialog and changes no
 * data.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener owner;

    DismissDialogListener(DeleteAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();

    }
}
