package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * Negative-button handler that only closes the dialog.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;

    CancelDialogListener2(CampusShowActivity campusShowActivity) {
        this.activity = campusShowActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
