/*
 * Counts the bytes an upload body pushes through to the real sink. After each write, it posts the
 * fraction done to ResponseCallback's main handler as a ProgressUpdater.
 */
package com.fenvolio.im.v3.utils;

import java.io.IOException;

class ProgressSink extends okio.ForwardingSink {

    final HttpRequest.ProgressRequestBody body;
    long bytesWritten;
    long contentLength;

    ProgressSink(HttpRequest.ProgressRequestBody body, okio.Sink delegate) {
        super(delegate);
        this.body = body;
        bytesWritten = 0L;
        contentLength = 0L;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);

        // The total is fetched once, on the first write, and then cached. For example, a 1000-byte
        // body written in chunks of 400 and then 600 posts 0.4 and then 1.0.
        if (contentLength == 0) {
            contentLength = body.contentLength();
        }
        bytesWritten += byteCount;

        final float progress = bytesWritten * 1.f / contentLength;
        ResponseCallback.mainHandler.post(new ProgressUpdater(this, progress));
    }
}
