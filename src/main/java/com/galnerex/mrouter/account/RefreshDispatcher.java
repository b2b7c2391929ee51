/*
 * Keeps one shared, eagerly created list of RefreshListener objects. addListener skips a listener
 * the list already contains by equals, so each listener is held at most once.
 */
package com.galnerex.mrouter.account;

import com.galnerex.mrouter.callback.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home pages of the English module that reload when asked to.
 */
public class RefreshDispatcher {

    private static final RefreshDispatcher INSTANCE = new RefreshDispatcher();

    private final List<RefreshListener> listeners = new ArrayList<>();

    public static RefreshDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(RefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public void removeListener(RefreshListener listener) {
        listeners.remove(listener);
    }
}
