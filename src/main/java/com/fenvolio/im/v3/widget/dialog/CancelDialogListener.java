/*
 * Reports 0 to the update builder's callback when its dialog is cancelled, such as with the back
 * key, which matches the cancel button's result.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final UpdateDialogBuilder owner;

    CancelDialogListener(UpdateDialogBuilder updateDialogBuilder) {
        owner = updateDialogBuilder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onResult(0);
        }
        dialog.dismiss();
    }
}
