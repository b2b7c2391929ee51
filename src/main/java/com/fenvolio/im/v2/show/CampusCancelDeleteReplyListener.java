/*
 * Dialog button listener that only cancels the dialog. The activity it is given is stored but
 * never read here, so no request is made.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * Negative-button handler that only closes the dialog.
 */
class CampusCancelDeleteReplyListener implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;

    CampusCancelDeleteReplyListener(CampusShowActivity campusShowActivity) {
        this.activity = campusShowActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also fires any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
