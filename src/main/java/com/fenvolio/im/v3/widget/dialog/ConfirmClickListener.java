/*
 * Handles the update dialog's OK button by reporting 1 to the optional callback and then
 * dismissing the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateDialogBuilder owner;
    final Dialog dialog;

    ConfirmClickListener(UpdateDialogBuilder updateDialogBuilder, Dialog dialog) {
        owner = updateDialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(1);
        }
        dialog.dismiss();
    }
}
