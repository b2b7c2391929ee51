/*
 * Main-thread action that reports a file fetched after a cache miss; LoadTask creates it and
 * passes it to MainThread.runOnMainThread.
 */
package com.example.ui.widget.bigimage.loader.impl;

import com.example.ui.widget.bigimage.cache.CacheKeys;
import com.example.ui.widget.bigimage.loader.ImageLoader;

import java.io.File;

final class CacheMissAction implements FrescoImageLoader.MainThread.Action {

    private final ImageLoader.Callback callback;
    private final File file;

    private CacheMissAction(final ImageLoader.Callback callback, final File file) {
        this.callback = callback;
        this.file = file;
    }

    public static FrescoImageLoader.MainThread.Action create(final ImageLoader.Callback callback,
                                                             final File file) {
        return new CacheMissAction(callback, file);
    }

    @Override
    public void action() {
        // Listeners see onFinish first, closing the onStart and onProgress sequence begun in load,
        // then onCacheMiss with the index CacheKeys derives from the file, then onSuccess with the
        // same file.
        callback.onFinish();
        callback.onCacheMiss(CacheKeys.getIndex(file), file);
        callback.onSuccess(file);
    }
}
