/*
 * Button handler for the playback notice dialog. It opens the task page with the listener's task
 * fields, then cancels the dialog.
 */
package com.fenvolio.im.livecast;

import android.content.DialogInterface;

class NoticeClickListener implements DialogInterface.OnClickListener {
    final PlaybackNoticeListener listener;

    NoticeClickListener(PlaybackNoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaybackNoticeListener noticeListener = this.listener;
        noticeListener.manager.openTaskPage(noticeListener.taskId, this.listener.taskName, this.listener.recordAddress);
        dialog.cancel();
    }
}
