/*
 * Wraps one MediaPlayer built from a URL and adds play/pause, rewind, seeking and time formatting.
 * While mediaPlayer is null, the player methods do nothing or return defaults, except resetSource,
 * which needs setSource to have run. Progress is reported by AudioProgressHandler, which reads
 * mediaPlayer, dragging, updating and progressListener directly. That handler re-posts itself each
 * second while playing, and togglePlayPause starts the loop.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import java.util.Formatter;
import java.util.Locale;

public class AudioPlayer2 {

    private static final int MSG_PROGRESS = 2;
    private static AudioPlayer2 instance;
    MediaPlayer mediaPlayer;
    private int position;
    private Context context;
    ProgressListener progressListener;
    boolean dragging;
    /**
     * AudioProgressHandler reports only while this is true, and no code here clears it.
     */
    boolean updating = true;
    private Handler progressHandler = new AudioProgressHandler(this);

    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    public void pause() {
        if (mediaPlayer == null) return;
        // 暂停
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void togglePlayPause() {
        if (mediaPlayer == null) return;

        if (mediaPlayer.isPlaying()) {
            // 暂停
            mediaPlayer.pause();

        } else {
            // 继续
            mediaPlayer.start();
        }
        // Kicks the progress handler. After a resume it reports and keeps re-posting; after a
        // pause it sees the player stopped and ends the loop.
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
    }

    public void rewind() {
        if (mediaPlayer == null) return;
        // 回到开头，暂停
        mediaPlayer.pause();
        // Pausing first leaves the player stopped at the start, so playback waits for the next
        // togglePlayPause.
        mediaPlayer.seekTo(0);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public int getDuration() {
        return mediaPlayer == null ?  0 : mediaPlayer.getDuration();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Handler getHandler() {
        return progressHandler;
    }


    public static AudioPlayer2 getInstance() {
        // A new player is made on every call, so callers do not share state through this method.
        instance = new AudioPlayer2();
        return instance;
    }

    public void resetSource(Context context,String url) {
        // Throws NullPointerException if setSource has not been called. The old player is
        // released and replaced by a new one.
        mediaPlayer.release();
        // 赋值、调用prepare()或prepareAsync()方法
        mediaPlayer = MediaPlayer.create(context, Uri.parse(url));
    }

    public AudioPlayer2 setSource(Context context,String url) {
        this.context = context;
        // MediaPlayer.create prepares the player synchronously and returns null if creation fails,
        // which the null checks in the other methods then treat as no source.
        mediaPlayer = MediaPlayer.create(context, Uri.parse(url));
        return this;
    }

    public static String formatTime(int timeMs) {
        // Rounds up to whole seconds: 61500 ms gives 62 s and "01:02"; 3725000 ms gives "1:02:05".
        double w = Math.ceil(timeMs / 1000.0);
        int sec = (int) w;

        int totalSeconds = sec % 60;
        int minutes = (sec / 60) % 60;
        int hours = sec / 3600;

        // The builder is static and shared, so it is cleared before each format to keep earlier
        // results out.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, totalSeconds)
                    .toString();
        } else {
            return formatter.format("%02d:%02d", minutes, totalSeconds).toString();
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
