/*
 * Receives byte counts for a transfer; isDone is true on the final report.
 */
package com.fenvolio.im.net.progress.listener;

public interface ProgressListener {
    void onProgress(long bytesRead, long totalBytes, boolean isDone);
}
