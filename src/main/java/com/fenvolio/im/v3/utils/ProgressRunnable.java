/*
 * Delivers download progress on the main thread as a percentage: 4096 of 16384 bytes gives 25.0.
 */
package com.fenvolio.im.v3.utils;

class ProgressRunnable implements Runnable {
  final ResponseCallback.FileDownloadCallback fileDownloadCallback;
  final long loaded;
  final long total;

  ProgressRunnable(ResponseCallback.FileDownloadCallback callback, long loaded, long total) {
    this.fileDownloadCallback = callback;
    this.loaded = loaded;
    this.total = total;
  }

  @Override public void run() {
    // This is float division, so a total of -1, which OkHttp reports for an unknown length, gives
    // a negative value.
    this.fileDownloadCallback.onProgress((loaded * 100f) / total, total);
  }
}
