/*
 * Dismisses the dialog ChangeClassCallback shows when the request fails; the change screen stays
 * open and nothing is sent again.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

class ClassInfoErrorDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final ChangeClassCallback owner;

    ClassInfoErrorDialogCancelListener(ChangeClassCallback ownerItem) {
        owner = ownerItem;
    }
}
