/*
 * Runs the save after the user confirms ChangeClassSubmitListener's dialog. It uses the subject
 * string captured when that dialog was built, not the grid's current state.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.DialogInterface;

class ChangeClassConfirmDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.saveSubjects(subjects);
    }

    final ChangeClassSubmitListener owner;
    final String subjects;

    ChangeClassConfirmDialogListener(ChangeClassSubmitListener owner, String subjects) {
        this.owner = owner;
        this.subjects = subjects;
    }
}
