/*
 * Handles the confirm dialog's cancel button by reporting -1 and then dismissing the dialog. The
 * update dialog's cancel reports 0.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class TransparentCancelListener implements View.OnClickListener {
    final ConfirmDialogBuilder owner;
    final Dialog dialog;

    TransparentCancelListener(ConfirmDialogBuilder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(-1);
        }
        dialog.dismiss();
    }
}
