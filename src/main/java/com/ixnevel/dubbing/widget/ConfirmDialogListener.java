/*
 * Dialog button handler that dismisses the dialog, restarts the video view's hide timer and clears
 * the tip-dialog flag.
 */
package com.ixnevel.dubbing.widget;

import android.content.DialogInterface;

import fm.video.VideoPlayerLayout;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final DetailVideoView videoView;

    ConfirmDialogListener(DetailVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        videoView.resetHideTimer();
        // The flag is a static field, so the cleared value is seen through the class and not just
        // through this view.
        VideoPlayerLayout.showTipDialog = false;
    }
}
