/*
 * Update-button handler for the small-screen mandatory prompt. It passes the clicked dialog to
 * confirmUpdate, which cancels it when no check URL is set.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AppUpdater2 owner;

    DismissClickListener(AppUpdater2 updater) {
        owner = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.confirmUpdate(dialog);
    }
}
