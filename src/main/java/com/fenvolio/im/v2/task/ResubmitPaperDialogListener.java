package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Discards the current paper attempt, then refreshes so a new attempt can start.
 */
class ResubmitPaperDialogListener implements DialogInterface.OnClickListener {
    final TestPaperSubmitCallback owner;

    ResubmitPaperDialogListener(TestPaperSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.discardPaper(owner.activity.taskId);
        dialog.cancel();
        owner.activity.refreshContent();
    }
}
