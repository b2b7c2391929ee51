/*
 * Dialog button handler for a VideoUrlCallback: it calls showCannotPlay with code 1 and the
 * callback's stored position on that callback's activity, then cancels the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final VideoUrlCallback owner;

    ConfirmDownloadListener(VideoUrlCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.showCannotPlay(1, this.owner.position);
        dialog.cancel();
    }
}
