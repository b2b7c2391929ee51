/*
 * On OK, reads the password field and gives its text to the factory's callback as a plain String.
 * Nothing happens without a callback, and cancel never reaches this listener.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final PasswordDialogFactory owner;
    final EditText input;

    PasswordConfirmListener(PasswordDialogFactory owner, EditText input){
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
