/*
 * An OkHttp callback for streaming downloads. On success it hands the open body source to the
 * listener directly on OkHttp's thread, not the main thread. Network failures and non-2xx
 * responses are posted to the main looper as a StreamErrorTask.
 */
package com.fenvolio.im.http2;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class StreamCallback implements Callback {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    StreamListener listener;

    public StreamCallback(StreamListener callback) {
        super();
        this.listener = callback;
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        postFailure(ex);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The source is not closed here, so the listener is responsible for reading and
            // closing it.
            okio.BufferedSource source = response.body().source();
            if(listener != null){
                listener.onSource(source);
            }
        } else {
            // The HTTP status message is wrapped in a plain Exception, so StreamErrorTask passes
            // its text through rather than the fixed network message.
            postFailure(new Exception(response.message()));
        }
    }
    private void postFailure(final Exception ex) {
        mainHandler.post(new StreamErrorTask(this,ex));
    }
}
