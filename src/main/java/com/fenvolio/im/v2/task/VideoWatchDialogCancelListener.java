/*
 * A button handler for the must-watch-video dialog that only cancels it, so the task item stays
 * unopened.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

class VideoWatchDialogCancelListener implements DialogInterface.OnClickListener {
    final TaskItemClickListener item;

    VideoWatchDialogCancelListener(TaskItemClickListener item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
