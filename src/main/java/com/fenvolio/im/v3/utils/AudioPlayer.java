/*
 * Contract for a player of one audio url: set the source, query its state and control playback.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;

/**
 * Plays one audio source.
 */
public interface AudioPlayer {
    void setSource(Context context, String url);

    boolean isPrepared();

    void getDuration();

    boolean isPlaying();

    void pause();

    void play();

    void stop();
}
