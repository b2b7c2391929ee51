/*
 * Forwards only the info code, not extra or the player, to the helper's listener and reports the
 * event as handled.
 */
package com.fenvolio.im.v3.utils;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {
  final VoicePlayHelper player;

  InfoListener(VoicePlayHelper player) {
    this.player = player;
  }

  @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
    player.listener.onInfo(what);
    return true;
  }
}
