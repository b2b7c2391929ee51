package com.fenvolio.im.net.progress.interceptor;

import com.fenvolio.im.net.http2.progress.body.ProgressResponseBody;
import com.fenvolio.im.net.progress.listener.ProgressListener;

import tlscerts.F;
import tlscerts.T;

import java.io.IOException;

/**
 * The request goes on unchanged; only the response handed back carries the body wrapped in
 * ProgressResponseBody.
 */
final class ProgressInterceptor implements F {
    final ProgressListener listener;

    ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public T intercept(F.a_2 chain) throws IOException {
        T originalResponse = chain.proceed(chain.request());
        return originalResponse.P()
                .a(new ProgressResponseBody(originalResponse.D(), listener))
                .a();
    }
}
