/*
 * Wraps a MainThread.Action as a Runnable so it can be posted to a Handler; run calls action once.
 */
package com.example.ui.widget.bigimage.loader.impl;

final class ActionRunnable implements Runnable {

    final FrescoImageLoader.MainThread.Action action;

    ActionRunnable(FrescoImageLoader.MainThread.Action action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.action();
    }
}
