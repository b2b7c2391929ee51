/*
 * Handles the yes choice of the dialog that VideoPlayCallback shows for an unplayable lesson
 * result; it calls showCannotPlay with 1 and the position the request was made for, then cancels
 * the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class ConfirmOrderListener implements DialogInterface.OnClickListener {

    final VideoPlayCallback callback;

    ConfirmOrderListener(VideoPlayCallback videoPlayCallback) {
        this.callback = videoPlayCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.showCannotPlay(1, this.callback.position);
        dialogInterface.cancel();
    }
}
