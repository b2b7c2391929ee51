/*
 * Acts as the negative button of the delete-record dialog shown on long press. It cancels the
 * dialog and no record is removed.
 */
package com.fenvolio.im.v2.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener longClickListener;

    CancelClickListener(MessageItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
