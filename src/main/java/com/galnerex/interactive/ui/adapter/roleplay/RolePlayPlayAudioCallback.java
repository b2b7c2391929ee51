/*
 * Reacts to playback of the item's original audio, started from onPlayOriginalClick. When the
 * player reports a duration, it runs the clicked button's circle for the time still left. On
 * completion or error it clears the item's auto-play flag, restores the other two buttons to
 * normal, clickable images and refreshes the row.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.utils.LogUtils;

/**
 * 播放原音
 */
class RolePlayPlayAudioCallback implements AudioStateCallback {

    final RecordProgress2 firstProgress;
    final RecordProgress2 progress;
    final long startTime;
    final RecordProgress2 secondProgress;
    final RolePlayItem item;
    final RolePlayPreviewAdapter adapter;

    RolePlayPlayAudioCallback(RolePlayPreviewAdapter adapter, RecordProgress2 progress, RolePlayItem item, RecordProgress2 firstProgress, RecordProgress2 secondProgress, long startTime) {
        this.adapter = adapter;
        this.progress = progress;
        this.item = item;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.startTime = startTime;
    }

    @Override
    public void audioPlayComplete() {
        progress.setClickable(true);
        item.player.setAutoPlay(false);
        adapter.setNormalImages(firstProgress, secondProgress);
        adapter.setProgressesClickable(firstProgress, secondProgress, true);
        item.player.refreshItem(item);
    }

    @Override
    public void audioPlayError() {
        progress.setClickable(true);
        item.player.setAutoPlay(false);
        adapter.setNormalImages(firstProgress, secondProgress);
        adapter.setProgressesClickable(firstProgress, secondProgress, true);
        item.player.refreshItem(item);
    }

    @Override
    public void audioUrlDuration(long duration) {
        long d = System.currentTimeMillis() - startTime;
        // Subtracts the time spent since the tap: a duration of 5000 with 300 ms elapsed gives
        // 4700. If more time has elapsed than the duration, say 300 against 200, the full duration
        // is kept, so the circle never gets a negative time.
        if (duration - d < 0) {
        } else {
            duration = duration - d;
        }
        LogUtils.error("Time" + duration + "  d " + d);
        progress.setProgressTime(duration);
        progress.startCircle();
    }
}
