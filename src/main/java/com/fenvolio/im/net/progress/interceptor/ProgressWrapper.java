/*
 * Static helpers for reporting transfer progress. Downloads go through a derived client carrying a
 * progress network interceptor; uploads go through a wrapped request body.
 */
package com.fenvolio.im.net.progress.interceptor;

import com.fenvolio.im.net.http2.progress.body.ProgressRequestBody;
import com.fenvolio.im.net.progress.listener.ProgressListener;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class ProgressWrapper {
    public static OkHttpClient addProgressInterceptor(OkHttpClient client, ProgressListener listener) {
        // newBuilder gives a new client that shares the original's connection pool and dispatcher.
        // The original client is left unchanged, and the listener applies to every response of the
        // derived client.
        return client.newBuilder()
                .addNetworkInterceptor(new ProgressInterceptor(listener))
                .build();
    }

    public static ProgressRequestBody wrapRequestBody(RequestBody body, ProgressListener listener) {
        return new ProgressRequestBody(body,listener);
    }
}
