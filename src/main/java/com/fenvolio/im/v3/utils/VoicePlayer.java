/*
 * Keeps one shared MediaPlayer for voice playback, reused for each new source through reset, and
 * tracks which ImageView shows the playing animation. getInstance gives the single instance.
 * setSource creates the player on first use and prepares it synchronously, after which play,
 * pause, seekTo and playWithStart act on it. play and pause also send MSG_PROGRESS to
 * progressHandler.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.fenvolio.im.R;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

public class VoicePlayer {

    private static final int MSG_PROGRESS = 2;
    private static VoicePlayer instance;
    MediaPlayer mediaPlayer;
    int startPosition;
    int currentPosition;
    private int durationMs;
    private ImageView voiceImage;
    private AnimationDrawable animation;
    ProgressListener progressListener;
    boolean dragging;
    boolean updating = true;
    private Handler progressHandler = new ProgressHandler(this);

    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    private String currentUrl;


    public void pause() {
        if (mediaPlayer == null) return;
        // 暂停
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
    }

    public void play() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
    }


    public void stop() {
        if (mediaPlayer == null) return;
        mediaPlayer.stop();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public int getPosition() {
        // There is no null check here: call setSource first, or this and loadDuration throw
        // NullPointerException.
        return mediaPlayer.getCurrentPosition();
    }

    public int loadDuration() {
        durationMs = mediaPlayer.getDuration();
        return durationMs;
    }

    public String getUrl() {
        return currentUrl;
    }

    public Handler getHandler() {
        return progressHandler;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static synchronized VoicePlayer getInstance() {
        // Creation is synchronized and lazy, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public static String formatTime(int timeMs) {
        // Truncates to whole seconds, unlike AudioPlayer2.formatTime: 61999 ms gives "01:01" and
        // 3661000 ms gives "1:01:01".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public VoicePlayer setSource(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        try {
            // reset returns a used player to the idle state, which setDataSource requires, and
            // prepare then blocks until the source is ready. An IOException is only printed. The
            // url is not stored; getUrl returns what setUrl saved.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        currentPosition = mediaPlayer.getCurrentPosition();
        return this;
    }

    public void setUrl(String url) {
        this.currentUrl = url;
    }

    public void bindAnimation(ImageView imageView, AnimationDrawable animation) {
        if (voiceImage == null) {
            voiceImage = imageView;
            this.animation = animation;
        } else if (!voiceImage.equals(imageView)) {
            voiceImage.setImageResource(R.drawable.v3_anim_list_voice_play);
            if (this.animation != null) {
                this.animation.stop();
            }
            voiceImage = imageView;
            this.animation = animation;
        }
    }


    public void playWithStart(Context context, String url, int position, int startTime) {
        Uri uri = Uri.parse(url);
        // Assumes setSource has already created mediaPlayer. prepare is synchronous, so the seek
        // and play run on a prepared player, and play also sends the progress message.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, uri);
            // Stores startTime and seeks to it once prepared. The position parameter is not used.
            startPosition = startTime;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.seekTo(startTime);
            play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int time) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(time);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

}
