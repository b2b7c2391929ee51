/*
 * Routes Event objects to listeners by integer type. register appends a listener to the list for
 * its type, unregister removes it, dispatch calls each listener of the event's type in
 * registration order, and clear drops every registration. The listener map is static, so it is
 * shared regardless of instance. The map is concurrent, but each per-type list is a plain
 * ArrayList.
 */
package com.fenvolio.im.event;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件总线
 */
public class EventBus2 {
    private EventBus2() {
    }

    private static EventBus2 instance;

    public static EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        return instance;
    }

    private static Map<Integer, ArrayList<EventListener>> listeners = new ConcurrentHashMap<Integer, ArrayList<EventListener>>();


    /**
     * 注册事件监听
     */
    public void register(int eventType, EventListener listener) {
        // No duplicate check is made, so registering the same listener twice adds it twice, and it
        // is then called twice per dispatch.
        ArrayList<EventListener> l = listeners.get(eventType);
        if (l == null) {
            l = new ArrayList<EventListener>();
        }
        l.add(listener);
        listeners.put(eventType, l);
    }

    /**
     * 解绑事件监听
     */
    public void unregister(int eventType, EventListener listener) {
        ArrayList<EventListener> l = listeners.get(eventType);
        if (l == null) {
            return;
        }
        // ArrayList.remove(Object) drops only the first occurrence of the listener. A list left
        // empty stays in the map.
        int index = l.indexOf(listener);
        if (index >= 0) {
            l.remove(listener);
            listeners.put(eventType, l);
        }
    }

    /**
     * 发送事件
     */
    public void dispatch(Event event) {
        ArrayList<EventListener> list = listeners.get(event.getType());
        if (list == null)
            return;
        // A listener that registers or unregisters for the same type during this loop does not
        // change this dispatch, because a copy of the list is walked.
        for (EventListener l : new ArrayList<EventListener>(list)) {
            l.onEvent(event);
        }
    }

    /**
     * 清除所有事件监听
     */
    public void clear() {
        listeners.clear();
    }
}
