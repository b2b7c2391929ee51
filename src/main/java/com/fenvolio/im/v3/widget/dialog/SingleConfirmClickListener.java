/*
 * Handles the single-button dialog's OK button by reporting 1 to the optional callback and then
 * dismissing the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class SingleConfirmClickListener implements View.OnClickListener {
    final SingleButtonDialogBuilder owner;
    final Dialog dialog;

    SingleConfirmClickListener(SingleButtonDialogBuilder singleButtonDialogBuilder, Dialog dialog) {
        owner = singleButtonDialogBuilder;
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
