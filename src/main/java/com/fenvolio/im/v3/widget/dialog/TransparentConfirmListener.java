/*
 * Handles the confirm dialog's OK button by reporting 1 to the optional callback and then
 * dismissing the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class TransparentConfirmListener implements View.OnClickListener {
    final ConfirmDialogBuilder owner;
    final Dialog dialog;

    TransparentConfirmListener(ConfirmDialogBuilder owner, Dialog dialog) {
        this.owner = owner;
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
