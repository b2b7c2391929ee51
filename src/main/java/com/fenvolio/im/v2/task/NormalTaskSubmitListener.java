package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

/**
 * Submits the answer for the task, then stops voice playback and the progress task.
 */
class NormalTaskSubmitListener implements View.OnClickListener {
    final NormalTask task;
    NormalTaskSubmitListener(NormalTask taskInstance) { this.task = taskInstance; }
    @Override
    public void onClick(View view) {
        this.task.sendAnswerAt(this.task.taskId, this.task.taskType);
        VoicePlayer.getInstance().stop();
        this.task.restartProgressThread();
    }
}
