/*
 * A button handler for the video player's network-error dialog that closes the dialog by
 * cancelling it.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class ReplyInfoDialogCancelListener implements DialogInterface.OnClickListener {
    final SuperVideoPlayerErrorListener listener;

    ReplyInfoDialogCancelListener(SuperVideoPlayerErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
