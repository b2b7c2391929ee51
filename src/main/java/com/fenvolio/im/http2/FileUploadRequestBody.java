/*
 * Streams a file's bytes as the request body in 1024-byte chunks, labelled image/png whatever the
 * file holds; the blocking uploadFile uses it. contentLength is not overridden, so OkHttp's
 * default of -1 applies and no length is declared in advance. Each writeTo call opens the file
 * again.
 */
package com.fenvolio.im.http2;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;

class FileUploadRequestBody extends RequestBody {

    final File file;

    FileUploadRequestBody(File file) {
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return HttpManager.IMAGE_PNG;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(file));

        try {
            byte[] buffer = new byte[1024];
            int len;

            // A read or write error is passed on to the caller, so a truncated body is not
            // reported as a success.
            while ((len = source.read(buffer)) != -1 ) {
                sink.write(buffer, 0, len);
            }

            Log.d("result", "succ");
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // These steps run on success and on error alike: the sink is flushed and closed, and
            // then the file source is closed.
            sink.flush();
            sink.close();
            source.close();
        }
    }
}
