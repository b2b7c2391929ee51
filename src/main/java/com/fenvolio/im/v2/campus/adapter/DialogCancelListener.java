/*
 * Negative-button handler for the join reminder dialog; it only cancels the dialog and leaves the
 * class list unchanged.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final AddClassAdapter adapter;

    DialogCancelListener(AddClassAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
