/*
 * Stands in for the fm video player library's MediaManager (served by no registry): the one
 * platform MediaPlayer (under ijkplayer's IjkMediaPlayer) that plays video into the current
 * ResizeTextureView, reporting to VideoPlayerManager's listener. It starts playing once prepared.
 */
package fm.manager;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

import fm.video.PlayerListener;
import fm.video.ResizeTextureView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public static ResizeTextureView textureView;

    private static MediaManager instance;

    public IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();

    public static synchronized MediaManager instance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /** Drops the current video and prepares url; errors go to the listener's onError. */
    public void prepare(String url, Map<String, String> headers, boolean looping) {
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            if (headers != null && !headers.isEmpty() && textureView != null) {
                mediaPlayer.setDataSource(textureView.getContext().getApplicationContext(), Uri.parse(url), headers);
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        PlayerListener listener = VideoPlayerManager.listener();
        if (listener != null) {
            listener.onVideoSizeChanged();
        }
    }
}
