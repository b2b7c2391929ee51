/*
 * Cancels the dialog when one of its buttons is clicked, so any cancel listener on that dialog
 * runs.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(MessageLongClickListener owner) {
        this.owner = owner;
    }

    final MessageLongClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() makes the dialog's cancel listener fire.
        dialog.cancel();
    }
}
