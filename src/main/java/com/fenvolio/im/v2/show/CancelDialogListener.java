/*
 * Dialog button handler that only cancels the dialog it was clicked in. The stored activity is
 * never read.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    PushShowActivity activity;
    CancelDialogListener(PushShowActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
