/*
 * Wraps one shared MediaPlayer to play a single URL, a list of URLs one after another, or a raw
 * resource, reporting duration, completion and errors to registered callbacks. Every start goes
 * through reset and prepareAsync; onPlaybackPrepared then starts the player, or stops it when a
 * stop request set mCancel in the meantime. onPlaybackCompletion walks mPlayingList by
 * mPlayListPos and only reports completion after the last item. It only plays audio; nothing is
 * recorded.
 */
package com.ixnevel.corelib.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.RawRes;
import androidx.annotation.WorkerThread;

import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.MobileUtil;
import com.galnerex.mrouter.account.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioRecorder {
    private final static String TAG = "AudioRecord";
    private static AudioRecorder sInstance;
    private MediaPlayer mPlayer = null;
    /**
     * Null for single-source and raw playback; otherwise mPlayListPos indexes the item now
     * playing.
     */
    private ArrayList<String> mPlayingList;
    private int mPlayListPos = 0;
    /**
     * Last source handed to startPlaying, shared by the class.
     */
    private static String mPlayingUrl = "";
    /**
     * Set by stop requests so a prepare that finishes afterwards stops instead of starting;
     * onPlaybackPrepared resets it.
     */
    private boolean mCancel = false;
    private List<AudioStateCallback> mCallBacks = Collections
            .synchronizedList(new ArrayList<AudioStateCallback>());

    private AudioRecorder() {
        // All listeners go to static handlers that receive this instance.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(
                mp -> onPlaybackCompletion(this, mp));

        mPlayer.setOnPreparedListener(
                mp -> onPlaybackPrepared(this, mp));

        mPlayer.setOnErrorListener(
                (mp, what, extra) -> onPlaybackError(this, mp, what, extra));
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static AudioRecorder GetInstance() {
        if (sInstance == null) {
            sInstance = new AudioRecorder();
        }
        return sInstance;
    }

    static void onPlaybackCompletion(
            AudioRecorder recorder, MediaPlayer mp) {
        // A three-item list moves from position 0 to 1 to 2; at position 2 (size minus one)
        // callbacks hear completion, as they do at once for single-source playback.
        if (recorder.mPlayingList != null
                && recorder.mPlayListPos < recorder.mPlayingList.size() - 1) {
            recorder.mPlayListPos++;
            String source = recorder.mPlayingList.get(recorder.mPlayListPos);
            recorder.startPlaying(source);
        } else {
            for (AudioStateCallback item : recorder.mCallBacks)
                item.audioPlayComplete();
        }
    }

    static void onPlaybackPrepared(
            AudioRecorder recorder, MediaPlayer mp) {
        try {
            // Duration is only reported for single playback or a one-item list, not per list item.
            if (recorder.mPlayingList == null || recorder.mPlayingList.size() <= 1) {
                long duration = mp.getDuration();
                for (AudioStateCallback item : recorder.mCallBacks)
                    item.audioUrlDuration(duration);
            }
            if (recorder.mCancel) {
                recorder.mPlayer.stop();
                recorder.mCancel = false;
            } else {
                recorder.mPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    static boolean onPlaybackError(
            AudioRecorder recorder, MediaPlayer mp, int what, int extra) {

        for (AudioStateCallback item : recorder.mCallBacks)
            item.audioPlayError();
        // Returning true marks the error as handled, so MediaPlayer does not also invoke the
        // completion listener.
        return true;
    }

    private void startPlaying(String source) {
        // A null or empty source is ignored without any callback.
        if (source == null || source.equals("")) {
            return;
        }
        try {
            mPlayingUrl = source;
            // Reset is needed before setting a new data source on the reused player.
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(mPlayingUrl);
            /** 准备播放　*/
            mPlayer.prepareAsync();

        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    /**
     * False while paused or still preparing.
     */
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        if (mPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    public void onPlay(boolean start, String source) {
        // Clearing the list makes completion of this source go to the callbacks instead of
        // advancing.
        mPlayingList = null;

        if (start) {
            mCancel = false;
            startPlaying(source);
        } else {
            mCancel = true;
            stopPlaying();
        }
    }

    public void onPlayList(boolean start, ArrayList<String> playingList) {
        mPlayingList = playingList;
        // Playback restarts at position 0; with start true the list must be non-empty, since item
        // 0 is read.
        mPlayListPos = 0;

        if (start) {
            mCancel = false;
            startPlaying(mPlayingList.get(mPlayListPos));
        } else {
            mCancel = true;
            stopPlaying();
        }
    }

    /**
     * Playback starts from onPlaybackPrepared, which reads mCancel, so a stop requested while this
     * raw sound is preparing still applies.
     */
    @WorkerThread
    public void onPlayRaw(@RawRes int rawId) {
        // Addresses the raw resource by package name and resource id.
        String uri = "android.resource://" + MobileUtil.getPackageName() + "/" + rawId;
        Uri urirawId = Uri.parse(uri);
        mPlayingList = null;
        mCancel = false;

        try {
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(AppConfig
                    .getInstance().getApplication(), urirawId);
            /** 准备播放　*/
            mPlayer.prepareAsync();

        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    /**
     * Keeps the position; startContinuePlaying resumes from it.
     */
    public void pausePlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    /**
     * No duplicate check: a callback registered twice is called twice, and unregister removes one
     * occurrence.
     */
    public void register(AudioStateCallback callBack) {
        mCallBacks.add(callBack);
    }

    public void seekTo(int pos) {
        try {
            if (mPlayer != null) {
                mPlayer.seekTo(pos);
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    public void startContinuePlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.start();
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    public void unregister(AudioStateCallback callBack) {
        mCallBacks.remove(callBack);
    }
}
