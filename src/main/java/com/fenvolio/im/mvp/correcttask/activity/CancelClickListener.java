/*
 * Dialog button handler for the correcting screen that cancels the dialog it belongs to and
 * changes nothing else on the screen.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    private final CorrectTaskActivity activity;

    CancelClickListener(CorrectTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
