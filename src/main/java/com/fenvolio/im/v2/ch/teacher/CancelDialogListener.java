/*
 * Closes the delete-lesson dialog when its button is pressed. The owner reference is stored but
 * not read here.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final LessonItemLongClickListener owner;
    CancelDialogListener(LessonItemLongClickListener o){this.owner=o;}
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
}
