/*
 * Dialog button handler for VideoLessonTopicActivity that only cancels the dialog it is attached
 * to.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class TopicDialogCancelListener implements DialogInterface.OnClickListener {
    final VideoLessonTopicActivity activity;

    TopicDialogCancelListener(VideoLessonTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
