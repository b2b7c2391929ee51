/*
 * Handles the tips dialog's button by reporting 1 to the optional callback and then dismissing the
 * dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class TipsClickListener implements View.OnClickListener {
    final TipsDialogBuilder owner;
    final Dialog dialog;

    TipsClickListener(TipsDialogBuilder tipsDialogBuilder, Dialog dialog) {
        owner = tipsDialogBuilder;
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
