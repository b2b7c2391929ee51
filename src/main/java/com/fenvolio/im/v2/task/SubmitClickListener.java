/*
 * Click handler set by AnswerTextWatcher when the button shows "Finish". It submits the answer,
 * stops voice playback, then restarts the progress thread.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

/**
 * 点击提交回答后的监听。
 */
class SubmitClickListener implements View.OnClickListener {
    final AnswerTextWatcher watcher;

    SubmitClickListener(AnswerTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        /*
        提交回答
         */
        watcher.task.sendAnswerAt(watcher.task.taskId, watcher.task.taskType);
        //停止播放
        VoicePlayer.getInstance().stop();
        //重置进度条
        watcher.task.restartProgressThread();
    }
}
