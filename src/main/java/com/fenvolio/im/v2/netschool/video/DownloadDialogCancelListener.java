/*
 * Positive button of the courseware download dialog: it closes the dialog, clears requestHelper so
 * DownloadCallback builds its own progress dialog, then downloads the URL kept in extraText.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class DownloadDialogCancelListener implements DialogInterface.OnClickListener {
    final CoursewareClickListener holder;

    DownloadDialogCancelListener(CoursewareClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.holder.activity.requestHelper = null;
        this.holder.activity.downloadToCache(this.holder.activity.extraText);
    }
}
