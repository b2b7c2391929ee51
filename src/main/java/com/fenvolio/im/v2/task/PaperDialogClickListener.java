package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Negative button of the result dialog for a submitted paper: dismisses the dialog, then reloads the
 * page so the submitted state shows. No request for starting the paper over exists in this build.
 */
class PaperDialogClickListener implements DialogInterface.OnClickListener {
    final JspTestPaperSubmitCallback owner;

    PaperDialogClickListener(JspTestPaperSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        owner.task.refreshContent();
    }
}
