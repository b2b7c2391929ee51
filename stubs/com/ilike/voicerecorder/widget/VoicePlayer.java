/*
 * Stands in for the voice-recorder library's VoicePlayer (com.ilike.voicerecorder, served by no
 * registry): plays one voice file or URL with the platform's MediaPlayer and animates an icon
 * while it plays.
 */
package com.ilike.voicerecorder.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

public class VoicePlayer {

    /** Callbacks of a recording and playing screen; each does nothing unless overridden. */
    public interface PlayerListener {
        default void onRecordStart() {
        }

        default void onRecordStop() {
        }

        default void onRecordCancel() {
        }

        default void onPlayStart() {
        }

        default void onPlayStop() {
        }
    }

    /** Callbacks of a recording screen; each does nothing unless overridden. */
    public interface PlayListener {
        default void onRecordPrepare() {
        }

        default void onRecordStart() {
        }

        default void onRecordStop() {
        }
    }

    private final ImageView icon;
    private int playingRes;
    private int stoppedRes;
    private MediaPlayer player;

    public VoicePlayer(ImageView icon, Activity activity) {
        this.icon = icon;
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** The drawable shown, and started when it is an animation, while the voice plays. */
    public void setPlayingAnimation(int res) {
        this.playingRes = res;
    }

    /** The drawable shown when nothing plays. */
    public void setStoppedImage(int res) {
        this.stoppedRes = res;
    }

    /** Plays the file or URL; when it ends or fails the icon goes back to its stopped image. */
    public void playVoice(String path) {
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stop();
            return;
        }
        if (playingRes != 0) {
            icon.setImageResource(playingRes);
            Drawable drawable = icon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    public void stop() {
        if (player != null) {
            MediaPlayer p = player;
            player = null;
            try {
                p.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            p.release();
        }
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        if (stoppedRes != 0) {
            icon.setImageResource(stoppedRes);
        }
    }
}
