/*
 * Handles the negative button of the reward dialog: it fetches the task state for the submitted
 * reply, closes the dialog and refreshes the helper's content.
 */
package com.fenvolio.im.v2.task;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final AnswerSubmitCallback callback;

    ConfirmDialogListener(AnswerSubmitCallback callback) {
        this.callback = callback;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        this.callback.answerHelp.fetchTaskState(callback.replyId);
        dialog.cancel();
        callback.answerHelp.refreshContent();
    }
}
