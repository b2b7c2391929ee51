/*
 * Sends the two buttons of the image source dialog to the camera and album listeners of
 * PushShowActivity, so the dialog and the separate buttons behave the same.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

/**
 * The image source chooser of the post screen: the positive button takes a photo, the negative
 * one picks from the album, as the camera and album buttons do.
 */
class ImageChoiceClickListener implements DialogInterface.OnClickListener {
    final PushShowActivity activity;

    ImageChoiceClickListener(PushShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it is gone before the camera or album screen opens.
        dialog.cancel();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A new listener is built for each click and given a null view, and any other button,
            // such as a neutral one, does nothing.
            new PushShowCameraClickListener(activity).onClick(null);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            new PushShowAlbumClickListener(activity).onClick(null);
        }
    }
}
