/*
 * Cancel-button handler for the login screen's custom dialog: it cancels the dialog and then sets
 * the activity's customDialog field to null.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.DialogInterface;

class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDialogCancelListener(LoginActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.customDialog = null;
    }
}
