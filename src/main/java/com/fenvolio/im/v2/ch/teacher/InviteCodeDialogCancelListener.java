/*
 * Positive-button handler for the invitation-code dialog that only cancels the dialog.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

class InviteCodeDialogCancelListener implements DialogInterface.OnClickListener {

    final InviteCodeClickListener owner;

    InviteCodeDialogCancelListener(final InviteCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
