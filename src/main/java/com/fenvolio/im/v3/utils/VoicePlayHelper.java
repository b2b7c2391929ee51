/*
 * Plays one voice clip from a URI through one MediaPlayer held by the helper. loadVoice releases
 * any earlier player, creates a new one, starts async preparation and attaches prepared,
 * completion, error and info listener objects, each given this helper. togglePlay and the state
 * getters work on that player. A PlayerProgressHandler bound to this helper gets MSG_PROGRESS
 * after each toggle. stop releases the player and clears the handler's queue. getInstance builds a
 * new helper on every call and stores it in the static field.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

public class VoicePlayHelper {
    private static final String TAG = "VoicePlayHelper";
    private static final int MSG_PROGRESS = 0x2;


    private static VoicePlayHelper instance;
    MediaPlayer mediaPlayer;
    boolean autoPlay;

    //format options
    private static StringBuilder formatBuilder = new StringBuilder();
    /**
     * One builder and formatter are shared by every formatTime call, which is why the builder is
     * cleared at the start of each call.
     */
    private static Formatter formatter = new Formatter(
            formatBuilder, Locale.getDefault());

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        // False when no player has been loaded or after stop, release or resetPlayer.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
    public void pause() {
        if (mediaPlayer == null) {
            Log.i(TAG, "onPause: MediaPlayer 为 null ");
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    PlaybackCallbacks listener;

    private Handler handler = new PlayerProgressHandler(this);

    public Handler getHandler() {
        return handler;
    }

    public void togglePlay() {

        if (mediaPlayer == null) {
            Log.i(TAG, "onPlay: MediaPlayer 为 null");
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }

        // A progress message is sent after both pause and start.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // After release the player is nulled, and all pending handler messages are removed so no
        // progress update runs against the released player.
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Each call returns a new helper with no player.
     */
    public static VoicePlayHelper getInstance() {
        instance = new VoicePlayHelper();
        return instance;
    }

    public void setListener(PlaybackCallbacks listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }
    /**
     * 加载语音
     */
    public VoicePlayHelper loadVoice(Context mContext, String url){
        Uri uri = Uri.parse(url);

        try {
            resetPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mContext, uri);
            // Preparation happens in the background, so the player is not ready when this method
            // returns. If setDataSource throws, the error is only printed, and the player is kept
            // unprepared, without listeners.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.setOnInfoListener(new InfoListener(this));


        } catch (IOException e) {
            e.printStackTrace();
        }

        return this;
    }


    public void switchSource(Context mContext, String url){
        mediaPlayer.reset();
        mediaPlayer.release();
        // MediaPlayer.create prepares synchronously and returns null on failure. The listeners
        // from loadVoice are not attached to the new player.
        mediaPlayer = MediaPlayer.create(mContext, Uri.parse(url));
    }

    public static String formatTime(int milli) {
        double v = (double) milli;

        // Milliseconds are rounded up to whole seconds. For example, 61001 ms gives 62 s, shown as
        // "01:02", and 3725000 ms gives "1:02:05".
        int totalSeconds = (int) Math.ceil(v / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    public void resetPlayer() {
        try {
            if (mediaPlayer != null) {
                // The listeners are detached before reset, so teardown does not call back into
                // this helper. Any exception is swallowed and the field may then stay non-null.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The position is in milliseconds. With no player the call is only logged.
     */
    public void seekTo(int progress) {
        if (mediaPlayer == null) {
            Log.i(TAG, "seekTo: MediaPlayer 为 null");
            return;
        }
        mediaPlayer.seekTo(progress);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    boolean allowSeek = true;

    private int progress;

}
