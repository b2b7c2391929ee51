/*
 * On OK, reads the EditText's current text and hands it to the factory's callback as a String. If
 * there is no callback, the press is ignored.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

class InputConfirmListener implements DialogInterface.OnClickListener {
    final InputDialogFactory owner;
    final EditText input;

    InputConfirmListener(InputDialogFactory owner, EditText input){
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            owner.callback.onResult(input.getText().toString());
        }
    }
}
