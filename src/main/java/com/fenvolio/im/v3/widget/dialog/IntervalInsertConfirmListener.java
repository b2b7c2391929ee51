/*
 * On OK, reads both fields and gives the callback a two-element array: index 0 holds the minimum
 * text and index 1 the maximum. The values are not parsed or checked, so either may be empty or
 * min may exceed max.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

class IntervalInsertConfirmListener implements DialogInterface.OnClickListener {

    final IntervalInsertDialogFactory owner;
    final EditText minInput;
    final EditText maxInput;

    IntervalInsertConfirmListener(IntervalInsertDialogFactory owner, EditText minInput, EditText maxInput){
        this.owner = owner;
        this.minInput = minInput;
        this.maxInput = maxInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            String min = minInput.getText().toString();
            String max = maxInput.getText().toString();
            owner.callback.onResult(new String[]{min, max});
        }
    }
}
