/*
 * Receives a progress-tracked image load: repeated progress reports, then the drawable or a
 * failure.
 */
package com.easefun.polyv.commonui.utils.image;

import android.graphics.drawable.Drawable;

/**
 * Progress and result of ImageLoader.displayWithProgress.
 */
public interface ImageLoadCallback {

    /**
     * percentage and both byte counts describe the same download of url.
     */
    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);

    void onResourceReady(Drawable drawable);

    void onLoadFailed(Exception e, Object model);

    void onFailure(String url);
}
