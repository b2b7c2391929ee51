/*
 * Wraps an OkHttp response body. It hands out a single buffered source over a ForwardingSource
 * that adds up the bytes read. The listener is called after every read, including the final read
 * that returns -1.
 */
package com.fenvolio.im.net.http2.progress.body;

import com.fenvolio.im.net.progress.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reads the wrapped body unchanged and reports the bytes read so far to the listener; isDone is
 * true once the source is exhausted.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    /**
     * Created on the first call to source() and reused after that, so every caller shares one
     * stream and one running count.
     */
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // A read of -1 marks the end and adds nothing, so the count stays at the bytes
                    // actually read.
                    read += count != -1 ? count : 0;
                    if (listener != null) {
                        // Example: a 5,000-byte body read in one chunk reports (5000, 5000,
                        // false), and the end read then reports (5000, 5000, true). An unknown
                        // length is passed on as -1.
                        listener.onProgress(read, contentLength(), count == -1);
                    }
                    return count;
                }
            });
        }
        return source;
    }
}
