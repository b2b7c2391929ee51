/*
 * Once VoicePlayer's MediaPlayer is prepared, seeks it to the owner's startPosition so that
 * playback begins there.
 */
package com.fenvolio.im.v3.utils;

import android.media.MediaPlayer;

    class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {

        final VoicePlayer owner;

        SeekOnPreparedListener(VoicePlayer owner) {
            this.owner = owner;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.seekTo(owner.startPosition);
        }
    }
