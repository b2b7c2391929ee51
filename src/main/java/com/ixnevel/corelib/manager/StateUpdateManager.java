/*
 * One shared instance turns a shown or hidden state into an EventBusManager message of type
 * EVENT_CONTROL_BAR that carries the boolean.
 */
package com.ixnevel.corelib.manager;

import com.ixnevel.corelib.core.EventBusManager;

/**
 * Tells the module's pages that a web lesson shows or hides the native bar.
 */
public class StateUpdateManager {

    /**
     * Event type of the message, with the shown state as its data.
     */
    public static final int EVENT_CONTROL_BAR = 50114;

    private static final StateUpdateManager INSTANCE = new StateUpdateManager();

    public static StateUpdateManager getInstance() {
        return INSTANCE;
    }

    public void notifyStateUpdate(boolean isShow) {
        // Every call posts a new event, even when the state has not changed since the last one.
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(EVENT_CONTROL_BAR, isShow));
    }
}
