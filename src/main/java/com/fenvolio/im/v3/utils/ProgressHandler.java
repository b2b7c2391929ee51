/*
 * Runs a once-a-second progress loop for VoicePlayer. Each message with what 2 reports position
 * and duration to the progress listener, always with 0 as the third argument, and schedules the
 * next message. The loop stops once the player is being dragged, is not updating, is null or is
 * not playing.
 */
package com.fenvolio.im.v3.utils;

import android.os.Handler;
import android.os.Message;

    class ProgressHandler extends Handler {

        final VoicePlayer owner;

        ProgressHandler(VoicePlayer player) {
            owner = player;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!owner.dragging && owner.updating && owner.mediaPlayer != null && owner.mediaPlayer.isPlaying()) {
                    if (owner.progressListener != null) {
                        owner.progressListener.onProgress(owner.mediaPlayer.getCurrentPosition(), owner.mediaPlayer.getDuration(),0);
                    }
                    // The delay runs to the next whole second of owner.currentPosition; for
                    // example, 2300 ms gives 700.
                    sendMessageDelayed(this.obtainMessage(2), 1000 - owner.currentPosition % 1000);
                }
            }
        }
    }
