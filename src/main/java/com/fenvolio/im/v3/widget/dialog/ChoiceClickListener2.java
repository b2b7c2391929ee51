/*
 * Forwards each click's which value to the factory's callback and does not dismiss anything
 * itself.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;

class ChoiceClickListener2 implements DialogInterface.OnClickListener {
    final MessageDialogFactory options;

    ChoiceClickListener2(MessageDialogFactory messageDialogFactory) {
        options = messageDialogFactory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is passed on as received, so a dialog button constant arrives as its negative
        // value.
        if (options.callback != null) {
            options.callback.onResult(which);
        }
    }
}
