/*
 * Dialog button handler that closes the dialog, then finishes every activity tracked by
 * ExitApplication.
 */
package com.fenvolio.im.frame.util;

import android.content.DialogInterface;

import com.fenvolio.im.frame.ExitApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ExitApplication.getInstance().finishAll();
    }
}
