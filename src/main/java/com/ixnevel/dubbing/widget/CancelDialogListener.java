/*
 * Dialog button handler whose click only dismisses the dialog. It leaves the hide timer and the
 * static tip flag untouched.
 */
package com.ixnevel.dubbing.widget;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DetailVideoView videoView;

    CancelDialogListener(DetailVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
