/*
 * A network interceptor that swaps each response's body for a ProgressResponseBody tied to the
 * listener. The status, headers and request are left as they were.
 */
package com.fenvolio.im.net.progress.interceptor;

import com.fenvolio.im.net.http2.progress.body.ProgressResponseBody;
import com.fenvolio.im.net.progress.listener.ProgressListener;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class ProgressInterceptor implements Interceptor {
    final ProgressListener listener;

    ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request proceeds first, and only the body of the returned response is replaced.
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
