package com.example.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;

/**
 * Video player view: a surface played by a MediaPlayer, with a cover image shown until playback
 * starts. It can hold playback to a range of the video, and reports its state to a
 * VideoViewCallback and to its UniversalMediaController.
 */
public class UniversalVideoView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * What the screen hosting the player is told.
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);

        void onCompletion();

        void onPrepared();
    }

    private final SurfaceView surfaceView;
    private final SimpleDraweeView coverView;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private Uri uri;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared = -1;
    private boolean fullscreen;

    private boolean rangeEnabled;
    private int rangeStart;
    private int rangeEnd;

    private UniversalMediaController mediaController;
    private VideoViewCallback callback;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new SimpleDraweeView(context);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(true);
        setFocusableInTouchMode(true);
        // A tap shows or hides the controls.
        setOnClickListener(v -> {
            if (mediaController != null) {
                mediaController.toggle();
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        uri = Uri.parse(path);
        seekWhenPrepared = -1;
        openVideo();
    }

    /**
     * Shows the image at url over the video until playback starts.
     */
    public void setCoverImage(String url) {
        if (TextUtils.isEmpty(url)) {
            coverView.setVisibility(GONE);
            return;
        }
        coverView.setImageURI(Uri.parse(url));
        coverView.setVisibility(VISIBLE);
    }

    /**
     * With enabled, playback is held between start and end (ms) and begins at playTime when that
     * lies inside; without, it begins at playTime.
     */
    public void setPlayRange(boolean enabled, int start, int end, int playTime) {
        rangeEnabled = enabled;
        rangeStart = start;
        rangeEnd = end;
        int position = playTime;
        if (enabled && (playTime < start || playTime > end)) {
            position = start;
        }
        if (position > 0) {
            seekTo(position);
        }
    }

    private void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (seekWhenPrepared >= 0) {
                mp.seekTo(seekWhenPrepared);
                seekWhenPrepared = -1;
            }
            if (callback != null) {
                callback.onPrepared();
            }
            if (mediaController != null) {
                mediaController.updateProgress();
            }
            if (startWhenPrepared) {
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mediaController != null) {
                mediaController.updateProgress();
            }
            if (callback != null) {
                callback.onCompletion();
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (callback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            release();
        }
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void start() {
        if (mediaPlayer == null || !prepared) {
            startWhenPrepared = true;
            return;
        }
        startWhenPrepared = false;
        if (rangeEnabled && (mediaPlayer.getCurrentPosition() < rangeStart
                || mediaPlayer.getCurrentPosition() >= rangeEnd)) {
            mediaPlayer.seekTo(rangeStart);
        }
        mediaPlayer.start();
        coverView.setVisibility(GONE);
        if (callback != null) {
            callback.onStart(mediaPlayer);
        }
        if (mediaController != null) {
            mediaController.updateProgress();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPause(mediaPlayer);
            }
        }
        if (mediaController != null) {
            mediaController.updateProgress();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Position in ms; before the player is ready, the position it will start from.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return Math.max(seekWhenPrepared, 0);
    }

    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        } else {
            seekWhenPrepared = position;
        }
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
    }

    /**
     * Stops and frees the player when the screen goes.
     */
    public void closePlayer() {
        stopPlayback();
        uri = null;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Full screen turns the screen to landscape; leaving it turns it back to portrait.
     */
    public void setFullscreen(boolean fullscreen) {
        setFullscreen(fullscreen, fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setFullscreen(boolean fullscreen, int screenOrientation) {
        this.fullscreen = fullscreen;
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(screenOrientation);
        }
        if (mediaController != null) {
            mediaController.setFullscreenState(fullscreen);
        }
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer == null) {
            openVideo();
        } else {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            seekWhenPrepared = getCurrentPosition();
        }
        pause();
        release();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaController != null) {
            mediaController.hide();
        }
    }
}
