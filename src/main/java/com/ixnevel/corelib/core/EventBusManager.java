/*
 * Bridges greenrobot EventBus to a set of plain listeners. post sends a MessageEvent through the
 * default bus, and the singleton receives it on the main thread and hands it to each registered
 * SubscriberListener in turn. Listeners are kept in a ConcurrentLinkedQueue, so they can register
 * or unregister while an event is being dispatched.
 */
package com.ixnevel.corelib.core;

import android.util.Log;

import com.ixnevel.corelib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * title:事件总线管理类
 */
public final class EventBusManager {
    private static final String TAG = "EventBusManager";
    private static EventBusManager mInstance;
    private ConcurrentLinkedQueue<SubscriberListener> mSubscriberListeners = new ConcurrentLinkedQueue<>();

    private EventBusManager() {
        // Registers with the default bus; onEventMainThread is the handler it calls, and
        // every event is then spread to mSubscriberListeners.
        EventBus.getDefault().register(this);
    }

    public static EventBusManager getInstance() {
        if (mInstance == null) {
            mInstance = new EventBusManager();
        }
        return mInstance;
    }

    @Override
    protected void finalize() throws Throwable {
        mSubscriberListeners.clear();
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    public boolean isSubscriber(SubscriberListener listener) {
        return mSubscriberListeners.contains(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        LogUtils.debug("dispacheing event: " + event.eventType);
        // Runs on the main thread whatever thread posted. An exception thrown by one listener is
        // logged, and the remaining listeners still receive the event.
        for (SubscriberListener subscribe : mSubscriberListeners) {
            if (subscribe != null) {
                try {
                    subscribe.onEventHandler(event);
                } catch (Exception e) {
                    LogUtils.debug(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Any other subscriber to MessageEvent on the default bus receives this event as well, not
     * just the listeners held here.
     */
    public void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public void register(SubscriberListener listener) {
        // contains uses equals, so a listener equal to one already held is not added again. A null
        // listener makes the queue's add throw NullPointerException.
        if (!mSubscriberListeners.contains(listener))
            mSubscriberListeners.add(listener);
    }

    public void unRegister(SubscriberListener listener) {
        if (mSubscriberListeners.contains(listener))
            mSubscriberListeners.remove(listener);
    }

    public interface SubscriberListener {
        void onEventHandler(MessageEvent event);
    }

    /**
     * Codes 100 to 102 are separate from the 50099 to 50113 codes in the top-level EventType
     * class; both are plain ints that fit MessageEvent.eventType.
     */
    public static final class EventType {
        public static final int EVENT_COMPOSE_VIDEO_UPLOAD_SUCCESS = 100;
        public static final int EVENT_COMPOSE_VIDEO_FINISH = 101;
        public static final int EVENT_REFRESH_DUBBING = 102;
    }


    public static final class MessageEvent {
        public int eventType;
        public Object data;
        public Object tag;
        //附带一个数据
        public Object data2;

        public MessageEvent(int eventType) {
            this.eventType = eventType;
        }

        public MessageEvent(int eventType, Object data) {
            this.eventType = eventType;
            this.data = data;
        }

        /**
         * Sets eventType and data through the two-argument constructor, then the extra payload;
         * every constructor leaves tag null.
         */
        public MessageEvent(int eventType, Object data, Object data2) {
            this(eventType, data);
            this.data2 = data2;
        }

    }
}
