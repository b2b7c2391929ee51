/*
 * Keeps one countdown per key string in a static map and drives it with a Handler on the main
 * looper, so every tick and listener call runs on the main thread. getOrCreate registers a manager
 * and start posts the first tick. CountdownHandlerCallback then keeps scheduling ticks until
 * remainingSeconds reaches zero, and posts a finish that resets the count and removes the manager
 * from the map. Each message carries the key as its obj, so the callback can drop messages meant
 * for another key.
 */
package com.example.ui.widget.countview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class CountdownManager {

    /**
     * Entries outlive views: a detached view only drops its listener, so a later view can find the
     * running countdown under the same key.
     */
    public static ConcurrentHashMap<String, CountdownManager> managers = new ConcurrentHashMap<>();
    CountdownListener listener;
    String key;

    private final int MSG_TICK_START = 1;
    private final int MSG_TICK = 2;
    private final int MSG_FINISH = 3;
    private final int MSG_STOP = 4;


    /**
     * 倒计时周期
     */
    private final long tickDelayMs = 1100;
    /**
     * 设置倒计时
     */
    int totalSeconds = 60;
    /**
     * 剩余时间
     */
    int remainingSeconds = totalSeconds;

    final Handler handler;

    public static int getRemaining(String mobile) {
        return getRemainingFor(mobile);

    }

    public static boolean contains(String mobile) {
        return managers.get(mobile) != null;
    }


    /**
     * A result of -1 means no countdown is registered for the key.
     */
    static int getRemainingFor(String mobile) {
        CountdownManager manager = managers.get(mobile);
        if (manager != null) {
            return manager.remainingSeconds;
        }
        return -1;
    }


    void setListener(CountdownListener listener) {
        this.listener = listener;

    }


    /**
     * A new manager starts with remainingSeconds equal to totalSeconds (60). It is registered
     * before any countdown runs, so contains returns true for the key from then on.
     */
    public static CountdownManager getOrCreate(String mobile) {
        CountdownManager manager = managers.get(mobile);
        if (manager == null) {
            manager = new CountdownManager();
            manager.key = mobile;
            managers.put(mobile, manager);
        }
        return manager;
    }

    public void start() {
        sendNow(MSG_TICK_START);
    }

    public static CountdownManager get(String key) {
        return managers.get(key);
    }

    public CountdownManager() {
        handler = new Handler(Looper.getMainLooper(), new CountdownHandlerCallback(this));
    }


    /**
     * Pending start and tick messages are dropped first so no tick runs after the finish. The
     * finish itself is posted at once but is handled later on the main looper.
     */
    void finish() {
        handler.removeMessages(MSG_TICK_START);
        handler.removeMessages(MSG_TICK);
        sendNow(MSG_FINISH);
    }


    /**
     * Ticks are spaced tickDelayMs apart. The first tick is immediate and 60 delays follow,
     * including the one before the finish, so a 60-second count takes about 66 seconds from start
     * to finish.
     */
    void sendDelayed(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = key;
        handler.sendMessageDelayed(msg, tickDelayMs);
    }

    private void sendNow(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = key;
        handler.sendMessage(msg);
    }


    /**
     * Only the listener is cleared; ticks keep running and their notifications are skipped.
     */
    void unbind() {
        listener = null;
    }

    void notifyStop(Message msg) {
        boolean b = TextUtils.equals(key, (CharSequence) msg.obj);
        Log.e("TAG", "notifyCountStop() called with: msg = [" + b + "]  msg.obj" + msg.obj + "   this: " + this);
        if (listener != null) {
            listener.onStop();
        }
        // Removing the entry ends this countdown, and the next getOrCreate for the key builds a
        // fresh manager.
        if (b) {
            managers.remove(key);
        }
    }

    final void notifyCount2(Message msg, int remaining) {
        Log.e("TAG", "notifyCount() called with: msg = [" + msg + "], count = [" + remaining + "]  msg.obj" + msg.obj + "   this: " + this);
        if (listener != null && TextUtils.equals(key, (CharSequence) msg.obj)) {
            listener.onCount(remaining);
        }
    }

    interface CountdownListener {
        void onCount(int remaining);

        void onStop();
    }


}
