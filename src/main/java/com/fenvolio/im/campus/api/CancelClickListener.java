/*
 * Dialog click handler that cancels the dialog whichever button is pressed. SchoolJoinCallback
 * uses it for the positive button of its join-success dialog.
 */
package com.fenvolio.im.campus.api;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SchoolJoinCallback outer;

    CancelClickListener(SchoolJoinCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
