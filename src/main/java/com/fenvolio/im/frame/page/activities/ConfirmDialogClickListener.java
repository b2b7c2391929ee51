/*
 * Handles the confirm button of a dialog. It cancels the dialog first and then asks the loading
 * activity to open its deep link target for the stored phone value.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    final String phone;

    ConfirmDialogClickListener(LoadingActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.openDeepLinkTarget(activity, phone);
    }

}
