/*
 * Seek bar listener that maps the bar's progress straight to the music stream volume index.
 */
package com.fenvolio.im.v2.task;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Dragging the volume bar sets the music stream volume.
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SuperVideoPlayer player;

    VolumeSeekBarListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is skipped, so only the user's drags change the volume.
        if (fromUser) {
            player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            // The volume is read back after it is set, because the system may keep a different
            // value than the bar gave.
            player.currentVolume = player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
