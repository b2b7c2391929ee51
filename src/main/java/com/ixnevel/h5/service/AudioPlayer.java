/*
 * Singleton that drives one MediaPlayer to play a single path or URL, a queue of them, or a raw
 * resource, and reports to registered AudioPlayListeners. Playback is asynchronous: prepareSource
 * resets the player and calls prepareAsync, and PreparedListener later either starts or stops the
 * track, depending on paused. CompletionListener advances playIndex through playList, and
 * ErrorListener reports failures. The three listener classes read and write playList, playIndex,
 * paused, player and listeners directly, so these package-private fields are shared state. Keep
 * their meanings consistent when changing any of these classes.
 */
package com.ixnevel.h5.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.RawRes;
import androidx.annotation.WorkerThread;

import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.MobileUtil;
import com.ixnevel.h5.callback.AudioPlayListener;
import com.galnerex.mrouter.account.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 习题音频播放
 */
public class AudioPlayer {

    private static final String TAG = "AudioRecord";

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static AudioPlayer instance;

    /**
     * 当前播放路径
     **/
    private static String currentPath = "";

    /**
     * Created once and reused: each new source resets it rather than replacing it, so the
     * listeners attached in the constructor stay in place.
     */
    MediaPlayer player = null;

    /**
     * Null in single-file mode, which playFile sets. In queue mode it holds the list given to
     * playList. Both listeners branch on it.
     */
    ArrayList<String> playList;
    /**
     * Index into playList of the item now prepared or playing. playList sets it to 0 and
     * CompletionListener increments it.
     */
    int playIndex = 0;
    /**
     * Set when the caller passes start=false, so a prepare already in flight ends in stop rather
     * than start. PreparedListener clears it.
     */
    boolean paused = false;

    /**
     * The synchronized wrapper serializes add and remove calls. The listener classes loop over it
     * to fan out each event.
     */
    List<AudioPlayListener> listeners = Collections.synchronizedList(new ArrayList<AudioPlayListener>());

    private AudioPlayer() {
        player = new MediaPlayer();
        player.setOnCompletionListener(CompletionListener.create(this));
        player.setOnPreparedListener(PreparedListener.create(this));
        player.setOnErrorListener(ErrorListener.create(this));
    }

    /**
     * 播放器停止
     */
    private void stopPlayer() {
        // MediaPlayer.stop throws IllegalStateException in some states, such as idle; it is caught
        // and logged so callers never see it.
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }

    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        } else {
            return player.isPlaying();
        }
    }

    /**
     * 播放器暂停
     */
    public void pause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }

    }

    /**
     * 恢复播放
     **/
    public void resume() {
        // start() continues from the position where pause() left off.
        try {
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }

    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }


    public void removeListener(AudioPlayListener listener) {
        listeners.remove(listener);
    }

    /**
     * 添加事件监听
     */
    public void addListener(AudioPlayListener listener) {
        listeners.add(listener);
    }

    /**
     * 位置拖动
     *
     * @param millis 移动位置
     */
    public void seekTo(int millis) {
        // Position is in milliseconds, passed straight to MediaPlayer.seekTo.
        try {
            if (player != null) {
                player.seekTo(millis);
            }
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

    /**
     * 播放远程声音。异步缓冲
     *
     * @param start 开始
     * @param path  远程文件路径
     */
    public void playFile(boolean start, String path) {
        // Clearing the queue makes PreparedListener report this file's duration. It also makes
        // CompletionListener notify listeners after this one file, instead of advancing a previous
        // queue.
        playList = null;
        if (start) {
            paused = false;
            prepareSource(path);
        } else {
            paused = true;
            stopPlayer();
        }
    }

    /**
     * Returns the shared instance itself. Replacing its listeners would cut off the callbacks that
     * AudioPlayer relies on.
     */
    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 播放raw下资源
     *
     * @param rawId rawId
     */
    @WorkerThread
    public void playRawResource(@RawRes int rawId) {
        // Builds an android.resource URI from this package's name and the resource id. It does not
        // change playList or paused.
        String uri = "android.resource://" + MobileUtil.getPackageName() + "/" + rawId;
        try {
            // reset returns the player to the idle state, so setDataSource is legal whatever the
            // previous state was.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(AppConfig.getInstance().getApplication(), Uri.parse(uri));
            // Returns at once; playback starts later in PreparedListener.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }


    /**
     * 播放远程声音队列。异步缓冲
     *
     * @param start 是否开始
     * @param list  播放列表
     */
    public void playList(boolean start, ArrayList<String> list) {
        // When start is true the list must be non-empty, because item 0 is read at once. An empty
        // list throws IndexOutOfBoundsException.
        playList = list;
        playIndex = 0;
        if (start) {
            paused = false;
            prepareSource(playList.get(playIndex));
        } else {
            paused = true;
            stopPlayer();
        }
    }

    /**
     * 初始化播放
     *
     * @param path 文件路径
     */
    void prepareSource(String path) {
        // A null or empty path returns silently: the previous source stays, and no listener is
        // called.
        if (path == null || path.equals("")) {
            return;
        }
        try {
            // Stored before reset, so it records the requested path even if the later steps throw.
            currentPath = path;
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(currentPath);
            // Result arrives through PreparedListener on success, or ErrorListener on a player
            // error. Exceptions thrown synchronously are only logged.
            player.prepareAsync();

        } catch (Exception e) {
            LogUtils.error("prepare() failed");
        }
    }

}
