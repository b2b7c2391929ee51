/*
 * Dismisses the refusal dialog that AddClassByCodeCallback shows for a join-by-code attempt,
 * leaving the add-by-code screen open.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

class SchoolJoinDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final AddClassByCodeCallback parent;

    SchoolJoinDialogCancelListener(AddClassByCodeCallback parent) {
        this.parent = parent;
    }
}
