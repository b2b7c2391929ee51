/*
 * Receives fetch events from BaseLoadTask, which FrescoImageLoader subscribes to the request's
 * DataSource. Each event goes to the callback as a main-thread action: progress as ProgressAction,
 * a finished file as CacheMissAction and an error as FailAction.
 */
package com.example.ui.widget.bigimage.loader.impl;

import android.content.Context;

import com.example.ui.widget.bigimage.loader.ImageLoader;

import java.io.File;

class LoadTask extends BaseLoadTask {

    final FrescoImageLoader loader;
    final ImageLoader.Callback callback;

    LoadTask(FrescoImageLoader loader, Context context, ImageLoader.Callback callback) {
        super(context);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected void onProgress(int progress) {
        FrescoImageLoader.MainThread.runOnMainThread(ProgressAction.create(callback, progress));
    }

    @Override
    protected void onSuccess(File cache) {
        FrescoImageLoader.MainThread.runOnMainThread(CacheMissAction.create(callback, cache));
    }

    @Override
    protected void onFail(Throwable error) {
        // The trace is printed on the calling thread, before the callback sees the error.
        error.printStackTrace();
        FrescoImageLoader.MainThread.runOnMainThread(FailAction.create(callback, error));
    }
}
