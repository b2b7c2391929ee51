package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

/**
 * Only closes the dialog; owner is kept but not used.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final TaskJsChromeClient owner;

    CancelDialogListener2(TaskJsChromeClient owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
