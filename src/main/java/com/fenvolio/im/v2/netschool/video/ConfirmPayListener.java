/*
 * Handles the yes choice of the dialog shown when VideoPlayCallback's request fails; it calls
 * showCannotPlay with 1 and the saved position, then cancels the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class ConfirmPayListener implements DialogInterface.OnClickListener {

    final VideoPlayCallback callback;

    ConfirmPayListener(VideoPlayCallback videoPlayCallback) {
        this.callback = videoPlayCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.showCannotPlay(1, this.callback.position);
        dialogInterface.cancel();
    }
}
