/*
 * Adapts ImageLoadCallback to ProgressManager's ProgressListener by passing each progress update
 * and failure straight through with the same arguments.
 */
package com.easefun.polyv.commonui.utils.glide;

import com.easefun.polyv.commonui.utils.image.ImageLoadCallback;
import com.easefun.polyv.commonui.utils.imageloader.glide.progress.ProgressListener;

class ProgressCallbackAdapter implements ProgressListener {
    final GlideImageLoader loader;
    final ImageLoadCallback callback;

    ProgressCallbackAdapter(GlideImageLoader loader, ImageLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onProgress(String requestTag, boolean isComplete, int percentage, long bytesRead, long totalBytes) {
        // requestTag is whatever ProgressManager supplies; nothing is scaled or filtered here.
        callback.onProgress(requestTag, isComplete, percentage, bytesRead, totalBytes);
    }

    @Override
    public void onFailure(String url) {
        callback.onFailure(url);
    }
}
