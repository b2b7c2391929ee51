/*
 * Dismisses the confirmation dialog opened by ChangeClassSubmitListener when the user declines, so
 * the subjects are not saved.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

class ChangeClassCancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final ChangeClassSubmitListener owner;

    ChangeClassCancelDialogListener(ChangeClassSubmitListener owner) {
        this.owner = owner;
    }
}
