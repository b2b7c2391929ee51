/*
 * Positive-button handler for the submit-error dialog that onJsAlert builds; a click only cancels
 * the dialog and leaves the page as it is.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

class ChromeCancelDialogListener implements DialogInterface.OnClickListener {
    final ObjectiveTaskFragment.ObjectiveChromeClient chromeClient;

    ChromeCancelDialogListener(ObjectiveTaskFragment.ObjectiveChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
