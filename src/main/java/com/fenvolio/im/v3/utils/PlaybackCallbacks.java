/*
 * Events for one playback: preparation, info codes, errors, completion, and periodic progress
 * given as current position and duration plus a separate progress value.
 */
package com.fenvolio.im.v3.utils;

import android.media.MediaPlayer;

public interface PlaybackCallbacks {
    /**
     * prepare事件，当事件准备好时，通知此方法
     */
    void onPrepared();

    /**
     * info事件，在{@link MediaPlayer}不是正常播放或只将事件都会进入此方法
     *
     * @param event 事件
     */
    void onInfo(int event);

    /**
     * 当播放过程中出现错误时，进入此方法，已经发生的错误将不再进入onInfo()方法
     */
    void onError(MediaPlayer mp, int what, int extra);

    /**
     * 当音频播放完毕时，进入此方法
     */
    void onCompletion(MediaPlayer mp);

    /**
     * 播放进度
     */
    void onProgress(int current, int duration, int progress);
}
