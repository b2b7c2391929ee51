/*
 * Forwards the index of the pressed button to the MessageDialogFactory callback. It reads the
 * callback when the click happens and does nothing if the callback is null.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final MessageDialogFactory owner;

    ChoiceClickListener(MessageDialogFactory owner) {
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
