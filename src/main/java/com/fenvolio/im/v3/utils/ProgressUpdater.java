/*
 * A Runnable posted by ProgressSink. It hands one progress fraction, along with the sink's cached
 * total length, to the upload body's listener on the handler's thread.
 */
package com.fenvolio.im.v3.utils;

class ProgressUpdater implements Runnable {
    final ProgressSink sink;
    final float progress;

    ProgressUpdater(ProgressSink sink, float progress) {
        this.sink = sink;
        this.progress = progress;
    }

    @Override
    public void run() {
        sink.body.listener.onProgress(progress, sink.contentLength);
    }
}
