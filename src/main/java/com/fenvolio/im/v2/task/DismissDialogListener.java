/*
 * Button handler for the fallback message dialog that TaskJsChromeClient shows for unrecognised
 * alerts; a click only cancels the dialog.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final TaskJsChromeClient chromeClient;

    DismissDialogListener(TaskJsChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
