/*
 * Dismisses the dialog ChangeClassCallback shows when the server refuses the change; the screen
 * stays open and nothing is sent again.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

class ClassInfoFailDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final ChangeClassCallback owner;

    ClassInfoFailDialogCancelListener(ChangeClassCallback ownerItem) {
        owner = ownerItem;
    }
}
