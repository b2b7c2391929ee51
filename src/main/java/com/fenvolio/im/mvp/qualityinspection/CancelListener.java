/*
 * Dialog button handler that only cancels the dialog, leaving the answering page open.
 */
package com.fenvolio.im.mvp.qualityinspection;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final PaperStatusCallback owner;

    CancelListener(PaperStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
