/*
 * Handles a disk-cache hit. run executes on the loader's local-storage-read executor and computes
 * the file's index there, then posts to the main looper, where the callback gets onCacheHit
 * followed by onSuccess with the same file. This path calls neither onStart nor onFinish.
 */
package com.example.ui.widget.bigimage.loader.impl;

import com.example.ui.widget.bigimage.cache.CacheKeys;
import com.example.ui.widget.bigimage.loader.ImageLoader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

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
        final int index = CacheKeys.getIndex(file);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheHit(index, file);
                callback.onSuccess(file);
            }
        });
    }
}
