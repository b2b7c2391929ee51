/*
 * Handles the update dialog's cancel button by reporting 0 to the builder's callback and then
 * dismissing the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialogBuilder owner;
    final Dialog dialog;

    CancelClickListener(UpdateDialogBuilder updateDialogBuilder, Dialog dialog) {
        owner = updateDialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback is optional; without one the dialog still closes.
        if (owner.callback != null) {
            owner.callback.onResult(0);
        }
        dialog.dismiss();
    }
}
