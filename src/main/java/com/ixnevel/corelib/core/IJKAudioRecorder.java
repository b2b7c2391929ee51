/*
 * Plays audio through one shared IjkMediaPlayer, either a single URL via onPlay or a sequence via
 * onPlayList. Both paths go through startPlaying, which resets the player and prepares it
 * asynchronously. The prepared listener then starts playback or, if a stop arrived meanwhile,
 * stops it. The completion listener advances to the next list item or reports the end, and results
 * reach the one registered AudioStateCallback.
 */
package com.ixnevel.corelib.core;

import android.media.AudioManager;
import android.util.Log;

import com.ixnevel.corelib.utils.LogUtils;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 *  播放音频管理器
 */
public class IJKAudioRecorder {

    private final static String TAG = "AudioRecord";
    private static IJKAudioRecorder ijkAudioRecorder;
    private AudioStateCallback mCallBacks;
    /**
     * Created once in the constructor. After release() it stays null, so later play calls only log
     * a failure, because the null access in startPlaying is caught.
     */
    private IjkMediaPlayer mPlayer = null;
    private String mPlayingUrl = "";
    /**
     * Null in single-URL mode; in list mode it holds the URLs played in order.
     */
    private ArrayList<String> mPlayingList;
    private int mCurrentPlayIndex = 0; // 当前播放第几个
    /**
     * Set when a stop is requested, so that a prepare still in flight ends in stop() instead of
     * start(); the prepared listener clears it again.
     */
    private boolean mCancel = false; //是否按了取消

    private IJKAudioRecorder() {
        mPlayer = new IjkMediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        setListener();
    }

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

    private void setListener() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.setOnCompletionListener(mp -> {
            // Advances while items remain. For a three-item list, completions at index 0 and 1
            // start items 1 and 2, and completion at index 2 fails the check and reports
            // audioPlayComplete.
            if (mPlayingList != null && mCurrentPlayIndex < mPlayingList.size() - 1) {
                mCurrentPlayIndex++;
                startPlaying(mPlayingList.get(mCurrentPlayIndex));
            } else {
                if (mCallBacks != null) {
                    mCallBacks.audioPlayComplete();
                }
            }
        });
        mPlayer.setOnPreparedListener(mp -> {
            try {
                // Duration is reported only for a single URL or a one-item list, not for longer
                // lists.
                if (mPlayingList == null || mPlayingList.size() <= 1) {
                    long duration = mp.getDuration();
                    if (mCallBacks != null) {
                        mCallBacks.audioUrlDuration(duration);
                    }
                }
                if (mCancel) {
                    mPlayer.stop();
                    mCancel = false;
                } else {
                    mPlayer.start();
                }
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mCallBacks != null) {
                mCallBacks.audioPlayError();
            }
            // Returning true marks the error as handled by this listener.
            return true;
        });

    }

    private void startPlaying(String url) {
        // A null or empty URL is ignored silently. In list mode that item never prepares, so the
        // chain stops with no completion or error callback.
        if (url == null || url.equals("")) {
            return;
        }
        try {
            mPlayingUrl = url;
            // reset() is needed before setDataSource because the same player is reused for every
            // URL.
            mPlayer.reset();
            mPlayer.setDataSource(mPlayingUrl);
            mPlayer._prepareAsync();
        } catch (Exception e) {
            LogUtils.error("startPlaying() failed");
        }
    }

    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        } catch (Exception e) {
            LogUtils.error("stopPlaying() failed");
        }
    }

    /**
     * 提供给其他模块播放
     */
    public IjkMediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    /**
     * 判断是否播放中
     *
     * @return
     */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void onPlay(boolean start, String recordUrl) {
        Log.w("torment-22", "onPlay start: " + start + "  url: " + recordUrl);
        Log.w("torment-22", "onPlay start: " + start + "  url: " + recordUrl);
        // Clearing the list makes the completion listener report the end after this one URL
        // instead of advancing.
        mPlayingList = null; //播放单条的时候置空
        if (start) {
            mCancel = false;
            startPlaying(recordUrl);
        } else {
            mCancel = true;
            stopPlaying();
        }
    }

    public void onPlayList(boolean start, ArrayList<String> list) {
        mPlayingList = list;
        mCurrentPlayIndex = 0;
        if (start) {
            mCancel = false;
            // The list must be non-null and non-empty when start is true, since item 0 is read
            // directly.
            startPlaying(mPlayingList.get(mCurrentPlayIndex));
        } else {
            mCancel = true;
            stopPlaying();
        }
    }

    public void pausePlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            LogUtils.error("pausePlaying() failed");
        }
    }

    public void regist(AudioStateCallback callBacks) {
        // Only one callback is kept; a later regist replaces the earlier one.
        this.mCallBacks = callBacks;
    }

    public void release() {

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
     * 调整播放进度
     *
     * @param time
     */
    public void seekTo(long time) {
        try {
            if (mPlayer != null) {
                mPlayer.seekTo(time);
            }
        } catch (Exception e) {
            LogUtils.error("seekTo() failed");
        }
    }

    public void startContinuePlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.start();
            }
        } catch (Exception e) {
            LogUtils.error("startContinuePlaying() failed");
        }
    }

    public void unregist() {
        this.mCallBacks = null;
    }

}
