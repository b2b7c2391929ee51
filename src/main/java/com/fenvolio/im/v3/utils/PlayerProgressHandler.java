/*
 * Drives VoicePlayHelper's progress callbacks. On message 2 it passes position and duration, with
 * progress 0, to the helper's listener and re-posts itself each second.
 */
package com.fenvolio.im.v3.utils;

import android.os.Handler;
import android.os.Message;

class PlayerProgressHandler extends Handler {
  final VoicePlayHelper player;

  PlayerProgressHandler(VoicePlayHelper player) {
    this.player = player;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      // progress message, re-posted every second while playing
      case 2: {
        // Reports only when autoPlay is false and allowSeek is true; otherwise, or once playback
        // stops, nothing is re-posted and the loop ends.
        if (!player.autoPlay && player.allowSeek) {
          if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            if (player.listener != null) {
              player.listener.onProgress(player.mediaPlayer.getCurrentPosition(),player.mediaPlayer.getDuration(),0);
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
