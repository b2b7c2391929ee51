/*
 * Cancels the dialog whose button was pressed and does nothing else, so pressing it only closes
 * that dialog.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final OneShowDeleteDialogListener outer;

    ConfirmCancelListener(OneShowDeleteDialogListener oneShowDeleteDialogListener) {
        this.outer = oneShowDeleteDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
