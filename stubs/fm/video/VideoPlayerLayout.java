/*
 * Stands in for the fm video player library's VideoPlayerLayout (served by no registry): only the
 * shared state the app uses: the audio-focus listener, the mobile-data tip flag and releasing all
 * videos.
 */
package fm.video;

import android.media.AudioManager;

import fm.manager.MediaManager;
import fm.manager.VideoPlayerManager;

public class VideoPlayerLayout {

    /** Whether to warn before playing over mobile data; the app clears it once confirmed. */
    public static boolean showTipDialog = true;

    /** Pauses on a short loss of audio focus and stops all videos on a lasting one. */
    public static AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        releaseAllVideos();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        try {
                            MediaManager.instance().mediaPlayer.pause();
                        } catch (IllegalStateException ignored) {
                            // not playing
                        }
                    }
                }
            };

    /** Stops the shared player and forgets its listener. */
    public static void releaseAllVideos() {
        MediaManager.instance().release();
        VideoPlayerManager.setListener(null);
    }
}
