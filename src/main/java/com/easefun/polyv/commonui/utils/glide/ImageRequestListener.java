/*
 * Glide request listener for the progress display path. It passes load failures to the shared
 * ImageLoadCallback. On success it drops the ProgressManager listener and reports completion.
 */
package com.easefun.polyv.commonui.utils.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easefun.polyv.commonui.utils.image.ImageLoadCallback;
import com.easefun.polyv.commonui.utils.imageloader.glide.progress.ProgressManager;

/*
只能监听到图片是否加载成功或失败，成功时回调100%进度
 */
class ImageRequestListener implements RequestListener<Drawable> {
    final GlideImageLoader loader;
    final ImageLoadCallback callback;
    final String url;
    final int requestId;

    ImageRequestListener(GlideImageLoader loader, ImageLoadCallback callback, String url, int requestId) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
        this.requestId = requestId;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The exception may be null. Returning false lets Glide go on to notify the target as
        // well.
        callback.onLoadFailed(e, model);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Success is reported as 100% with zero byte counts, because the real sizes are not
        // available in this method.
        ProgressManager.removeListener(url, requestId);
        callback.onProgress(url, true, 100, 0, 0);
        return false;
    }
}
