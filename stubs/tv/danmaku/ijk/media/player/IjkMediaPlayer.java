/*
 * Stands in for ijkplayer's IjkMediaPlayer (served by no registry): the platform's MediaPlayer
 * under the name the app uses, with ijkplayer's _prepareAsync.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

public class IjkMediaPlayer extends MediaPlayer {

    public void _prepareAsync() {
        prepareAsync();
    }
}
