/*
 * Stands in for ijkplayer's IjkMediaPlayer (served by no registry): the platform's MediaPlayer
 * under the name the app uses, with ijkplayer's _prepareAsync and its seekTo in milliseconds as a long.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

public class IjkMediaPlayer extends MediaPlayer {

    public void _prepareAsync() {
        prepareAsync();
    }

    public void seekTo(long msec) {
        // Narrows to int, so a position past Integer.MAX_VALUE milliseconds wraps round, unlike
        // ijkplayer, whose seekTo takes the long as it is.
        seekTo((int) msec);
    }
}
