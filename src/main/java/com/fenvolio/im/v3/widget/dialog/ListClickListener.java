/*
 * Passes the tapped item's zero-based position to the ListDialogFactory callback. It reads the
 * callback when the click happens and does nothing if it is null.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;

class ListClickListener implements DialogInterface.OnClickListener {
    final ListDialogFactory owner;

    ListClickListener(ListDialogFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResultCallback<Integer> callback = owner.callback;
        if (callback != null) {
            callback.onResult(which);
        }
    }
}
