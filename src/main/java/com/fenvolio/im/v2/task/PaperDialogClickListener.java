package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Confirm-dialog handler for a submitted paper: reloads the task, dismisses the dialog, then
 * refreshes the content.
 */
class PaperDialogClickListener implements DialogInterface.OnClickListener {
    final JspTestPaperSubmitCallback owner;

    PaperDialogClickListener(JspTestPaperSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.task.reloadTask(owner.task.taskId);
        dialog.cancel();
        owner.task.refreshContent();
    }
}
