/*
 * Cancels the dialog on click; VideoPlayCallback wires it to the no choice of the dialog it shows
 * when its request fails.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class CancelPayListener implements DialogInterface.OnClickListener {

    final VideoPlayCallback callback;

    CancelPayListener(VideoPlayCallback videoPlayCallback) {
        this.callback = videoPlayCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
