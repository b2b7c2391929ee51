/*
 * Resets the helper's player to the idle state, then forwards the error; returning false makes
 * MediaPlayer also call its completion listener.
 */
package com.fenvolio.im.v3.utils;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
  final VoicePlayHelper player;

  ErrorListener(VoicePlayHelper player) {
    this.player = player;
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    player.mediaPlayer.reset();
    player.listener.onError(mp, what, extra);
    return false;
  }
}
