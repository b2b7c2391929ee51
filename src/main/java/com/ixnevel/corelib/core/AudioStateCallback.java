/*
 * Reports three playback events: normal completion, an error, and the known length of the audio.
 */
package com.ixnevel.corelib.core;

/**
 * Hears how playing an audio file or url goes.
 */
public interface AudioStateCallback {

    void audioPlayComplete();

    void audioPlayError();

    /**
     * The duration of the audio being played, in milliseconds.
     */
    void audioUrlDuration(long duration);
}
