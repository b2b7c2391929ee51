/*
 * Dialog button handler that only cancels the dialog it is attached to, closing it with no other
 * action.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final RemindLongClickListener dialogOwner;

    DialogCancelListener(RemindLongClickListener owner) {
        this.dialogOwner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
