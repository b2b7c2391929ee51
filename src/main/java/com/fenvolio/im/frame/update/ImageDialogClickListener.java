/*
 * Click handler for an AppUpdater. It first records the clicked dialog in owner.dialogInterface,
 * which ImageLookupHandler later cancels, then calls owner.downloadApk with owner.iconUrl and that
 * dialog.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;

class ImageDialogClickListener implements DialogInterface.OnClickListener {
    final AppUpdater owner;

    ImageDialogClickListener(AppUpdater updater) {
        owner = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialogInterface = dialog;
        owner.downloadApk(owner.iconUrl, dialog);
    }
}
