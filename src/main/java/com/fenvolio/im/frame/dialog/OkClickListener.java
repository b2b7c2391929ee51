/*
 * Closes the time tip dialog first and then calls its confirm callback, so the callback runs after
 * the dialog is gone.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final TimeTipDialog dialog;

    OkClickListener(TimeTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onConfirm();
    }
}
