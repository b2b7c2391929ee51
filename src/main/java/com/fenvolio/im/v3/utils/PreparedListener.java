/*
 * Tells the helper's listener that the player is prepared; the player argument itself is not
 * passed on.
 */
package com.fenvolio.im.v3.utils;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
  final VoicePlayHelper player;

  PreparedListener(VoicePlayHelper player) {
    this.player = player;
  }

  @Override public void onPrepared(MediaPlayer mp) {
    player.listener.onPrepared();
  }
}
