/*
 * Callbacks through which AudioPlayer reports a playback error, the prepared track's duration in
 * milliseconds, and the end of playback.
 */
package com.ixnevel.h5.callback;

/**
 * 音频播放回调
 */
public interface AudioPlayListener {
    void audioPlayError();

    void audioUrlDuration(long duration);

    void audioPlayComplete();
}
