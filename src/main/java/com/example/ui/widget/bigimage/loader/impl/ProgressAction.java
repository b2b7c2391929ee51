/*
 * Holds a callback and a progress value as a FrescoImageLoader.MainThread.Action, and passes the
 * value to the callback's onProgress when action() runs. Each progress update gets its own
 * immutable instance.
 */
package com.example.ui.widget.bigimage.loader.impl;

import com.example.ui.widget.bigimage.loader.ImageLoader;

/**
 * Forwards a progress value to onProgress.
 */
final class ProgressAction implements FrescoImageLoader.MainThread.Action {

    private final ImageLoader.Callback callback;
    private final int progress;

    private ProgressAction(final ImageLoader.Callback callback, final int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    public static FrescoImageLoader.MainThread.Action create(final ImageLoader.Callback callback,
                                                             final int progress) {
        return new ProgressAction(callback, progress);
    }

    @Override
    public void action() {
        callback.onProgress(progress);
    }
}
