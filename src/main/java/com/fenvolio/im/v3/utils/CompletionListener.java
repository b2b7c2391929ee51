/*
 * Forwards MediaPlayer completion to the VoicePlayHelper's listener, which must be non-null when
 * playback ends or the call throws.
 */
package com.fenvolio.im.v3.utils;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
  final VoicePlayHelper player;

  CompletionListener(VoicePlayHelper player) {
    this.player = player;
  }

  @Override public void onCompletion(MediaPlayer mp) {
    player.listener.onCompletion(mp);
  }
}
