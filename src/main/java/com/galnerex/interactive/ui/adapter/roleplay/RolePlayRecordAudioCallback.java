/*
 * Reacts to playback of the learner's own recording, started from onPlayRecordClick. The reported
 * duration, less the time elapsed since the tap, drives the clicked button's circle. Completion or
 * error refresh the row, clear auto-play and make the original-audio and record buttons normal and
 * clickable again.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.utils.LogUtils;

/**
 * 播放我的录音
 */
class RolePlayRecordAudioCallback implements AudioStateCallback {

    final RecordProgress2 progress;
    final RolePlayItem item;
    final long startTime;
    final RolePlayPreviewAdapter adapter;
    final RecordProgress2 firstProgress;
    final RecordProgress2 secondProgress;

    RolePlayRecordAudioCallback(RolePlayPreviewAdapter adapter, RolePlayItem item, RecordProgress2 progress, RecordProgress2 firstProgress, RecordProgress2 secondProgress, long startTime) {
        this.adapter = adapter;
        this.item = item;
        this.progress = progress;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.startTime = startTime;
    }

    @Override
    public void audioPlayComplete() {
        item.player.refreshItem(item);
        progress.setClickable(true);
        item.player.setAutoPlay(false);
        adapter.setNormalImages(firstProgress, secondProgress);
        adapter.setProgressesClickable(firstProgress, secondProgress, true);
    }

    @Override
    public void audioPlayError() {
        item.player.refreshItem(item);
        progress.setClickable(true);
        item.player.setAutoPlay(false);
        adapter.setNormalImages(secondProgress, firstProgress);
        adapter.setProgressesClickable(firstProgress, secondProgress, true);
    }

    @Override
    public void audioUrlDuration(long duration) {
        // Milliseconds elapsed since the tap: a 6000 ms recording reported 250 ms after the tap
        // runs the circle for 5750 ms. When more time has elapsed than the duration, the circle
        // keeps the full reported duration.
        long d = System.currentTimeMillis() - startTime;
        if (duration - d < 0) {
        } else {
            duration = duration - d;
        }
        LogUtils.error("time" + duration + "  d " + d);
        progress.setProgressTime(duration);
        progress.startCircle();
    }
}
