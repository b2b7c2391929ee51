/*
 * Positive-button handler for the reward dialog shown after a submit: it closes the dialog, then
 * refreshes the content of the submit callback's JspTestPaperTask.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
    final JspTestPaperSubmitCallback owner;

    ReloadDialogListener(JspTestPaperSubmitCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.task.refreshContent();
    }
}
