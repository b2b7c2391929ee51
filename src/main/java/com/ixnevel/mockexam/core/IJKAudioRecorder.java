/*
 * Plays audio through one shared IjkMediaPlayer, either a single URL or a list of URLs back to
 * back, and reports duration, completion and errors to one registered AudioStateCallback. onPlay
 * and onPlayList set the list, index and cancel flag, then startPlaying resets the player and
 * prepares the new source asynchronously. The prepared listener then starts or stops playback
 * according to mCancel, and the completion listener moves through the list. All of this state
 * lives in the single instance, so every caller shares one player, one queue and one callback.
 */
package com.ixnevel.mockexam.core;

import android.media.AudioManager;
import android.util.Log;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.utils.LogUtils;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKAudioRecorder {

    private static final String TAG = "AudioRecord";

    /**
     * Sole instance, created on first getInstance call and never replaced.
     */
    private static IJKAudioRecorder ijkAudioRecorder;

    /**
     * Listeners are attached once here; startPlaying reuses this same player for every URL.
     */
    private IJKAudioRecorder() {
        mPlayer = new IjkMediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        setListener();
    }

    /**
     * Double-checked: the class lock is taken only while no instance exists yet.
     */
    public static IJKAudioRecorder getInstance() {
        if (ijkAudioRecorder == null) {
            synchronized (IJKAudioRecorder.class) {
                if (ijkAudioRecorder == null) {
                    ijkAudioRecorder = new IJKAudioRecorder();
                }
            }
        }
        return ijkAudioRecorder;
    }

    /**
     * Null means single-URL mode. onPlayList sets it and onPlay clears it, which decides whether
     * completion advances or reports.
     */
    private ArrayList<String> mPlayingList;

    private IjkMediaPlayer mPlayer = null;
    private AudioStateCallback mCallBacks;
    private String mPlayingUrl = "";
    /**
     * Position in mPlayingList of the item now playing; onPlayList resets it to 0.
     */
    private int mCurrentPlayIndex = 0;
    /**
     * When true, the next prepared event stops the player instead of starting it, and the prepared
     * listener clears it.
     */
    private boolean mCancel = false;

    /**
     * 获取播放器
     */
    public IjkMediaPlayer getMediaPlayer() {
        return mPlayer;
    }


    /**
     * 设置播放完成、准备完成和出错的监听
     */
    private void setListener() {
        if (mPlayer == null) {
            return;
        }

        // Advances until the last item, for example with 3 URLs: index 0 ends, 0 < 2, so index 1
        // plays; index 2 ends, 2 < 2 fails, so audioPlayComplete fires once for the whole list.
        mPlayer.setOnCompletionListener((mp) -> {
            if (mPlayingList != null) {
                if (mCurrentPlayIndex < mPlayingList.size() - 1) {
                    mCurrentPlayIndex++;
                    startPlaying(mPlayingList.get(mCurrentPlayIndex));
                } else if (mCallBacks != null) {
                    mCallBacks.audioPlayComplete();
                }
            } else if (mCallBacks != null) {
                mCallBacks.audioPlayComplete();
            }
        });

        mPlayer.setOnPreparedListener((mp) -> {
            try {
                // Duration is reported only for a single URL or a list of at most one item; longer
                // lists send none.
                if (mPlayingList == null || mPlayingList.size() <= 1) {
                    long duration = mp.getDuration();
                    if (mCallBacks != null) {
                        mCallBacks.audioUrlDuration(duration);
                    }
                }

                // A stop requested through onPlay(false) or onPlayList(false) after preparation
                // began takes effect here, so a late prepared event does not start playback.
                if (mCancel) {
                    mPlayer.stop();
                    mCancel = false;
                } else {
                    mPlayer.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });

        mPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mCallBacks != null) {
                mCallBacks.audioPlayError();
            }
            // Returning true marks the error as handled, so the player does not also report
            // completion for it.
            return true;
        });
    }


    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * 开始播放
     **/
    public void onPlay(boolean start, String url) {
        Log.w("audio-debug", "onPlay start: " + start + "  url: " + url);
        Log.w("audio-debug", "onPlay start: " + start + "  url: " + url);
        // Dropping any earlier list makes completion of this URL report audioPlayComplete rather
        // than continue the old queue.
        mPlayingList = null;
        if (start) {
            mCancel = false;
            startPlaying(url);
        } else {
            mCancel = true;
            stopPlaying();
        }
    }


    /**
     * 开始播放
     */
    public void onPlayList(boolean startPlay, ArrayList<String> list) {
        // The list is stored and the index reset even when not starting. When startPlay is true
        // the list must be non-null and non-empty, because get(0) is called on it.
        mPlayingList = list;
        mCurrentPlayIndex = 0;
        if (startPlay) {
            mCancel = false;
            startPlaying(mPlayingList.get(mCurrentPlayIndex));
        } else {
            mCancel = true;
            stopPlaying();
        }
    }

    /**
     * 开始播放
     */
    private void startPlaying(String playingUrl) {

        // Null or empty URLs return before touching the player, so no prepared, completion or
        // error callback follows.
        if (playingUrl == null || playingUrl.equals("")) {
            return;
        }
        try {
            mPlayingUrl = playingUrl;
            // reset returns the player to its idle state so it accepts a new data source;
            // prepareAsync returns at once, and playback starts in the prepared listener. Failures
            // are only logged, with no error callback.
            mPlayer.reset();
            mPlayer.setDataSource(mPlayingUrl);
            mPlayer._prepareAsync();
        } catch (Exception e) {
            LogUtils.error("startPlaying() failed");
        }
    }

    /**
     * 跳转到指定位置
     */
    public void seekTo(long position) {
        // Position is in milliseconds, as IjkMediaPlayer expects.
        try {
            if (mPlayer != null) {
                mPlayer.seekTo(position);
            }
        } catch (Exception e) {
            LogUtils.error("seekTo() failed");
        }

    }

    /**
     * 停止播放
     */
    public void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        } catch (Exception e) {
            LogUtils.error("stopPlaying() failed");
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            LogUtils.error("pausePlaying() failed");
        }
    }

    /**
     * 停止播放 --> 并回调方法
     */
    public void stopWithEndCallBack() {
        // Unlike stopPlaying, this also reports audioPlayComplete, even when a list still has
        // items left.
        try {
            stopPlaying();
            if (mCallBacks != null) {
                mCallBacks.audioPlayComplete();
            }
        } catch (Exception e) {
            LogUtils.error("pausePlaying() failed");
        }

    }

    /**
     * 继续播放
     */
    public void startContinuePlaying() {
        // Resumes the current source after pausePlaying without reloading it or touching mCancel.
        try {
            if (mPlayer != null) {
                mPlayer.start();
            }
        } catch (Exception e) {
            LogUtils.error("startContinuePlaying() failed");
        }
    }

    /**
     * 释放对象
     */
    public void release() {
        // The singleton stays in place with a null player afterwards, so the null-guarded methods
        // do nothing and getInstance does not create a new player.
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            LogUtils.error("release() failed");
        }

    }

    /**
     * 注册回调
     */
    public void regist(AudioStateCallback callBacks) {
        // Only one callback is held; a later regist replaces the earlier one.
        mCallBacks = callBacks;
    }

    /**
     * 取消注册
     */
    public void unregist() {
        mCallBacks = null;
    }
}
