/*
 * Closes the reminder delete dialog without deleting anything when its cancel button is pressed.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

class TaskRemindDeleteCancelListener implements DialogInterface.OnClickListener {
    final TaskRemindLongClickListener owner;

    TaskRemindDeleteCancelListener(TaskRemindLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
