/*
 * Wraps an OkHttp request body. The content type and length come from the wrapped body. writeTo
 * sends the body through a ForwardingSink, which counts bytes as they pass and calls the listener
 * after each write.
 */
package com.fenvolio.im.net.http2.progress.body;

import com.fenvolio.im.net.progress.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the wrapped body unchanged and reports the bytes written so far to the listener (none
 * when it is null).
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, before writing. A wrapped body with an unknown length returns -1, so written
        // never equals total and the done flag stays false.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The bytes are counted only after they are passed on, so the reported count never
                // runs ahead of what reached the sink.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // Example: a 10,000-byte body written in chunks of 8,192 and 1,808 bytes
                    // reports (8192, 10000, false) and then (10000, 10000, true).
                    listener.onProgress(written, total, written == total);
                }
            }
        });
        body.writeTo(counting);
        // The counting sink buffers, so without this flush the last bytes would stay in its
        // buffer, never reaching the real sink or the listener.
        counting.flush();
    }
}
