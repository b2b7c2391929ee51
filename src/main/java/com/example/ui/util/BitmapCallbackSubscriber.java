/*
 * Adapts a Fresco bitmap subscription to ImageLoader.LoadCallback. ImageLoader.prefetch attaches
 * one instance per URL. Each delivered result triggers onSuccess, each failure triggers onFailed,
 * and a null callback makes both do nothing.
 */
package com.example.ui.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

class BitmapCallbackSubscriber extends BaseBitmapDataSubscriber {
    final ImageLoader loader;
    final ImageLoader.LoadCallback callback;
    BitmapCallbackSubscriber(ImageLoader imageLoader, ImageLoader.LoadCallback loadCallback) {
        loader = imageLoader;
        this.callback = loadCallback;
    }
    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (callback != null) {
            callback.onSuccess();
        }

    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        if (callback != null) {
            callback.onFailed();
        }

    }

}
