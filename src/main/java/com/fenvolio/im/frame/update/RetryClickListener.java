/*
 * Update-button handler of the optional small-screen prompt. It closes the prompt first, then
 * opens the progress dialog, which also starts the download.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final OptionalUpdateController owner;
    RetryClickListener(OptionalUpdateController controller) {
        owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.showProgressDialog();
    }
}
