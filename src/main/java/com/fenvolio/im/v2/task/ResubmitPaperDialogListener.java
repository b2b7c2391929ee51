package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Negative button of the result dialog: closes it and reloads the paper page so the submitted state
 * shows. No request for starting the paper over exists in this build, so nothing is discarded.
 */
class ResubmitPaperDialogListener implements DialogInterface.OnClickListener {
    final TestPaperSubmitCallback owner;

    ResubmitPaperDialogListener(TestPaperSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.refreshContent();
    }
}
