/*
 * Dialog button handler that simply cancels the dialog whose button was pressed and changes
 * nothing else on the login screen.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DialogDismissListener(LoginActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
