/*
 * Dialog button handler for VideoUrlCallback that only cancels the dialog and changes nothing
 * else.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnClickListener {
    final VideoUrlCallback owner;

    RetryCancelListener(VideoUrlCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
