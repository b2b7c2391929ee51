/*
 * Negative button of the courseware download dialog: it closes the dialog and clears
 * requestHelper, so the next click or download starts with a fresh dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class DownloadDialogDismissListener implements DialogInterface.OnClickListener {
    final CoursewareClickListener holder;

    DownloadDialogDismissListener(CoursewareClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.holder.activity.requestHelper = null;
    }
}
