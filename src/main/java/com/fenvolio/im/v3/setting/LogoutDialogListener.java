/*
 * Closes the account-cancellation notice shown by SettingClickListener; its only button just
 * cancels the dialog.
 */
package com.fenvolio.im.v3.setting;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingClickListener logoutListener;

    LogoutDialogListener(SettingClickListener l)
    {
        logoutListener=l;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
