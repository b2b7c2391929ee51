/*
 * Click listener that closes the dialog it is attached to and then has its UpdateController show a
 * progress dialog. The button index is ignored.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {

    final UpdateController owner;

    CancelDownloadListener(UpdateController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.showProgressDialog();
    }
}
