/*
 * Glide target for the progress display path. It receives the finished drawable, passes it to the
 * ImageLoadCallback and starts GIF playback. When Glide destroys the target, it clears the
 * ProgressManager listener.
 */
package com.easefun.polyv.commonui.utils.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;
import com.easefun.polyv.commonui.utils.image.ImageLoadCallback;
import com.easefun.polyv.commonui.utils.imageloader.glide.progress.ProgressManager;

class ImageTarget extends SimpleTarget<Drawable> {

    final GlideImageLoader loader;
    final ImageLoadCallback callback;
    final String url;
    final int requestId;

    ImageTarget(GlideImageLoader loader, ImageLoadCallback callback, String url, int requestId) {
        // The no-argument SimpleTarget constructor asks Glide for the image at its original size.
        super();
        this.loader = loader;
        this.callback = callback;
        this.url = url;
        this.requestId = requestId;
    }

    @Override
    public void onDestroy() {
        // 当target销毁时就回收进度缓存信息
        ProgressManager.removeListener(url, requestId);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        callback.onResourceReady(resource);
        // A GifDrawable does not animate until started, so it is started after the callback has
        // received it.
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).start();
        }
    }
}
