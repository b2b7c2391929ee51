/*
 * Cancel button for a dialog of TaskJsChromeClient; cancel() also runs the dialog's cancel
 * listener if one is set.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Only closes the dialog; owner is kept but not used.
 */
class SubmitErrorCancelListener implements DialogInterface.OnClickListener {
    final TaskJsChromeClient owner;

    SubmitErrorCancelListener(TaskJsChromeClient owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
