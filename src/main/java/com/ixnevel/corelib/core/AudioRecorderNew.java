/*
 * Plays audio files through a one-stream SoundPool and reports each file's length to a registered
 * AudioStateCallback. onPlaySync and onPlayList set or clear the cancel flag and pass a path to
 * startPlaying, which only starts an asynchronous load. The load-complete listener set in the
 * constructor then looks up the duration and either plays the loaded sound or stops it if a stop
 * arrived in the meantime. pausePlaying, startContinuePlaying and stopPlaying all act on the
 * stream id saved by the last play.
 */
package com.ixnevel.corelib.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;

import com.ixnevel.corelib.utils.LogUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;

public class AudioRecorderNew {

    private static final String TAG = "AudioRecord";
    private AudioStateCallback mCallBacks;
    private String mCurrentPath;
    /**
     * Stream id returned by the latest SoundPool.play call; pause, resume and stop all act on this
     * value.
     */
    private int mStreamID;
    private SoundPool mSoundPool;
    private int mSoundID;
    private Context mContext;
    /**
     * Set by onPlayList and set to null by onPlaySync; the duration lookup runs only while this is
     * null or holds at most one path.
     */
    private ArrayList<String> mPlayingList;
    private int mPlayList_Pos;
    private FileDescriptor mPlayFile;
    /**
     * Path of the last load, read back in the load listener to open the same file with MediaPlayer
     * and get its duration.
     */
    private String mPlayingUrl = "";

    /**
     * 表示要取消，当前播放
     */
    private boolean mCancel;
    private int mCurrentDuration;


    public AudioRecorderNew(Context context) {
        mContext = context;

        mSoundPool = null;
        // With maxStreams set to 1, only one sound plays at a time, on the music stream.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mPlayList_Pos = 0;
        mCancel = false;
        mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            Log.w("torment9998", "setOnPreparedListener");
            try {
                if (mPlayingList == null || mPlayingList.size() <= 1) {
                    //加载时长
                    MediaPlayer durationPlayer = MediaPlayer.create(mContext, Uri.fromFile(new File(mPlayingUrl)));
                    mCurrentDuration = durationPlayer.getDuration();
                    durationPlayer.release();
                    if (mCallBacks != null) {
                        mCallBacks.audioUrlDuration(mCurrentDuration);
                    }
                }
                // A stop that arrived while the load was pending takes effect here: the stream is
                // stopped instead of played, and the flag is reset for the next request.
                if (mCancel) {
                    Log.w("torment9998", "OnPrepared stop");
                    mSoundPool.stop(mStreamID);
                    mCancel = false;
                } else {
                    Log.w("torment9998", "OnPrepared start");
                    // Plays mSoundID, the id from the most recent load rather than the sampleId
                    // passed in, at full left and right volume, with no loop and at normal rate.
                    mStreamID = mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
                    Log.w("torment9997", "mStreamID: " + mStreamID);

                }

            } catch (IllegalStateException e) {
                Log.w("torment9998", "OnPrepared IllegalStateException");
                e.printStackTrace();
            }
        });
    }


    /**
     * 播放
     */
    private void startPlaying(String url) {
        startPlaying(false, url);
    }

    /**
     * 停止播放
     */
    private void stopPlaying() {
        try {
            if (mSoundPool != null) {
                mSoundPool.stop(mStreamID);
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }


    public SoundPool getMediaPlayer() {
        return mSoundPool;
    }

    /**
     * @param startPlaying 播放 停止
     * @param list         连播列表
     */
    public void onPlayList(boolean startPlaying, ArrayList<String> list) {
        mPlayingList = list;
        mPlayList_Pos = 0;
        if (startPlaying) {
            mCancel = false;
            // When starting, the list must hold at least one path, because its first entry is read
            // without a check.
            startPlaying(mPlayingList.get(mPlayList_Pos));
        } else {
            mCancel = true;
            stopPlaying();
        }
    }

    /**
     * @param startPlaying 播放 停止
     * @param path         连播地址
     */
    public void onPlaySync(boolean startPlaying, String path) {
        mCurrentPath = path;
        // Clearing the list makes the load listener fetch and report the duration for this single
        // path.
        mPlayingList = null;
        if (startPlaying) {
            mCancel = false;
            startPlaying(path);
            Log.w("Torment9999", "startPlaying: " + path);
        } else {
            mCancel = true;
            stopPlaying();
            Log.w("Torment9999", "stopPlaying: " + path);
        }
    }


    //播放暂停
    public void pausePlaying() {
        try {
            if (mSoundPool != null) {
                mSoundPool.pause(mStreamID);
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    //注册播放监听
    public void regist(AudioStateCallback callbacks) {
        mCallBacks = callbacks;
    }

    //重新开始播放
    public void startContinuePlaying() {

        try {
            if (mSoundPool != null) {
                mSoundPool.resume(mStreamID);
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    //解注册
    public void unregist(AudioStateCallback callbacks) {
        // Clears the callback whatever instance is passed in.
        mCallBacks = null;
    }

    private void startPlaying(boolean playFile, String url) {
        // A null or empty path is ignored, so nothing loads and no listener call follows.
        if (url != null && !url.equals("")) {
            try {
                mPlayingUrl = url;
                mSoundID = mSoundPool.load(url, 1);
                Log.w("torment9997", "mSoundID: " + mSoundID);
            } catch (Exception e) {
                LogUtils.error("prepare() failed");
            }

        }

    }

}
