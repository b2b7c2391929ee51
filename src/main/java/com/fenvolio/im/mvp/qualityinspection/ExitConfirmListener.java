/*
 * Dialog button handler that confirms leaving the answering page.
 */
package com.fenvolio.im.mvp.qualityinspection;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final PaperStatusCallback owner;

    ExitConfirmListener(PaperStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Must be set before onBackPressed so that call takes the normal back path instead of
        // posting another status check to the page.
        owner.owner.activity.finishOnBack = true;
        owner.owner.activity.onBackPressed();
    }
}
