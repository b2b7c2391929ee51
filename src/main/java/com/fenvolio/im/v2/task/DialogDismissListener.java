package com.fenvolio.im.v2.task;

/**
 * Handles the positive button of the reward dialog: it closes the dialog and refreshes the
 * helper's content, with no task-state fetch.
 */
class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final AnswerSubmitCallback callback;

    DialogDismissListener(AnswerSubmitCallback callback) {
        this.callback = callback;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
        callback.answerHelp.refreshContent();
    }
}
