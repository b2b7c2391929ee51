/*
 * Forwards a positive-button click to the builder's positiveListener with
 * DialogInterface.BUTTON_POSITIVE. The dialog passed along is the DeleteUserDialog, so the handler
 * can read the box state through isChecked().
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class DeleteUserPositiveListener implements View.OnClickListener {

    final DeleteUserDialog.Builder builder;
    final DeleteUserDialog dialog;

    DeleteUserPositiveListener(DeleteUserDialog.Builder builder, DeleteUserDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
    }
}
