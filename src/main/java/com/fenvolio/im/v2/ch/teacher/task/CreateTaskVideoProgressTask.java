/*
 * On each run on the Timer's own thread, reads videoView's current playback position and passes it
 * to reportVideoDuration.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import java.util.TimerTask;

class CreateTaskVideoProgressTask extends TimerTask {
    final CreateTaskVideoInfo info;

    CreateTaskVideoProgressTask(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.reportVideoDuration(info.videoView.getCurrentPosition());
    }
}
