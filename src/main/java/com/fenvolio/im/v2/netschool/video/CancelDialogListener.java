/*
 * Cancels the dialog whose button it is attached to; VideoPlayCallback passes itself in and wires
 * it to the no choice of its order dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final VideoPlayCallback callback;

    CancelDialogListener(VideoPlayCallback videoPlayCallback) {
        this.callback = videoPlayCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
