package com.fenvolio.im.v3.nschool;

import android.content.DialogInterface;

/**
 * Starts downloading the resource at path once the user confirms.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;

    /**
     * Reference to path url.
     */
    final String path;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    DownloadConfirmListener(final NetSchoolActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The field is cleared before the download so DownloadCallback builds a fresh progress
        // dialog.
        activity.dialog = null;
        activity.downloadResource(path);
    }
}
