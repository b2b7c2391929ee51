/*
 * Cancels the delete confirmation dialog without sending any request, so the secondary reply stays
 * in place.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeleteSecondaryReplyListener outer;

    DismissDialogListener(DeleteSecondaryReplyListener deleteSecondaryReplyListener) {
        this.outer = deleteSecondaryReplyListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
