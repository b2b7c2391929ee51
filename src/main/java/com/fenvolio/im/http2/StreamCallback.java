package com.fenvolio.im.http2;

import android.os.Handler;
import android.os.Looper;

import tlscerts.T;
import tlscerts.h_2;
import tlscerts.i_2;

import java.io.IOException;

/**
 * Only failures are posted to the main thread. onSource is called directly on the thread that runs
 * onResponse.
 */
public class StreamCallback implements i_2 {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    StreamListener listener;

    public StreamCallback(StreamListener callback) {
        super();
        this.listener = callback;
    }

    @Override
    public void onFailure(h_2 call, IOException ex) {
        postFailure(ex);
    }

    @Override
    public void onResponse(h_2 call, T response) throws IOException {
        if (response.M()) {
            // When listener is null, the source is taken but never handed on.
            j.s source = response.D().source();
            if(listener != null){
                listener.onSource(source);
            }
        } else {
            postFailure(new Exception(response.N()));
        }
    }
    private void postFailure(final Exception ex) {
        mainHandler.post(new StreamErrorTask(this,ex));
    }
}
