package com.fenvolio.im.v2.task;

/**
 * Handles the single button of InteractionChromeClient's fallback alert dialog, which only cancels
 * the dialog.
 */
class InteractionDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final InteractionChromeClient chromeClient;

    InteractionDialogCancelListener(InteractionChromeClient tic) {
        chromeClient = tic;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
