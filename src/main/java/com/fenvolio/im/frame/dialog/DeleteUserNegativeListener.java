/*
 * Forwards a negative-button click to the builder's negativeListener with
 * DialogInterface.BUTTON_NEGATIVE, so the handler can tell it apart from the positive button. It
 * does not dismiss the dialog.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class DeleteUserNegativeListener implements View.OnClickListener {

    final DeleteUserDialog.Builder builder;
    final DeleteUserDialog dialog;

    DeleteUserNegativeListener(DeleteUserDialog.Builder builder, DeleteUserDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
    }
}
