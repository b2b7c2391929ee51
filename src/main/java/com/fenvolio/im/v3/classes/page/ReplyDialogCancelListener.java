/*
 * Cancel handler that receives a DeleteReplyConfirmClick and only closes the dialog that was
 * clicked.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

class ReplyDialogCancelListener implements DialogInterface.OnClickListener {
    final DeleteReplyConfirmClick outer;

    ReplyDialogCancelListener(DeleteReplyConfirmClick outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
