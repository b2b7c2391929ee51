/*
 * Dialog button handler for TestPaperSubmitCallback: it cancels the dialog, then has the owner's
 * activity reload its content through refreshContent.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class CancelRetryDialogListener implements DialogInterface.OnClickListener {
    final TestPaperSubmitCallback owner;

    CancelRetryDialogListener(TestPaperSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.refreshContent();
    }
}
