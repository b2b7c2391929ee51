/*
 * Receives the download progress of one image as percentage and byte counts, or the url of a load
 * that failed.
 */
package com.easefun.polyv.commonui.utils.imageloader.glide.progress;

/**
 * Download progress of one image.
 */
public interface ProgressListener {

    void onProgress(String requestTag, boolean isComplete, int percentage, long bytesRead, long totalBytes);

    void onFailure(String url);
}
