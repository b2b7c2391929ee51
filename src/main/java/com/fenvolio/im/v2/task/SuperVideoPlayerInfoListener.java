/*
 * A media player info listener that ignores every info event and returns false to report it as
 * unhandled.
 */
package com.fenvolio.im.v2.task;

import android.media.MediaPlayer;

class SuperVideoPlayerInfoListener implements MediaPlayer.OnInfoListener {
    final SuperVideoPlayer player;

    SuperVideoPlayerInfoListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
