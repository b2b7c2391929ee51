package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * AudioPlayer implementation that only creates a player. Every query returns false and every
 * control method does nothing.
 */
public class NoOpAudioPlayer implements AudioPlayer {
  MediaPlayer mediaPlayer;

  @Override
  public void setSource(Context context, String url) {
    // The created player is never played here, it is released on the next call, and it is null
    // if creation fails.
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
    mediaPlayer = MediaPlayer.create(context, Uri.parse(url));
  }

  @Override public boolean isPrepared() {
    return false;
  }

  @Override public void getDuration() {

  }

  @Override public boolean isPlaying() {
    return false;
  }

  @Override public void pause() {
  }

  @Override public void play() {
  }

  @Override public void stop() {
  }

  /**
   * Listener contract for start, progress and completion events.
   */
  interface PlayerListener {
    /**
     * 播放开始事件
     */
    void onStart();

    /**
     * 进度事件
     */
    void onProgress(int progress);

    /**
     * 播放结束事件
     *
     * @see MediaPlayer#isPlaying()
     * @see MediaPlayer#setOnCompletionListener(MediaPlayer.OnCompletionListener)
     * @see MediaPlayer.OnCompletionListener#onCompletion(MediaPlayer)
     */
    void onComplete();
  }

}
