/*
 * Drives AudioPlayer2's progress callbacks. On message 2 it reports position and duration with
 * progress 0, then re-posts itself after one second while playing.
 */
package com.fenvolio.im.v3.utils;

import android.os.Handler;
import android.os.Message;

class AudioProgressHandler extends Handler {
  final AudioPlayer2 player;

  AudioProgressHandler(AudioPlayer2 player) {
    this.player = player;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      // progress message, re-posted every second while playing
      case 2: {
        // A drag or a cleared updating flag ends the loop without re-posting; a new message must
        // restart it.
        if (!player.dragging && player.updating) {
          if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            if (player.progressListener != null) {
              player.progressListener.onProgress(player.mediaPlayer.getCurrentPosition(),player.mediaPlayer.getDuration(),0);
            }
            sendMessageDelayed(obtainMessage(2),
                1000);
          }
        }
        break;
      }
    }
  }
}
