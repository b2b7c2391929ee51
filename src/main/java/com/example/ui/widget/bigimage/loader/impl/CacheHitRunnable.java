package com.example.ui.widget.bigimage.loader.impl;

import com.example.ui.widget.bigimage.cache.CacheKeys;
import com.example.ui.widget.bigimage.loader.ImageLoader;

import java.io.File;

/**
 * Cache-hit path. load() runs this on the local-storage-read executor. It reports onCacheHit and
 * then onSuccess with the same file.
 */
class CacheHitRunnable implements Runnable {

    final FrescoImageLoader loader;
    final ImageLoader.Callback callback;
    final File file;

    CacheHitRunnable(FrescoImageLoader loader, ImageLoader.Callback callback,
                     final File file) {
        this.loader = loader;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.onCacheHit(CacheKeys.getIndex(file), file);
        callback.onSuccess(file);
    }
}
