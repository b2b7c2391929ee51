package com.example.ui.widget.bigimage.loader.impl;

import com.example.ui.widget.bigimage.loader.ImageLoader;

/**
 * Despite the name, this forwards a progress value to onProgress.
 */
final class CacheHitAction implements FrescoImageLoader.MainThread.Action {

    private final ImageLoader.Callback callback;
    private final int index;

    private CacheHitAction(final ImageLoader.Callback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    public static FrescoImageLoader.MainThread.Action create(final ImageLoader.Callback callback,
                                                             final int index) {
        return new CacheHitAction(callback, index);
    }

    @Override
    public void action() {
        callback.onProgress(index);
    }
}
