/*
 * Negative-button handler paired with DeleteLongClickListener; it only cancels the dialog, so
 * nothing offered by the long press is deleted.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{

    final DeleteLongClickListener owner;

    DialogCancelListener(DeleteLongClickListener owner){

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
